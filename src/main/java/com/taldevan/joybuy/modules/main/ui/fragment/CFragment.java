/*
 * Builds the group tab page: a toolbar with a search button plus one tab per group category, each
 * tab an AssociationListFragment. The category list is requested from the presenter the first time
 * the page becomes visible while no tabs exist. The presenter's reply comes back through
 * setGroupClassifyList, which prepends an "all" entry of type -1 and hands fragments and titles to
 * setAdapter.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.other.SmartTabFragment;
import com.taldevan.joybuy.modules.main.bean.GroupClassifyInfo;
import com.taldevan.joybuy.modules.main.presenter.CFragmentPresenter;
import com.taldevan.joybuy.modules.main.ui.acitivity.GroupSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 社群标签页
 */
public class CFragment extends SmartTabFragment<CFragmentPresenter> {
    List<String> titles = new ArrayList<>();
    List<Fragment> list_fragment = new ArrayList<>();

    @Override
    protected CFragmentPresenter createPresenter() {
        return new CFragmentPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toolBar.setTitle("社群");
        toolBar.setRightImage(R.drawable.icon_group_search, view -> {
            GroupSearchActivity.startActivity(getActivity());
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests categories only while no tabs exist, so revisiting the page does not reload
        // them.
        if (isVisibleToUser) {
            if (titles.isEmpty()) {
                mPresenter.getGroupClassifyList(getActivity());
            }
        }
    }

    public void setGroupClassifyList(List<GroupClassifyInfo.DataBean> dataBeans) {
        // Ignores repeat replies once tabs are built, keeping titles and fragments from being
        // added twice.
        if (!titles.isEmpty()) {
            return;
        }
        GroupClassifyInfo.DataBean bean = new GroupClassifyInfo.DataBean();
        bean.setName("全部");
        bean.setType(-1);
        // Inserted into the caller's list at index 0, so the "all" tab with type -1 comes first;
        // the list must be modifiable.
        dataBeans.add(0,bean);
        for (GroupClassifyInfo.DataBean data :
                dataBeans) {
            // Each tab's type and name travel in its arguments, which AssociationListFragment
            // reads in initView.
            Bundle bundle = new Bundle();
            bundle.putString("name", data.getName());
            bundle.putInt("type", data.getType());
            list_fragment.add(AssociationListFragment.Instance(bundle));
            titles.add(data.getName());
        }
        setAdapter(list_fragment, titles);
    }
}
