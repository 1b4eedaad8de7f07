/*
 * Builds the home screen's tabbed pager: initView wires the toolbar, registers on RxBus and asks
 * the presenter for the category list, and setHomeShopClassifyInfo then fills a fixed recommend
 * page plus one HotFragment per category into the ViewPager and tab strip. list_fragment, titles
 * and data are kept in step by index, with data shifted one place because page 0 is the recommend
 * page. RxBus messages handled in setCurrentItem switch pages or push values into the page they
 * target, and the subscription is removed in onDestroy. The toolbar search row opens the search
 * screen, while the scan button first needs camera permission, then starts the scanner and routes
 * its result either to payment or to a web page.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.base.activity.BaseFragmentActivity;
import com.taldevan.joybuy.base.config.GlobleConstant;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.modules.main.adapter.ViewPagerAdapter;
import com.taldevan.joybuy.modules.main.bean.HomeShopClassifyInfo;
import com.taldevan.joybuy.modules.main.business.pay.PayActivity;
import com.taldevan.joybuy.modules.main.presenter.HomeNewPresenter;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScannerSonActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SearchActivity;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.weight.LoadingTip;
import com.taldevan.joybuy.weight.UToolBar;
import com.taldevan.joybuy.weight.smarttablayout.SmartTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragmentNew extends MvpFragment2<HomeNewPresenter> implements View.OnClickListener{

    @BindView(R.id.tool_bar)
    public UToolBar toolBar;
    @BindView(R.id.tab_layout)
    public SmartTabLayout tabLayout;
    @BindView(R.id.iv_more)
    public TextView ivMore;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.empty_view)
    public LoadingTip loadingTip;

    //==========================下面是搜索和扫一扫
    private static final int REQUEST_CODE_SCAN = 0;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Not bound by ButterKnife; looked up inside the toolbar's custom search view in initView, so
     * it is null until then.
     */
    RelativeLayout rlSearch;
    LinearLayout llScanSearch;

    ViewPagerAdapter viewPagerAdapter;
    /**
     * Parallel to titles: index 0 is always the recommend page and index i+1 holds the page built
     * from data[i].
     */
    List<Fragment> list_fragment = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private List<HomeShopClassifyInfo.DataBean> data;
    /**
     * Set only when a bus message changes the page, so that onPageSelected forwards tClaName once
     * and then clears it; swipes by the user leave it false.
     */
    boolean isFromCommodity = false;
    String tClaName;
    @Override
    protected int getResLayout() {
        return R.layout.layout_home_tabsmart;
    }



    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }

    @Override
    protected HomeNewPresenter createPresenter() {
        return new HomeNewPresenter(this);
    }


    public void setAdapter(List<Fragment> fragmentList, List<String> titles) {

        // Uses the activity's fragment manager, not this fragment's child manager, for the pages.
        viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);

    }

    /**
     * Runs on the main thread because it touches the ViewPager; each branch is picked by
     * message.what.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrentItem(Message message) {
        if (message.what == Constant.GOCLASSIFYTAB) {
            Bundle data = message.getData();
            String title = data.getString("fcName");
            tClaName = data.getString("tClaName");
            // Finds the page whose title matches fcName; with no match nothing happens.
            for (int i = 0; i < titles.size(); i++) {
                if (titles.get(i).equals(title)) {
                    if (viewPager.getCurrentItem() != i) {
                        isFromCommodity = true;
                        viewPager.setCurrentItem(i);
                    } else {
                        Fragment fragment = list_fragment.get(i);
                        if (fragment instanceof HotFragment)
                            ((HotFragment) fragment).setTclaName(tClaName);
                    }
                    break;
                }

            }

        } else if (message.what == 17476) {
            // Passes the string to the current page only when it is a HotFragment; the recommend
            // page ignores it.
            String data = message.getData().getString("FromFragActivity");
            Fragment fragment = list_fragment.get(viewPager.getCurrentItem());
            if (fragment instanceof HotFragment) {
                ((HotFragment) fragment).setDrawLayoutData(data);
            }

        } else if (message.what == Constant.FROMSUPERNAV) {
            // Jumps to the recommend page first, then lets it switch its own inner tab from the
            // same message.
            viewPager.setCurrentItem(0);
            Fragment fragment = list_fragment.get(0);
            if (fragment instanceof RecommendFragment)
                ((RecommendFragment) fragment).switchTabItem(message);

        }
    }

    @Override
    protected void initView() {
        toolBar.setHasBar();
        toolBar.setCustomView(R.layout.layout_home_search_bar);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setOnClickListener(v -> {
            // Maps the pager position to a data index, since page 0 has no category: current page
            // 0 or 1 gives data[0], page 3 gives data[2].
            int currentItem = viewPager.getCurrentItem() - 1 > 0 ? viewPager.getCurrentItem() - 1 : 0;
            // Guards against data not yet loaded or too short, in which case the click does
            // nothing.
            if (data != null && data.size() > currentItem) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShow", true);
                bundle.putString("title", "商品分类");
                bundle.putString("fClaName", data.get(currentItem).getFClaName());
                BaseFragmentActivity.startActivity(getActivity(), CommodityClassificationFragment.class, bundle);
            }
        });
        rlSearch = toolBar.findViewById(R.id.rl_search);
        llScanSearch = toolBar.findViewById(R.id.ll_scan_serch);
        // The check keeps a second initView from registering the same subscriber twice.
        if (!RxBus.getDefault().isRegistered(this))
            RxBus.getDefault().register(this);
        rlSearch.setOnClickListener(this);
        llScanSearch.setOnClickListener(this);
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change resets the shared drawer data so a filter chosen on one page
                // does not carry over to the next.
                GlobleConstant.DRAWER_DATA = "";
                if (isFromCommodity) {
                    isFromCommodity = false;
                    Fragment fragment = list_fragment.get(position);
                    if (fragment instanceof HotFragment)
                        ((HotFragment) fragment).setTclaName(tClaName);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts the category request; the pager stays empty until setHomeShopClassifyInfo builds
        // the pages.
        mPresenter.getClassifyList(getActivity());
    }

    /**
     * Appends rather than replaces: with three categories the lists end with four entries,
     * recommend first, and the adapter is rebuilt over them.
     */
    public void setHomeShopClassifyInfo(HomeShopClassifyInfo info) {
        loadingTip.setLoadingTip(LoadingTip.FINISH);
        data = info.getData();
        Bundle bundle_recommend = new Bundle();
        bundle_recommend.putString("name","推荐");
        // Type -1 marks the recommend page, which has no category id.
        bundle_recommend.putInt("type",-1);
        list_fragment.add(RecommendFragment.Instance(bundle_recommend));
        titles.add("推荐");
        for (int i = 0; i < info.getData().size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("name", info.getData().get(i).getFClaName());
            bundle.putInt("type", info.getData().get(i).getFClaId());
            // The sub-category list is put in the bundle as Serializable, so getChr's value must
            // be serializable at runtime or the bundle cannot be saved.
            bundle.putSerializable("level2", (Serializable) info.getData().get(i).getChr());
            list_fragment.add(HotFragment.Instance(bundle));
            titles.add(info.getData().get(i).getFClaName());
        }
        setAdapter(list_fragment, titles);
    }

    public void onFailure(String launcher) {
        loadingTip.setLoadingTip(LoadingTip.LOAD_ERROR);
        // Each retry shows the loading state and repeats the same request; a second failure comes
        // back through this method and sets the listener again.
        loadingTip.setOnReloadListener(() -> {
            loadingTip.setLoadingTip(LoadingTip.LOADING);
            mPresenter.getClassifyList(getActivity());
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops bus messages from reaching a fragment whose views are gone.
        if (RxBus.getDefault().isRegistered(this))
            RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_scan_serch:
                // Returns false when it had to prompt; the scan then starts from
                // onRequestPermissionsResult if the user grants.
                boolean cangoNext = requestPermission(new String[]{Manifest.permission.CAMERA},
                        "此功能需要相机权限", 1);
                LogUtis.e("canGo ======== "+cangoNext);
                if (cangoNext){
                    goScan();
                }else {
                    Toast.makeText(getContext(), "此功能需要相机权限", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.rl_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }


    /**
     * Returns true only when every listed permission is already held; otherwise it raises the
     * system prompt with reason and mRequestCode and returns false at once.
     */
    private boolean requestPermission(String[] permissions, String reason, int mRequestCode) {
        if (!EasyPermissions.hasPermissions(getContext(), permissions)) {//检查权限
            EasyPermissions.requestPermissions(this,
                    reason,
                    mRequestCode,
                    permissions);
            return false;
        }
        return true;
    }

    private void goScan() {
        Intent intent = new Intent(getActivity(), ScannerSonActivity.class);
        // The request code lets onActivityResult tell the scanner's result apart.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Matches the request code 1 passed from onClick; only the first grant result is
            // checked since only the camera is asked for.
            case 1:
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    Toast.makeText(getActivity(), "你拒绝了权限申请，可能无法打开相机扫码！",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or another request code is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("result_content");
                if (content != null && content.contains("xileapp://")) {
                    Intent intent = new Intent(getContext(), PayActivity.class);
                    intent.putExtra("key_intent_code", content);
                    startActivity(intent);
                } else {
                    AgentWebActivity.loadUrlAddTokent(content, getActivity());
                }
            }
        }
    }
}
