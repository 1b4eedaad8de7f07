/*
 * Shows the chat groups passed in the launching intent, sorted into letter sections, and lets the
 * user tick groups to send on to PostGroupActivity. processLogic gives each group a sort letter
 * from the pinyin of its name and copies the groups in sorted order into copyDatabeanList, the
 * list the adapter received in initView. Item taps, select-all and search results change the check
 * flags in that list, refresh the adapter and call checkSureEnable to update the next-step count.
 * The side bar and the scroll listener keep the visible section and the highlighted letter in
 * step.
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

import butterknife.BindView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.modules.ezchat.adapter.SelectGroupAdapter;
import com.taldevan.joybuy.modules.ezchat.bean.GroupInfoBean;
import com.taldevan.joybuy.modules.ezchat.search.SearchGroupDialog;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.PinyinUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.weight.azsidebarlayout.AZItemEntity;
import com.taldevan.joybuy.weight.azsidebarlayout.AZTitleGroupDecoration;
import com.taldevan.joybuy.weight.azsidebarlayout.AZWaveSideBarView;
import com.taldevan.joybuy.weight.azsidebarlayout.LettersComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天相关  选择群组
 */

public class SelectGroupActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_all_select)
    RelativeLayout mRlAllSelect;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.bar_list) AZWaveSideBarView mBarList;
    @BindView(R.id.tv_select_tag) TextView mTvSelectTag;
    @BindView(R.id.tv_search) TextView mTvSearch;
    @BindView(R.id.rl_next) RelativeLayout mRlNext;
    @BindView(R.id.tv_next) TextView mTvNext;

    private SelectGroupAdapter selectGroupAdapter;

    private Context mContext;

    /**
     * Holds the groups as they arrive from the intent. processLogic removes each entry from this
     * list when it moves the entry into copyDatabeanList.
     */
    private List<GroupInfoBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Holds the sorted list that the adapter shows. The listeners index it by adapter position, so
     * its order must match the order on screen.
     */
    private List<GroupInfoBean.DataBean> copyDatabeanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        setContentView(R.layout.activity_select_group);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new AZTitleGroupDecoration(new AZTitleGroupDecoration.TitleAttributes(mContext)));

        // The adapter gets copyDatabeanList while it is still empty. processLogic fills that same
        // list later and then calls notifyDataSetChanged.
        selectGroupAdapter = new SelectGroupAdapter(this, copyDatabeanList);

        mRecyclerView.setAdapter(selectGroupAdapter);

    }

    /**
     * Needs initView to have run first, because selectGroupAdapter is created there. The four
     * clickable views are all handled by onClick.
     */
    @Override
    protected void setListener() {
        mRlBack.setOnClickListener(this);
        mRlAllSelect.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mRlNext.setOnClickListener(this);

        mBarList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Finds the first position whose section letter is the touched letter; -1 means no
                // group has that letter.
                int position = selectGroupAdapter.getSortLettersFirstPosition(letter);
                if (position != -1) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // An offset of 0 puts the section's first item at the very top, not just
                    // somewhere in view.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                } else {
                    mRecyclerView.getLayoutManager().scrollToPosition(position);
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
                //当前第1条显示的索引
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int fvisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, so that value
                // and any index past the end are skipped.
                if (fvisibleItemPosition < 0 || fvisibleItemPosition >= copyDatabeanList.size()) {
                    return;
                }
                GroupInfoBean.DataBean data = copyDatabeanList.get(fvisibleItemPosition);
                String letterStr = data.getSortLetters();
                mBarList.setTouchIndex(letterStr);
            }
        });

        selectGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupInfoBean.DataBean dataBean = copyDatabeanList.get(position);
                // A tap toggles the tick, refreshes the whole list and recomputes the next-step
                // count.
                dataBean.setCheck(!dataBean.isCheck());
                selectGroupAdapter.notifyDataSetChanged();
                checkSureEnable();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // Expects the intent extras to hold a GroupInfoBean under the key "groupInfoBean".
        GroupInfoBean groupInfoBean = (GroupInfoBean) getIntent().getExtras().get("groupInfoBean");
        if (groupInfoBean != null) {
            dataBeanList = groupInfoBean.getData();
        }
        if (dataBeanList != null) {
            List<AZItemEntity<String>> mLists = fillData(dataBeanList);
            // The sorted entities hold only the id, the name and the sort letter, so the loop
            // below maps them back to the beans by groupId.
            Collections.sort(mLists, new LettersComparator());

            for (int i = 0; i < mLists.size(); i++) {
                AZItemEntity<String> stringAZItemEntity = mLists.get(i);
                String id = stringAZItemEntity.getId();
                String sort = stringAZItemEntity.getSortLetters();
                for (int j = 0; j < dataBeanList.size(); j++) {
                    // Each matching bean gets its sort letter, is appended to copyDatabeanList and
                    // is removed from dataBeanList, so copyDatabeanList ends up in sorted order.
                    if (dataBeanList.get(j).getGroupId().equals(id)) {
                        dataBeanList.get(j).setSortLetters(sort);
                        copyDatabeanList.add(dataBeanList.get(j));
                        dataBeanList.remove(j);
                    }
                }
            }
        }

        selectGroupAdapter.notifyDataSetChanged();
        checkSureEnable();
    }

    /**
     * Builds one sortable entity per group. The sort letter is the upper-cased first character of
     * the pinyin of the name; for example, pinyin starting with "z" gives "Z". If the pinyin is
     * empty, the whole name is tested instead. Anything that is not a single letter from A to Z
     * goes into the "#" section.
     */
    private List<AZItemEntity<String>> fillData(List<GroupInfoBean.DataBean> datas) {
        List<AZItemEntity<String>> mSortList = new ArrayList<>();
        for (GroupInfoBean.DataBean data : datas) {
            AZItemEntity<String> item = new AZItemEntity<>();
            item.setValue(data.getGroupName());
            item.setId(data.getGroupId());
            String pinyin = PinyinUtils.getPingYin(data.getGroupName());
            String sortString;
            if (pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = data.getGroupName();
            }
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            mSortList.add(item);
        }
        return mSortList;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_all_select:
                List<GroupInfoBean.DataBean> checkData = selectGroupAdapter.getCheckData();
                LogUtis.e("checkList ====== " + checkData.size());
                // If any group is unticked, every group is ticked and the label offers to clear
                // them all; otherwise every group is cleared. For example, three groups with two
                // ticked gives true, so all three become ticked.
                if (getCheckFlag()) {
                    //需要全选
                    for (int i = 0; i < copyDatabeanList.size(); i++) {
                        GroupInfoBean.DataBean dataBean = copyDatabeanList.get(i);
                        dataBean.setCheck(true);
                    }
                    mTvSelectTag.setText("全不选");
                } else {
                    for (int i = 0; i < copyDatabeanList.size(); i++) {
                        GroupInfoBean.DataBean dataBean = copyDatabeanList.get(i);
                        dataBean.setCheck(false);
                    }
                    mTvSelectTag.setText("全选");
                }
                selectGroupAdapter.notifyDataSetChanged();
                checkSureEnable();

                break;
            case R.id.tv_search:
                // With no groups to search, a toast is shown and no dialog opens.
                if (copyDatabeanList == null || copyDatabeanList.isEmpty()) {
                    ToastUtil.showToast("暂无数据可搜索");
                    return;
                } else {
                    SearchGroupDialog dialog = new SearchGroupDialog(this, copyDatabeanList);
                    dialog.show();
                    // Each group the search returns is matched by groupId against the displayed
                    // list and ticked. Search results only add ticks and never clear existing
                    // ones.
                    dialog.setOnSearchClickk(dataList -> {
                        dialog.dismissAction();

                        for (int i = 0; i < dataList.size(); i++) {
                            String groupId = ((GroupInfoBean.DataBean) dataList.get(i)).getGroupId();
                            for (int j = 0; j < copyDatabeanList.size(); j++) {
                                if (copyDatabeanList.get(j).getGroupId().equals(groupId)) {
                                    copyDatabeanList.get(j).setCheck(true);
                                }
                            }
                        }
                        selectGroupAdapter.notifyDataSetChanged();
                        checkSureEnable();

                    });
                }

                break;
            case R.id.rl_next:
                // The checked groups go into the bundle as a Serializable under
                // "mSelectDataLists", and this screen closes after starting PostGroupActivity.
                List<GroupInfoBean.DataBean> mSelectDataLists = selectGroupAdapter.getCheckData();

                Intent intent = new Intent(this, PostGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mSelectDataLists", (Serializable) mSelectDataLists);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

                break;
        }
    }

    //获取是否全选
    private boolean getCheckFlag() {
        //需要全选
        int count = 0;
        for (int i = 0; i < copyDatabeanList.size(); i++) {
            GroupInfoBean.DataBean dataBean = copyDatabeanList.get(i);
            boolean check = dataBean.isCheck();
            if (check == false) {
                count++;
            }
        }
        // Returns true when at least one group is unticked. An empty list gives false, so
        // select-all on an empty list takes the clearing branch and shows "全选".
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Puts the size of getCheckData in the label; for example, two checked groups give "下一步(2)" in
     * red and a clickable row. With zero checked groups the label is grey and the row cannot be
     * clicked.
     */
    private void checkSureEnable() {
        List<GroupInfoBean.DataBean> checkData = selectGroupAdapter.getCheckData();
        mTvNext.setText("下一步" + "(" + checkData.size() + ")");
        if (checkData.size() > 0) {
            mRlNext.setClickable(true);
            mTvNext.setTextColor(getResources().getColor(R.color.color_ef314b));
        } else {
            mRlNext.setClickable(false);
            mTvNext.setTextColor(getResources().getColor(R.color.color_888888));
        }
    }


}
