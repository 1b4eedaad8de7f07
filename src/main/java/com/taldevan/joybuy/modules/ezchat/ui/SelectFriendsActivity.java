/*
 * Lists the friends of the robots passed in under "aideInfoBeanDataList", grouped by letter, lets
 * the user check them one by one, all at once or through a search dialog, and opens
 * GroupSendActivity with the checked friends and the robots. processLogic closes the screen with a
 * toast when no robots arrive; otherwise it joins their ids and asks the presenter for friends,
 * and successGetFriendInfos then fills copyDatabeanList in sorted order. That list is both the
 * adapter's data and what every handler changes, with check state kept on the beans. initView must
 * run before setListener and processLogic, since both use the adapter it creates; the presenter
 * callbacks other than successGetFriendInfos are empty.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.ezchat.adapter.SelectFriendAdapter;
import com.taldevan.joybuy.modules.ezchat.bean.AideInfoBean;
import com.taldevan.joybuy.modules.ezchat.bean.WxFriendInfoBean;
import com.taldevan.joybuy.modules.ezchat.presenter.SelectRobotPresenter;
import com.taldevan.joybuy.modules.ezchat.search.SearchFriendDialog;
import com.taldevan.joybuy.modules.ezchat.view.SelectRobotView;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.PinyinUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.weight.azsidebarlayout.AZItemEntity;
import com.taldevan.joybuy.weight.azsidebarlayout.AZTitleFriendDecoration;
import com.taldevan.joybuy.weight.azsidebarlayout.AZWaveSideBarView;
import com.taldevan.joybuy.weight.azsidebarlayout.LettersComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择要发送消息的好友
 */
public class SelectFriendsActivity extends MvpActivity<SelectRobotPresenter> implements SelectRobotView {
    RelativeLayout mRlBack;
    RelativeLayout mRlAllSelect;
    RecyclerView mRecyclerView;
    AZWaveSideBarView mBarList;
    TextView mTvSelectTag;
    TextView mTvSearch;
    RelativeLayout mRlNext;
    TextView mTvNext;

