/*
 * Lets the user pick one or more assistants (robots) from a list passed in by Intent, then
 * forwards the picks to SelectFriendsActivity. processLogic reads the AideInfoBean extra and gives
 * each robot name an A-Z or '#' letter through fillData. It sorts by that letter and moves the
 * beans into copyDatabeanList, which backs both the adapter and the side letter bar. Tapping a
 * row, the select-all toggle and the search dialog all change check flags in that shared list.
 * Each then refreshes the adapter and calls checkSureEnable, so the next button's text, colour and
 * clickability follow the checked count.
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
import com.taldevan.joybuy.modules.ezchat.adapter.SelectRobotAdapter;
import com.taldevan.joybuy.modules.ezchat.bean.AideInfoBean;
import com.taldevan.joybuy.modules.ezchat.search.SearchRobotDialog;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.PinyinUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.weight.azsidebarlayout.AZItemEntity;
import com.taldevan.joybuy.weight.azsidebarlayout.AZTitleRobotDecoration;
import com.taldevan.joybuy.weight.azsidebarlayout.AZWaveSideBarView;
import com.taldevan.joybuy.weight.azsidebarlayout.LettersComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectRobotActivity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_all_select)
    RelativeLayout mRlAllSelect;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.bar_list)
    AZWaveSideBarView mBarList;
    @BindView(R.id.tv_select_tag)
    TextView mTvSelectTag;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rl_next)
    RelativeLayout mRlNext;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Beans read from the Intent. processLogic takes matched entries out of this list as it copies
     * them over, so this is not the list shown on screen.
     */
    private List<AideInfoBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Sorted beans that back the adapter, the scroll listener's letter lookup and every check-flag
     * change; positions in it match adapter positions.
     */
    private List<AideInfoBean.DataBean> copyDatabeanList = new ArrayList<>();
    private SelectRobotAdapter selectRobotAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        setContentView(R.layout.activity_select_robot);
        // The layout manager, letter-title decoration and adapter are set here, before
        // processLogic fills copyDatabeanList, so the list starts empty and is refreshed later by
        // notifyDataSetChanged.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置title
        mRecyclerView.addItemDecoration(new AZTitleRobotDecoration(new AZTitleRobotDecoration.TitleAttributes(mContext)));
        //设置adapter
        selectRobotAdapter = new SelectRobotAdapter(SelectRobotActivity.this, copyDatabeanList);
        mRecyclerView.setAdapter(selectRobotAdapter);
    }

    @Override
    protected void setListener() {
        // All four clickable views report to onClick below, which dispatches on the view id.
        mRlBack.setOnClickListener(this);
        mRlAllSelect.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mRlNext.setOnClickListener(this);
        mBarList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String text) {
                int position = selectRobotAdapter.getSortLettersFirstPosition(text);
                // Only a position other than -1 from the adapter is scrolled to with offset 0,
                // which puts that row at the very top instead of merely making it visible.
                if (position != -1) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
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
                // Keeps the side bar in step with scrolling: the first visible row's letter
                // becomes the bar's highlighted index.
                int position =
                        ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .findFirstVisibleItemPosition();
                // NO_POSITION comes back when no row is laid out, for example while
                // copyDatabeanList is still empty, and indexing the list with it would fail.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                String firstLetter = copyDatabeanList.get(position).getSortLetters();
                mBarList.setTouchIndex(firstLetter);
            }
        });
        selectRobotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles the tapped row and clears every other row, so this path leaves at
                // most one robot checked; select-all and search can still leave several checked.
                AideInfoBean.DataBean aideInfoBean = copyDatabeanList.get(position);
                aideInfoBean.setCheck(!aideInfoBean.isCheck());

                for (int i = 0; i < copyDatabeanList.size(); i++) {
                    if (i == position) {
                        continue;
                    }
                    copyDatabeanList.get(i).setCheck(false);
                }
                // The whole list is refreshed because any other row may have lost its check.
                selectRobotAdapter.notifyDataSetChanged();
                checkSureEnable();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        AideInfoBean aideInfoBean = (AideInfoBean) extras.get("aideInfoBean");
        // If the extra is absent, dataBeanList keeps its empty initial list; if getData returns
        // null, the sort below is skipped and no rows are shown.
        if (aideInfoBean != null) {
            dataBeanList = aideInfoBean.getData();
        }
        if (dataBeanList != null) {
            List<AZItemEntity<String>> robotIdsList = fillData(dataBeanList);
            //根据a-z进行排序源数据
            Collections.sort(robotIdsList, new LettersComparator());
            // For each sorted entry, finds the bean with the same robotId, stamps it with the
            // entry's letter and moves it into copyDatabeanList, so the shown order follows the
            // letter sort. Removing the bean from dataBeanList shrinks the list searched for later
            // entries.
            for (int i = 0; i < robotIdsList.size(); i++) {
                AZItemEntity<String> stringAZItemEntity = robotIdsList.get(i);
                String robotId = stringAZItemEntity.getId();
                String sortLetters = stringAZItemEntity.getSortLetters();
                for (int j = 0; j < dataBeanList.size(); j++) {
                    if (dataBeanList.get(j).getRobotId().equals(robotId)) {
                        dataBeanList.get(j).setSortLetters(sortLetters);
                        copyDatabeanList.add(dataBeanList.get(j));
                        dataBeanList.remove(j);
                    }
                }
            }
        }
        // Runs even when nothing was loaded, so the empty list and the disabled next button are
        // shown.
        selectRobotAdapter.notifyDataSetChanged();
        checkSureEnable();
    }

    /**
     * Builds one sortable entry per bean, keyed by robotId and valued by robot name. Its sort
     * letter is the upper-cased first character of the name's pinyin, or the whole name when the
     * pinyin is empty. Anything that is not exactly one A-Z letter becomes '#': a first pinyin
     * character 'z' gives 'Z', while '7' gives '#'.
     */
    private List<AZItemEntity<String>> fillData(List<AideInfoBean.DataBean> dataBeanList) {
        List<AZItemEntity<String>> phoneList = new ArrayList<>();
        for (AideInfoBean.DataBean aideInfo : dataBeanList) {
            AZItemEntity<String> stringAZItemEntity = new AZItemEntity<>();
            stringAZItemEntity.setValue(aideInfo.getRobotName());
            stringAZItemEntity.setId(aideInfo.getRobotId());
            String pinYin = PinyinUtils.getPingYin(aideInfo.getRobotName());
            //取首字母
            String letters;
            if (pinYin.length() > 0)
                letters = pinYin.substring(0, 1).toUpperCase();
            else
                letters = aideInfo.getRobotName();
            //正则表达式，判断首字母是否是英文字母
            if (letters.matches("[A-Z]")) {
                stringAZItemEntity.setSortLetters(letters.toUpperCase());
            } else {
                // A name whose pinyin is empty and that is longer than one character also lands
                // here, since the whole name is tested against a single-letter pattern.
                stringAZItemEntity.setSortLetters("#");
            }
            phoneList.add(stringAZItemEntity);
        }
        return phoneList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.rl_all_select://全选

                List<AideInfoBean.DataBean> checkList = selectRobotAdapter.getCheckData();
                LogUtis.e("checkList ====== " + checkList.size());
                // getCheckFlag is true when at least one row is unchecked; then every row is
                // checked and the label offers deselect-all, otherwise every row is cleared. With
                // an empty list the flag is false, so the label resets to select-all.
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
                selectRobotAdapter.notifyDataSetChanged();
                checkSureEnable();
                break;
            case R.id.tv_search://搜索
                if (copyDatabeanList != null && !copyDatabeanList.isEmpty()) {
                    SearchRobotDialog searchRobotDialog = new SearchRobotDialog(this, copyDatabeanList);
                    searchRobotDialog.show();
                    // The callback returns the beans chosen in the dialog, and each is matched
                    // back by robotId so the check lands on the beans the adapter shows. Matches
                    // are only added; rows already checked stay checked.
                    searchRobotDialog.setOnSearchClickk(selectList -> {
                        searchRobotDialog.dismissAction();
                        for (int i = 0; i < selectList.size(); i++) {
                            String robotId = selectList.get(i).getRobotId();
                            for (int j = 0; j < copyDatabeanList.size(); j++) {
                                if (copyDatabeanList.get(j).getRobotId().equals(robotId)) {
                                    copyDatabeanList.get(j).setCheck(true);
                                }
                            }
                        }
                        selectRobotAdapter.notifyDataSetChanged();
                        checkSureEnable();
                    });
                } else {
                    ToastUtil.showToast("暂无数据可搜索");
                }
                break;
            case R.id.rl_next://下一步
                // The same checked list that drives the button label is sent on. The Serializable
                // cast picks the putExtra overload for a list, and finish closes this screen so
                // going back does not return to it.
                List<AideInfoBean.DataBean> checkData = selectRobotAdapter.getCheckData();
                if (checkData.size() == 0) {
                    ToastUtil.showToast("至少选择一个小助手");
                } else {
                    Intent intent = new Intent(SelectRobotActivity.this, SelectFriendsActivity.class);
                    intent.putExtra("aideInfoBeanDataList", (Serializable) checkData);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Mirrors the adapter's checked count on the next button: with three checked it reads '下一步(3)'
     * in red and is clickable; with none it reads '下一步' in grey and is not clickable.
     */
    private void checkSureEnable() {
        List<AideInfoBean.DataBean> checkData = selectRobotAdapter.getCheckData();
        if (checkData.size() > 0) {
            mRlNext.setClickable(true);
            mTvNext.setText("下一步" + "(" + checkData.size() + ")");
            mTvNext.setTextColor(getResources().getColor(R.color.color_ef314b));
        } else {
            mRlNext.setClickable(false);
            mTvNext.setText("下一步");
            mTvNext.setTextColor(getResources().getColor(R.color.color_888888));
        }
    }

    /**
     * Returns true as soon as one unchecked bean is found, and false when all are checked or the
     * list is empty; onClick uses it to decide whether select-all checks or clears.
     */
    private boolean getCheckFlag() {
        boolean flag = false;
        for (int i = 0; i < copyDatabeanList.size(); i++) {
            AideInfoBean.DataBean aideInfoBean = copyDatabeanList.get(i);
            boolean check = aideInfoBean.isCheck();
            if (!check) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
