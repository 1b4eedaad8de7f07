/*
 * Abstract tab page fragment using the layout_tabsmart layout. The generated binding fills the
 * toolbar, tab strip and pager fields. setAdapter gives the pager a fresh adapter over child
 * fragments and titles and links the tab strip to it, and initView calls setHasBar on the toolbar.
 */
package com.taldevan.joybuy.base.other;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.modules.main.adapter.ViewPagerAdapter;
import com.taldevan.joybuy.weight.UToolBar;
import com.taldevan.joybuy.weight.smarttablayout.SmartTabLayout;

import java.util.List;

public abstract class SmartTabFragment<T extends BasePresenter> extends MvpFragment2<T> {


    public UToolBar toolBar;
    public SmartTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Replaced by a new adapter on every setAdapter call.
     */
    ViewPagerAdapter viewPagerAdapter;

    public SmartTabFragment() {
    }

    /**
     * Needs the bound views and an attached host, since it uses this fragment's child
     * fragment manager.
     */
    public void setAdapter(List<Fragment> fragmentList, List<String> titleList) {
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }


    @Override
    protected void initView() {
        // Requires the binding to have run first, or toolBar is still null.
        toolBar.setHasBar();
    }


    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }

    @Override
    protected int getResLayout() {
        return R.layout.layout_tabsmart;
    }


}
