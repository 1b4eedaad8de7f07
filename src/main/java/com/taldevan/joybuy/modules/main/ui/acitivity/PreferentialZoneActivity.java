/*
 * Shows a page of four price-zone tabs, each backed by its own PreferentialZoneFragment inside a
 * ViewPager with a SmartTabLayout strip. initView sets the layout, wires the back icon to finish
 * the activity, then calls initTab. initTab builds the titles and fragments in matching order and
 * hands both lists to one adapter. The presenter is created through createPresenter, but every
 * PreferentialView callback here is empty, so this screen reacts to none of the presenter's
 * results.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.adapter.ViewPagerAdapter;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.presenter.PreferentialPresenter;
import com.taldevan.joybuy.modules.main.ui.fragment.PreferentialZoneFragment;
import com.taldevan.joybuy.modules.main.view.PreferentialView;
import com.taldevan.joybuy.weight.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/*
优惠活动
* */
public class PreferentialZoneActivity extends MvpActivity<PreferentialPresenter> implements PreferentialView {
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * One fragment per tab title, in the same order as the titles list built in initTab.
     */
    private List<Fragment> list_fragment;


    @Override
    protected PreferentialPresenter createPresenter() {
        return new PreferentialPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_preferentialzone);
        setStatusBarImmerse();
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must come after setContentView, because initTab uses the bound pager and tab views.
        initTab();
    }

    private void initTab(){
        List<String> list = new ArrayList<>();
        list.add("精选专区");
        list.add("3.9元区");
        list.add("6.9元区");
        list.add("9.9元区");
        list_fragment = new ArrayList<>();
        for (int i=0;i<list.size();i++) {
            Bundle bundle = new Bundle();
            // The type string is the tab index plus two: the first tab gets "2" and the fourth
            // gets "5".
            bundle.putString("type",String.valueOf(i+2));
            // Only the first fragment's bundle carries loadData=true; the other three bundles lack
            // the key entirely.
            if (i == 0) {
                bundle.putBoolean("loadData",true);
            }
            list_fragment.add(PreferentialZoneFragment.newInstance(bundle));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), list_fragment, list);
        // With four pages, a limit of three keeps every fragment alive beside the current one, so
        // switching tabs does not destroy any page.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        // Every callback in this listener is empty, so page changes trigger nothing beyond the tab
        // strip's own tracking.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Attached last, once the pager already has its adapter and titles.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onFailureGetToken(String msg) {

    }

    @Override
    public void onError(String info) {

    }

    @Override
    public void toUpdateToken() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onProgress(long total, long progress) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }
}
