/*
 * Shows the robots passed in under the intent key "mDataBeans" as a letter-grouped list, lets the
 * user check them one by one, all at once or through a search dialog, and returns the checked ones
 * to the caller with RESULT_OK under "mSelectDataLists". initView creates the adapter over
 * copyDatabeanList, setListener wires the buttons, side bar, scroll and item clicks, and
 * processLogic fills copyDatabeanList in sorted order. Every handler reads and changes that one
 * list, and the check state lives on the beans themselves, so the adapter only needs
 * notifyDataSetChanged to show changes. initView must run before setListener and processLogic,
 * since both use the adapter it creates.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.modules.ezchat.adapter.SelectAiderAdapter;
import com.taldevan.joybuy.modules.ezchat.bean.AideInfoBean;
import com.taldevan.joybuy.modules.ezchat.search.SearchAiderDialog;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.PinyinUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.weight.azsidebarlayout.AZItemEntity;
import com.taldevan.joybuy.weight.azsidebarlayout.AZTitleAiderDecoration;
import com.taldevan.joybuy.weight.azsidebarlayout.AZWaveSideBarView;
import com.taldevan.joybuy.weight.azsidebarlayout.LettersComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择机器人
 */
public class SelectAiderActivity extends BaseActivity {
    /**
     * Assigned by SelectAiderActivity_ViewBinding from the layout ids, and set back to null when
     * that binding unbinds.
     */
    RelativeLayout mRlBack;
    RelativeLayout mRlAllSelect;
    RecyclerView mRecyclerView;
    AZWaveSideBarView mBarList;
    TextView mTvSelectTag;
    TextView mTvSearch;
    RelativeLayout mRlSure;
    TextView mTvSure;

