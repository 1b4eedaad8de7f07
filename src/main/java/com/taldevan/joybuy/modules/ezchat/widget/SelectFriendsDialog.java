/*
 * A member picker for chat: setData orders the given members by the first letter of their pinyin
 * name into mCopyDatabeanList. The adapter shows that list under letter headers next to a wave
 * side bar. Tapping a side-bar letter scrolls the list to that letter, and scrolling moves the
 * side-bar highlight to the letter of the first visible member. The dialog starts in single-select
 * mode, where a tap reports one member and closes. Pressing rl_more_select switches to
 * multi-select, where taps toggle checks and a second press reports every checked member to the
 * OnCheckListener.
 */
package com.taldevan.joybuy.modules.ezchat.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.ezchat.adapter.CheckAtFriendAdapter;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.utii.PinyinUtils;
import com.taldevan.joybuy.weight.azsidebarlayout.AZItemEntity;
import com.taldevan.joybuy.weight.azsidebarlayout.AZTitleCheckAtDecoration;
import com.taldevan.joybuy.weight.azsidebarlayout.AZWaveSideBarView;
import com.taldevan.joybuy.weight.azsidebarlayout.LettersComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectFriendsDialog extends OurerDialog implements View.OnClickListener {
    RelativeLayout rl_back;
    RelativeLayout rl_more_select;
    RecyclerView mRecyclerView;
    AZWaveSideBarView mBarList;
    TextView tv_select_tag;
    TextView tv_num;
    /**
     * True means single-select; once rl_more_select clears it, only setData sets it back to true.
     */
    private boolean isDanxuan = true;
    private CheckAtFriendAdapter checkAtFriendAdapter;
    private List<QueryAssociationDetailInfos.DataBean.MembersBean> mDataBeanList = new ArrayList<>();
    /**
     * The list the adapter renders, in sorted order; the adapter was given this instance, so it is
     * only cleared and refilled, never reassigned.
     */
    private List<QueryAssociationDetailInfos.DataBean.MembersBean> mCopyDatabeanList = new ArrayList<>();

    private OnCheckListener onCheckListener = null;


    public interface OnCheckListener {
        void onCheck(List<QueryAssociationDetailInfos.DataBean.MembersBean> list);
    }

    public void setOnCheckListener(OnCheckListener onItemClickListener) {
        onCheckListener = onItemClickListener;
    }

    public SelectFriendsDialog(Context mContext, boolean transparent) {
        // The bound view fields have no initializers because they are assigned during super(); an
        // initializer would run afterwards and reset them to null.
        super(mContext, transparent);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new AZTitleCheckAtDecoration(new AZTitleCheckAtDecoration.TitleAttributes(mContext)));
        // The cast requires mContext to be an Activity.
        checkAtFriendAdapter = new CheckAtFriendAdapter((Activity)mContext, mCopyDatabeanList);
        mRecyclerView.setAdapter(checkAtFriendAdapter);

        rl_back.setOnClickListener(this);
        rl_more_select.setOnClickListener(this);

        mBarList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Offset 0 puts the first member under that letter at the top of the list, not
                // just somewhere on screen.
                int pos = checkAtFriendAdapter.getSortLettersFirstPosition(letter);
                if (pos != -1) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(pos, 0);
                } else {
                    mRecyclerView.getLayoutManager().scrollToPosition(pos);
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

                // 获取可见范围的第一个position
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // NO_POSITION comes back when nothing is laid out, such as with an empty list, and
                // indexing with it would fail.
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                String tag = mCopyDatabeanList.get(firstVisibleItemPosition).getSortLetters();
                mBarList.setTouchIndex(tag);
            }
        });

        checkAtFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-select sends the tapped member as a one-element list and closes;
                // setOnCheckListener must have been called first, because the listener is invoked
                // without a null check.
                if(isDanxuan){
                    QueryAssociationDetailInfos.DataBean.MembersBean memberBean = mCopyDatabeanList.get(position);
                    List<QueryAssociationDetailInfos.DataBean.MembersBean> list = new ArrayList<>();
                    list.add(memberBean);
                    onCheckListener.onCheck(list);
                    dismissDialog();
                }else{
                    QueryAssociationDetailInfos.DataBean.MembersBean membersBean = mCopyDatabeanList.get(position);
                    // Multi-select only flips this member's check flag; the adapter's getCheckData
                    // later collects the checked ones, and the counter is refreshed here.
                    membersBean.setCheck(!membersBean.isCheck());
                    checkAtFriendAdapter.notifyDataSetChanged();
                    checkSureEnable();
                }
            }
        });
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }

    public void setData(List<QueryAssociationDetailInfos.DataBean.MembersBean> mDataBeanList) {
        // Each load restarts in single-select mode. The previous source list is cleared and then
        // replaced by the caller's list, and initData removes members from that list as it moves
        // them, so the caller's list does not come back intact.
        isDanxuan = true;
        this.mDataBeanList.clear();
        mCopyDatabeanList.clear();
        this.mDataBeanList = mDataBeanList;
        initData();
    }

    private void initData() {
        if (mDataBeanList != null) {
            List<AZItemEntity<String>> list = fillData(mDataBeanList);
            // Sorting happens before matching, so mCopyDatabeanList receives members in the
            // comparator's letter order.
            Collections.sort(list, new LettersComparator());
            for (int i = 0; i < list.size() ; i++){
                AZItemEntity<String> azItemEntity =list.get(i);
                String id = azItemEntity.getId();
                String sortLetters = azItemEntity.getSortLetters();
                // Matching is by member id. Each match gets its sort letter and has its visible
                // flag cleared, which rl_more_select sets again. It then moves from the source
                // list to the end of the displayed list.
                for (int j = 0; j < mDataBeanList.size() ; j++){
                    if(mDataBeanList.get(j).getMemberId().equals(id)){
                        mDataBeanList.get(j).setSortLetters(sortLetters);
                        mDataBeanList.get(j).setVisible(false);
                        mCopyDatabeanList.add(this.mDataBeanList.get(j));
                        mDataBeanList.remove(j);
                    }
                }
            }
            // A single refresh runs after the whole list is built.
            checkAtFriendAdapter.notifyDataSetChanged();
        }
    }

    private void checkSureEnable() {
        List<QueryAssociationDetailInfos.DataBean.MembersBean> checkData = checkAtFriendAdapter.getCheckData();
        // For example, three checked members show "已选(3)"; with none checked the counter is
        // hidden.
        if (checkData.size() > 0) {
            tv_num.setVisibility(View.VISIBLE);
            String num = "已选(" + checkData.size() + ")";
            tv_num.setText(num);
        } else {
            tv_num.setVisibility(View.GONE);
        }

    }

    private List<AZItemEntity<String>> fillData(List<QueryAssociationDetailInfos.DataBean.MembersBean> date) {
        List<AZItemEntity<String>> mSortList = new ArrayList<>();

        for (QueryAssociationDetailInfos.DataBean.MembersBean bean : date) {
            // 汉字转换成拼音
            AZItemEntity<String> sortModel = new AZItemEntity<>();
            sortModel.setValue(bean.getMemberName());
            sortModel.setId(bean.getMemberId());
            // Only the first pinyin character, upper-cased, is kept, so pinyin "zhang" gives "Z";
            // with null or empty pinyin the whole member name is used instead.
            String pinyin = PinyinUtils.getPingYin(bean.getMemberName());
            String sortString;
            if (pinyin != null && pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = bean.getMemberName();
            }

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }

        return mSortList;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                dismissDialog();
                break;
            case R.id.rl_more_select://选择点击
                //切换
                if(isDanxuan){
                    isDanxuan = false;
                    tv_select_tag.setText("完成");
                    for (int i = 0; i < mCopyDatabeanList.size() ; i++){
                        mCopyDatabeanList.get(i).setVisible(true);
                    }
                    checkAtFriendAdapter.notifyDataSetChanged();
                }else{
                    // Second press: report whatever is checked, possibly an empty list, and close;
                    // the mode stays multi-select until the next setData.
                    List<QueryAssociationDetailInfos.DataBean.MembersBean> checkData = checkAtFriendAdapter.getCheckData();
                        onCheckListener.onCheck(checkData);
                        dismissDialog();

                }


                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_friend_dialog_layout;
    }
}
