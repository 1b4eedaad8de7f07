/*
 * Pages a fixed list of fragments and gives each page the title at the same index, returning ""
 * when a title is missing.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with one title each; SmartTabLayout reads the titles to build its tabs.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, not copied; changes made to either list later show through here.
     */
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so getItem is never called on it.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or short title list gives an empty title, not an exception: with 3 fragments and
        // 2 titles, page 2 gets "".
        return mTitles == null || position >= mTitles.size() ? "" : mTitles.get(position);
    }
}