    private Context mContext;
    /**
     * Robots read from the intent; processLogic removes each one it matches while moving it into
     * copyDatabeanList.
     */
    private List<AideInfoBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Sorted list the adapter shows; its indexes are the adapter positions used by the scroll and
     * click listeners, so it must not be reordered without notifying the adapter.
     */
    private List<AideInfoBean.DataBean> copyDatabeanList = new ArrayList<>();
    private SelectAiderAdapter selectUseAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = SelectAiderActivity.this;
        setContentView(R.layout.activity_select_aide);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new AZTitleAiderDecoration(new AZTitleAiderDecoration.TitleAttributes(mContext)));
        // The adapter is given this list itself, so later adds and check changes appear after
        // notifyDataSetChanged without handing it a new list.
        selectUseAdapter = new SelectAiderAdapter(this, copyDatabeanList);
        mRecyclerView.setAdapter(selectUseAdapter);
    }

    @Override
    protected void setListener() {
        mRlBack.setOnClickListener(this);
        mRlAllSelect.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mRlSure.setOnClickListener(this);
        mBarList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String s) {
                // Maps the touched side-bar letter to the first adapter position carrying that
                // letter, with -1 when the list has none.
                int sortLettersFirstPosition = selectUseAdapter.getSortLettersFirstPosition(s);
                // Offset 0 pins the letter's first row to the top of the list, where a plain
                // scrollToPosition would only scroll it into view.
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
                // NO_POSITION comes back while the list is empty, such as before processLogic adds
                // any robot, and get would fail on it.
                if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                    return;
                }
                AideInfoBean.DataBean dataBean = copyDatabeanList.get(firstVisiblePosition);
                String sortLetters = dataBean.getSortLetters();
                // Keeps the side-bar highlight on the letter of the topmost visible row as the
                // user scrolls.
                mBarList.setTouchIndex(sortLetters);
            }
        });
        selectUseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes copyDatabeanList directly because the adapter shows
                // that same list.
                AideInfoBean.DataBean dataBean = copyDatabeanList.get(position);
                //修改选中状态
                dataBean.setCheck(!dataBean.isCheck());
                selectUseAdapter.notifyDataSetChanged();
                checkSureEnable();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Unchecked cast of the serialized extra; when it is absent the list stays empty and only
        // the refresh below runs.
        dataBeanList = (List<AideInfoBean.DataBean>) getIntent().getSerializableExtra("mDataBeans");
        if (null != dataBeanList) {
            // Builds one sort entry per robot, keyed by robot id, and orders the entries with
            // LettersComparator.
            List<AZItemEntity<String>> list = fillData(dataBeanList);
            // 根据a-z进行排序源数据
            Collections.sort(list, new LettersComparator());
            // For each sorted entry, copies its letter onto the robot with the same id and appends
            // that robot to copyDatabeanList, so the shown list follows the sorted order rather
            // than the order received.
            for (int i = 0; i < list.size(); i++) {
                AZItemEntity<String> entity = list.get(i);
                String id = entity.getId();
                String sortLetters = entity.getSortLetters();
                for (int j = 0; j < dataBeanList.size(); j++) {
                    if (dataBeanList.get(j).getRobotId().equals(id)) {
                        dataBeanList.get(j).setSortLetters(sortLetters);
                        copyDatabeanList.add(dataBeanList.get(j));
                        // Removing the matched robot keeps later entries from matching it again.
                        dataBeanList.remove(j);
                    }
                }
            }
        }
        selectUseAdapter.notifyDataSetChanged();
        checkSureEnable();
    }

    /**
     * Turns each robot into an entry carrying its name, id and section letter, which is the
     * upper-cased first character of PinyinUtils.getPingYin of the name when that character is A
     * to Z, and "#" otherwise.
     */
    private List<AZItemEntity<String>> fillData(List<AideInfoBean.DataBean> dataBeanList) {
        List<AZItemEntity<String>> mDatas = new ArrayList<>();
        for (AideInfoBean.DataBean dataBean : dataBeanList) {
            AZItemEntity<String> city = new AZItemEntity<>();
            city.setValue(dataBean.getRobotName());
            city.setId(dataBean.getRobotId());
            String str = PinyinUtils.getPingYin(dataBean.getRobotName());
            String names;
            if (str.length() > 0) {
                names = str.substring(0, 1).toUpperCase();
            } else {
                // With an empty pinyin string the whole name is tested, so only a name that is
                // exactly one capital letter, such as "K", gets its own section, while "9bot"
                // falls under "#".
                names = dataBean.getRobotName();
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
            // getCheckFlag is true when any robot is unchecked: with three robots and two checked,
            // all three become checked and the label switches to the deselect-all text; only when
            // every robot is checked, or the list is empty, are all checks cleared.
            case R.id.rl_all_select:
                List<AideInfoBean.DataBean> checkList = selectUseAdapter.getCheckData();
                LogUtis.e("checkList ====== " + checkList.size());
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
                    // The dialog searches the shown list; its callback only sets checks on robots
                    // whose id matches a result and never clears existing ones.
                    SearchAiderDialog searchDialog = new SearchAiderDialog(this, copyDatabeanList);
                    searchDialog.show();
                    searchDialog.setOnSearchClickk(list -> {
                        searchDialog.dismissAction();
                        for (int i = 0; i < list.size(); i++) {
                            // Results arrive untyped and are cast back to robot beans before their
                            // ids are compared.
                            String robotId = ((AideInfoBean.DataBean) list.get(i)).getRobotId();
                            for (int j = 0; j < copyDatabeanList.size(); j++) {
                                if (copyDatabeanList.get(j).getRobotId().equals(robotId)) {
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
            case R.id.rl_sure:
                // Returns the adapter's checked robots to the caller as a serializable extra, then
                // closes the screen.
                List<AideInfoBean.DataBean> checkDatas = selectUseAdapter.getCheckData();
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("mSelectDataLists", (Serializable) checkDatas);
                intent.putExtras(b);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Labels the confirm button with the checked count, e.g. "确认(3)" for three checked robots, and
     * plain "确认" for none.
     */
    private void checkSureEnable() {
        List<AideInfoBean.DataBean> checkDatas = selectUseAdapter.getCheckData();
        if (checkDatas.size() > 0) {
            mTvSure.setText("确认(" + checkDatas.size() + ")");
        } else {
            mTvSure.setText("确认");
        }
    }


    /**
     * Returns true at the first unchecked robot; false for an empty list or when every robot is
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
}
