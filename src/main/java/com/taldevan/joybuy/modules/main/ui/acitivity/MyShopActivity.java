/*
 * Shows a two-tab page where each tab is a MyShopFragment built from its title, in a pager the
 * user cannot swipe. initView builds one fragment per title in order and hands both lists to
 * setAdapter. setAdapter links the pager to the tab strip, so pages change only by tapping a tab.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.modules.main.adapter.ViewPagerAdapter;
import com.taldevan.joybuy.modules.main.ui.fragment.MyShopFragment;
import com.taldevan.joybuy.utii.DisplayUtil;
import com.taldevan.joybuy.weight.NoScrollViewPager;
import com.taldevan.joybuy.weight.UToolBar;
import com.taldevan.joybuy.weight.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 我的店铺
 **/
public class MyShopActivity extends BaseActivity {

    /**
     * Filled from tool_bar by MyShopActivity_ViewBinding and set to null by its unbind.
     */
    @BindView(R.id.tool_bar)
    public UToolBar toolBar;
    @BindView(R.id.tab_layout)
    public SmartTabLayout tabLayout;
    @BindView(R.id.viewpager_group)
    public NoScrollViewPager viewPager;
    //页面集合
    List<Fragment> list_fragment = new ArrayList<>();

    //标题集合
    List<String> titles = new ArrayList<String>() {
        {
            // Each title is both a tab label and the name argument of its fragment, so position i
            // in titles and list_fragment must match.
            add("喜欢");
            add("忽略");
        }
    };

    ViewPagerAdapter viewPagerAdapter;

    /**
     * Starts this screen with no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyShopActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_tabsmart);
        setStatusBarImmerse();
        toolBar.setHasBar();
        toolBar.setTitle("我的店铺");
        // The back icon only finishes the activity.
        toolBar.setNavigationIcon(R.drawable.hot_tag_back, view -> {
            finish();
        });
        tabLayout.setDistributeEvenly(true);
        // Text sizes and indicator width are converted from dp to pixels.
        tabLayout.setTabViewTextSize(DisplayUtil.dp2px(16));
        tabLayout.setTabViewSelectorTextSize(DisplayUtil.dp2px(16));
        tabLayout.getTabStrip().setIndicatorWidth(DisplayUtil.dp2px(60));

        for (String title : titles) {
            Bundle bundle = new Bundle();
            bundle.putString("name", title);
            // One fragment per title, each given its title under the key name.
            list_fragment.add(MyShopFragment.Instance(bundle));
        }
        setAdapter(list_fragment,titles);
    }

    public void setAdapter(List<Fragment> list, List<String> list_title) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, list_title);
        // Swiping is turned off, so only tab taps switch pages.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
