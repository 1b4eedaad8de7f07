/*
 * Searches groups by keyword, pages the results into a list, and keeps a short search history
 * shown as tags. A search click saves the term, reloads the history, resets to page 1 and asks the
 * presenter for groups. setGroupList replaces or appends rows and drives the load-more footer, and
 * onError undoes the loading state. Joining from a row goes through the presenter to setApplyJoin,
 * and tapping a row opens either the chat or the group detail, depending on join status. The
 * activity registers on RxBus in setListener and unregisters in onDestroy, and receives
 * join-status events such as those posted by GroupChartActivity.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.adapter.AssociationAdapter;
import com.taldevan.joybuy.modules.main.bean.JoinGroupStateInfo;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationInfo;
import com.taldevan.joybuy.modules.main.presenter.AssociationListPresenter;
import com.taldevan.joybuy.modules.main.view.AssociationListView;
import com.taldevan.joybuy.utii.DisplayUtil;
import com.taldevan.joybuy.utii.GetRobotUtils;
import com.taldevan.joybuy.utii.MyDividerItemDecoration;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.utii.save.ChatSaveManager;
import com.taldevan.joybuy.weight.SimpleDialog;
import com.taldevan.joybuy.weight.UToolBar;
import com.taldevan.joybuy.weight.flowlayout.FlowLayout;
import com.taldevan.joybuy.weight.flowlayout.TagAdapter;
import com.taldevan.joybuy.weight.flowlayout.TagFlowLayout;
import com.talromex.commonlibrary.utils.TextUtils;

import java.util.LinkedList;
import java.util.List;

public class GroupSearchActivity extends MvpActivity<AssociationListPresenter> implements AssociationListView {
    ImageView ivBack;
    TextView iconDelete;
    TagFlowLayout mFlowLayout;
    UToolBar toolBar;
    /**
     * History terms in the order they were read from preferences or added; the flow layout shows
     * them as tags.
     */
    private List<String> stringTags = new LinkedList<>();
    /**
     * Separator that joins the history terms into the single "group_tag" preference string.
     */
    private final String SPLIT_TAG = "#-#-#";
    /**
     * Last page the presenter answered; tempPage is the page being requested. Example: after page
     * 2 loads, pageNum is 2 and the next load-more asks for page 3.
     */
    private volatile int pageNum = 1;
    private int tempPage = pageNum;
    /**
     * Current search term, reused by load-more so that later pages match the first one.
     */
    private String tempSearch = "";
    EditText bfDiaEt;
    ImageView ivCloseIcon;
    TextView tvSearch;
    RecyclerView diaRecycle;
    AssociationAdapter associationAdapter;

    private String short_token;
    RelativeLayout rlHistorySearch;
    ScrollView scrllView;


    @Override
    protected AssociationListPresenter createPresenter() {
        return new AssociationListPresenter(this);
    }


    public static void startActivity(Activity mContext) {
        Intent intent = new Intent(mContext, GroupSearchActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_search_layout);
        setStatusBarImmerse();
        toolBar.setHasBar();
        toolBar.setTitle("社群");
        short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        diaRecycle.setLayoutManager(new LinearLayoutManager(this));
        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(this, LinearLayout.VERTICAL);
        myDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider_e4));
        diaRecycle.addItemDecoration(myDividerItemDecoration);
        associationAdapter = new AssociationAdapter(this);
        associationAdapter.setEnableLoadMore(true);
        associationAdapter.bindToRecyclerView(diaRecycle);
        showHistory();
    }

    /**
     * Runs on the main thread. For each row whose group id equals the event's, it sets the new
     * join status, zeroes the unread count, refreshes the list and stores the current time in
     * seconds as that group's read time. Events with a null group id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupStatusChanged(QueryAssociationDetailInfos.DataBean event) {
        if (event.getGroupId() != null) {
            // 第一步：拿到所有数据
            List<QueryAssociationInfo.DataBean> allData = associationAdapter.getData();
            for (QueryAssociationInfo.DataBean singleData : allData) {
                // 第二步：改变状态
                if (singleData.getGroupId().equals(event.getGroupId())) {
                    singleData.setJoinGroupStatus(event.getJoinGroupStatus());
                    singleData.setUnreadMsgNum("0");
                    associationAdapter.notifyDataSetChanged();

                    // Milliseconds divided by 1000 with integer division, turned into a string;
                    // for example, 1234567 ms becomes "1234".
                    String timeLong = System.currentTimeMillis() / 1000 + "";
                    ChatSaveManager.getInstance().saveChatReadTime(event.getGroupId(), timeLong);
                }
            }
        }
    }


    /**
     * Rebuilds stringTags from the "group_tag" preference. The trailing separator written by
     * updateStringTag leaves no empty last item, because String.split drops trailing empty
     * strings. The history section is made visible only when at least one term exists.
     */
    private void showHistory() {
        stringTags.clear();
        String spHistoryTag = (String) SpUtils.get(GroupSearchActivity.this, SpConfig.SP_APPLICATION, "group_tag", "");
        if (!TextUtils.isEmpty(spHistoryTag)) {//尚无历史记录时为空
            String[] values = spHistoryTag.split(SPLIT_TAG);
            for (int i = 0; i < values.length; i++) {
                stringTags.add(values[i]);
            }
        }

        if (stringTags.size() > 0) {
            rlHistorySearch.setVisibility(View.VISIBLE);
            showHistoryViewTag();
        }

    }

    private void showHistoryViewTag() {
        mFlowLayout.setAdapter(new TagAdapter<String>(stringTags) {
            @Override
            public View getView(FlowLayout parent, final int position, final String s) {
                // Tapping a tag fills the search box and triggers the search button, so the tag
                // goes through the same save-and-load path as typed input.
                TextView tv = (TextView) View.inflate(parent.getContext(), R.layout.tvtag, null);
                tv.setText(s);
                tv.setOnClickListener(v -> {
                    tempSearch = s;
                    bfDiaEt.setText(tempSearch);
                    tvSearch.performClick();
                });
                return tv;
            }
        });
    }

    @Override
    protected void setListener() {
        // The guard stops a repeated setListener call from registering twice.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        ivBack.setOnClickListener((v -> finish()));
        iconDelete.setOnClickListener(v -> {
            deleteHistory();
        });
        ivCloseIcon.setOnClickListener(v -> bfDiaEt.setText(""));
        tvSearch.setOnClickListener(v -> {
            // The input is trimmed, so text made only of spaces counts as empty and shows a toast
            // instead of starting a search.
            tempSearch = bfDiaEt.getText().toString().trim();
            if (TextUtils.isEmpty(tempSearch)) {
                ToastUtil.showToast("请输入搜索内容");

            } else {
                // Resets paging before the request; setGroupList copies tempPage into pageNum and
                // treats page 1 as a fresh list.
                tempPage = 1;
                updateStringTag(tempSearch);
                showHistory();
                setDialogShowOrCancel(true, "正在搜索中···");
                loadPage(tempPage, tempSearch);
            }

        });
        associationAdapter.setOnLoadMoreListener(() -> {
            // Requests the page after the last one answered. pageNum only advances in
            // setGroupList, so a page that failed is requested again on the next load-more.
            tempPage = pageNum;
            tempPage++;
            loadPage(tempPage, tempSearch);
        }, diaRecycle);

        associationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked child's tag is passed as a string to applyjoin along with the row
            // position, and that position comes back in setApplyJoin.
            if (view.getTag() != null) {
                mPresenter.applyjoin(this, position, short_token, String.valueOf(view.getTag()), false);
            }
        });
        associationAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getTag() != null) {
                // The row view's tag is cast to the row's DataBean; status 1 opens the detail
                // screen and any other status opens the chat.
                QueryAssociationInfo.DataBean dataBean = (QueryAssociationInfo.DataBean) view.getTag();
                if (dataBean.getJoinGroupStatus() != 1) {
                    GetRobotUtils.goChat(dataBean.getGroupId(), dataBean.getGroupName(), this);
                } else {
                    AssociationDetailActivity.startActivity(this, dataBean.getGroupId());
                }
            }
        });
    }


    void loadPage(int tempPage, String input) {
        mPresenter.requestGroupList(short_token, input, -1, tempPage);

    }

    /**
     * Confirming hides the history views, empties the in-memory list and blanks the stored
     * preference; cancelling does nothing.
     */
    public void deleteHistory() {
        //判断是否删除历史记录信息
        new SimpleDialog(GroupSearchActivity.this, "是否删除历史记录?", "删除", "取消", new SimpleDialog.OnInputMileageChanged() {//dialog接口回调

            @Override
            public void onConfirm() {
                scrllView.setVisibility(View.GONE);
                rlHistorySearch.setVisibility(View.GONE);
                stringTags.clear();
                SpUtils.put(getApplicationContext(), SpConfig.SP_APPLICATION, "group_tag", "");
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Terms already present are skipped. Otherwise, when there are more than five terms, the sixth
     * (index 5) is dropped before the new one is appended, so at most six are kept. The list is
     * then written to preferences in reverse order with a separator after each term. Example: [a,
     * b] plus c is stored as "c#-#-#b#-#-#a#-#-#".
     */
    private void updateStringTag(String tag) {
        if (!stringTags.contains(tag)) {
            StringBuilder getTag = new StringBuilder();
            if (stringTags.size() > 5) {
                stringTags.remove(5);
            }
            stringTags.add(tag);
            for (int i = stringTags.size(); i > 0; i--) {
                getTag.append(stringTags.get(i - 1)).append(SPLIT_TAG);
            }
            SpUtils.put(getApplicationContext(), SpConfig.SP_APPLICATION, "group_tag", getTag.toString());
        }
    }

    @Override
    public void setGroupList(QueryAssociationInfo data) {
        // pageNum takes the requested page here, and only when a reply succeeds. Page 1 replaces
        // the rows and closes the searching dialog; an empty first page shows a 50dp "no more
        // data" view. Later pages are appended.
        pageNum = tempPage;
        if (pageNum == 1) {
            setDialogShowOrCancel(false, "正在搜索中···");
            associationAdapter.replaceData(data.getData());
            if (data.getData().size() == 0) {
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(50)));
                textView.setText("没有更多数据");
                associationAdapter.setEmptyView(textView);
            }

        } else {
            associationAdapter.addData(data.getData());
        }

        // With more than one page, reaching pageNo == totalPage ends loading; otherwise the footer
        // is reset for another load. Example: with totalPage 3, pageNo 2 calls loadMoreComplete
        // and pageNo 3 calls loadMoreEnd. A single page ends loading at once.
        if (data.getTotalPage() > 1) {
            if (data.getPageNo() == data.getTotalPage()) {
                associationAdapter.loadMoreEnd();
            } else {

                associationAdapter.enableLoadMoreEndClick(false);
                associationAdapter.loadMoreComplete();
            }
        } else {
            associationAdapter.loadMoreEnd();
        }
    }

    @Override
    public void setApplyJoin(int position, JoinGroupStateInfo.DataBean dataBean) {
        // position is the one sent from the row's child click, and a null dataBean counts as
        // failure. On result 1 the row is marked status 2, redrawn, and its chat is opened.
        int result = 0;

        if (dataBean != null) {
            result = dataBean.getResult();
        }

        if (result == 1) {
            List<QueryAssociationInfo.DataBean> data = associationAdapter.getData();
            data.get(position).setJoinGroupStatus(2);
            associationAdapter.notifyItemChanged(position);
            GetRobotUtils.goChat(data.get(position).getGroupId(), data.get(position).getGroupName(), this);
        } else {
            ToastUtil.showToast("加入失败");
        }
    }


    @Override
    public void onError(String msg) {
        // tempPage above 1 means a load-more failed, so the footer shows the failure and becomes
        // clickable for a retry; a failed first page only closes the dialog.
        if (tempPage > 1) {
            associationAdapter.loadMoreFail();
            associationAdapter.enableLoadMoreEndClick(true);

        } else {
            setDialogShowOrCancel(false, "正在搜索中···");
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // Unregistering here stops status events from being delivered to the activity after it is
        // destroyed.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