    private Context mContext;
    /**
     * Robots received from the intent; forwarded unchanged to GroupSendActivity.
     */
    private List<AideInfoBean.DataBean> aidedataBeanList = new ArrayList<>();
    /**
     * Friends from the latest response; successGetFriendInfos removes each one it matches while
     * moving it into copyDatabeanList.
     */
    private List<WxFriendInfoBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Sorted list the adapter shows; its indexes are the positions used by the scroll, click and
     * search handlers.
     */
    private List<WxFriendInfoBean.DataBean> copyDatabeanList = new ArrayList<>();
    private SelectFriendAdapter selectUseAdapter;
    /**
     * Kept as a field so a dialog still showing can be dismissed before a new one replaces it.
     */
    private SearchFriendDialog searchDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = SelectFriendsActivity.this;
        setContentView(R.layout.activity_select_friend);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new AZTitleFriendDecoration(new AZTitleFriendDecoration.TitleAttributes(mContext)));
        // The adapter shares copyDatabeanList, so rows appear only after successGetFriendInfos
        // adds to it and notifies.
        selectUseAdapter = new SelectFriendAdapter(this, copyDatabeanList);
        mRecyclerView.setAdapter(selectUseAdapter);
    }

    @Override
    protected void setListener() {
        mRlBack.setOnClickListener(this);
        mRlAllSelect.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mRlNext.setOnClickListener(this);
        mBarList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String s) {
                // First adapter position with the touched letter, or -1 when no friend has it.
                int sortLettersFirstPosition = selectUseAdapter.getSortLettersFirstPosition(s);
                // Offset 0 puts that letter's first row at the top of the list instead of just
                // scrolling it into view.
                if (sortLettersFirstPosition != -1) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(sortLettersFirstPosition, 0);
                } else {
                    mRecyclerView.getLayoutManager().scrollToPosition(sortLettersFirstPosition);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
                // Until the friends response arrives the list is empty and NO_POSITION comes back;
                // get would fail on it.
                if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                    return;
                }
                WxFriendInfoBean.DataBean dataBean = copyDatabeanList.get(firstVisiblePosition);
                String sortLetters = dataBean.getSortLetters();
                mBarList.setTouchIndex(sortLetters);
            }
        });
        selectUseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes copyDatabeanList directly because the adapter shows
                // that same list.
                WxFriendInfoBean.DataBean dataBean = copyDatabeanList.get(position);
                //修改选中状态
                dataBean.setCheck(!dataBean.isCheck());
                selectUseAdapter.notifyDataSetChanged();
                checkSureEnable();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // When the extra is missing or empty there is nobody to send from, so the screen closes
        // before any request is made.
        aidedataBeanList = (List<AideInfoBean.DataBean>) getIntent().getSerializableExtra("aideInfoBeanDataList");
        if (aidedataBeanList == null || aidedataBeanList.size() == 0) {
            ToastUtil.showToast("暂无好友可发送消息");
            finish();
            return;
        }
        // Joins robot ids with commas and no trailing comma: ids "a1", "b2", "c3" give "a1,b2,c3",
        // and a single id "a1" gives just "a1".
        String robotIds = "";
        for (int i = 0; i < aidedataBeanList.size(); i++) {
            String robotId = aidedataBeanList.get(i).getRobotId();
            if (i < aidedataBeanList.size() - 1) {
                robotIds = robotIds + robotId + ",";
            } else {
                robotIds = robotIds + robotId;
            }
        }
        // Passes the joined ids and the current time in milliseconds as text; the result comes
        // back through successGetFriendInfos.
        mPresenter.requestGetFriendInfos(this, true, robotIds, ""+System.currentTimeMillis());
    }

    /**
     * Same section rule as for robots, applied to the friend's name and keyed by its wxid: a
     * pinyin of "li" gives "L", and a null or empty pinyin falls back to the raw name, which gives
     * "#" unless it is one capital letter.
     */
    private List<AZItemEntity<String>> fillData(List<WxFriendInfoBean.DataBean> dataBeanList) {
        List<AZItemEntity<String>> mDatas = new ArrayList<>();
        for (WxFriendInfoBean.DataBean dataBean : dataBeanList) {
            AZItemEntity<String> city = new AZItemEntity<>();
            city.setValue(dataBean.getWxName());
            city.setId(dataBean.getWxid());
            String str = PinyinUtils.getPingYin(dataBean.getWxName());
            String names;
            // Unlike the robot screen, a null pinyin result also falls back to the raw name.
            if (str != null && str.length() > 0) {
                names = str.substring(0, 1).toUpperCase();
            } else {
                names = dataBean.getWxName();
            }
            if (names.matches("[A-Z]")) {
                // A-Z sort
                city.setSortLetters(names.toUpperCase());
            } else {
                city.setSortLetters("#");
            }
            mDatas.add(city);
        }
        return mDatas;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_all_select:
                List<WxFriendInfoBean.DataBean> checkList = selectUseAdapter.getCheckData();
                LogUtis.e("checkList ====== " + checkList.size());
                // True when any friend is unchecked: with five friends and two unchecked, all five
                // become checked; only when all are checked, or the list is empty, are all checks
                // cleared.
                boolean flag = getCheckFlag();
                if (flag) {
                    for (int i = 0; i < copyDatabeanList.size(); i++) {
                        copyDatabeanList.get(i).setCheck(true);
                    }
                    mTvSelectTag.setText("全不选");
                } else {
                    for (int i = 0; i < copyDatabeanList.size(); i++) {
                        copyDatabeanList.get(i).setCheck(false);
                    }
                    mTvSelectTag.setText("全选");
                }
                selectUseAdapter.notifyDataSetChanged();
                checkSureEnable();
                break;
            case R.id.tv_search:
                if (null != copyDatabeanList && !copyDatabeanList.isEmpty()) {
                    // Closes a dialog still showing before making a new one over the current list.
                    if (searchDialog != null && searchDialog.isShowing()) {
                        searchDialog.dismissAction();
                    }
                    searchDialog = new SearchFriendDialog(this, copyDatabeanList);
                    searchDialog.show();
                    // The callback only adds checks for friends whose wxid matches a result; it
                    // never clears any.
                    searchDialog.setOnSearchClickk(list -> {
                        searchDialog.dismissAction();
                        for (int i = 0; i < list.size(); i++) {
                            String wxid = ((WxFriendInfoBean.DataBean) list.get(i)).getWxid();
                            for (int j = 0; j < copyDatabeanList.size(); j++) {
                                if (copyDatabeanList.get(j).getWxid().equals(wxid)) {
                                    copyDatabeanList.get(j).setCheck(true);
                                }
                            }
                        }
                        selectUseAdapter.notifyDataSetChanged();
                        checkSureEnable();
                    });
                } else {
                    ToastUtil.showToast("暂无数据可搜索");
                }
                break;
            // Hands the checked friends and the robots to GroupSendActivity as serializable
            // extras, then finishes so going back does not return here.
            case R.id.rl_next:
                //到群发设置页面
                List<WxFriendInfoBean.DataBean> checkWxFriendDatalist = selectUseAdapter.getCheckData();
                Intent intent = new Intent(SelectFriendsActivity.this, GroupSendActivity.class);
                intent.putExtra("checkWxFriendDatalist", (Serializable) checkWxFriendDatalist);
                intent.putExtra("aidedataBeanList",(Serializable) aidedataBeanList);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Makes the next button clickable only with at least one friend checked: two checked give
     * "下一步(2)" in color_ef314b, none gives "下一步" in color_888888.
     */
    private void checkSureEnable() {
        List<WxFriendInfoBean.DataBean> checkDatas = selectUseAdapter.getCheckData();
        if (checkDatas.size() > 0) {
            mRlNext.setClickable(true);
            mTvNext.setText("下一步(" + checkDatas.size() + ")");
            mTvNext.setTextColor(getResources().getColor(R.color.color_ef314b));
        } else {
            mRlNext.setClickable(false);
            mTvNext.setText("下一步");
            mTvNext.setTextColor(getResources().getColor(R.color.color_888888));
        }
    }


    /**
     * Returns true at the first unchecked friend; false for an empty list or when every friend is
     * checked.
     */
    private boolean getCheckFlag() {
        boolean flag = false;
        for (int i = 0; i < copyDatabeanList.size(); i++) {
            if (!copyDatabeanList.get(i).isCheck()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    protected SelectRobotPresenter createPresenter() {
        // The presenter gets this activity as its view, so request results arrive through the
        // callbacks below.
        return new SelectRobotPresenter(this);
    }

    /**
     * The progress and error callbacks are empty, so a failed request leaves the list as it is.
     */
    @Override
    public void onProgress(long writtenLength, long totalLength) {

    }

    @Override
    public void onError(String code) {

    }

    @Override
    public void onErrorCode(BaseModel error) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo realNameInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo error) {

    }

    /**
     * Builds the letter entries, sorts them and moves each matched friend into copyDatabeanList in
     * that order, then refreshes the list and the next button.
     */
    @Override
    public void successGetFriendInfos(WxFriendInfoBean wxFriendInfoBean) {
        if (wxFriendInfoBean != null) {
            dataBeanList = wxFriendInfoBean.getData();
            // Null data skips the sort but still refreshes, leaving the list empty.
            if (null != dataBeanList) {
                List<AZItemEntity<String>> list = fillData(dataBeanList);
                // 根据a-z进行排序源数据
                Collections.sort(list, new LettersComparator());
                for (int i = 0; i < list.size(); i++) {
                    AZItemEntity<String> entity = list.get(i);
                    String id = entity.getId();
                    String sortLetters = entity.getSortLetters();
                    for (int j = 0; j < dataBeanList.size(); j++) {
                        if (dataBeanList.get(j).getWxid().equals(id)) {
                            dataBeanList.get(j).setSortLetters(sortLetters);
                            copyDatabeanList.add(dataBeanList.get(j));
                            // Removing the matched friend keeps later entries from matching it
                            // again.
                            dataBeanList.remove(j);
                        }
                    }
                }
            }
            selectUseAdapter.notifyDataSetChanged();
            checkSureEnable();
        } else {
            // A null response closes the screen with a toast instead of showing an empty list.
            ToastUtil.showToast("暂无好友可发送消息");
            finish();
        }
    }

    /**
     * Empty, so a failed friends request leaves the list empty with no message.
     */
    @Override
    public void failedGetFriendInfos(String code) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo info) {

    }

    @Override
    public void onFailureGetToken(String message) {

    }

    @Override
    public void toUpdateToken() {

    }
}
