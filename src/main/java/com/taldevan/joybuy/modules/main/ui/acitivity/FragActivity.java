/*
 * Main screen that hosts five tab fragments behind a bottom navigation bar and a right-hand filter
 * drawer that only code can open. Tab changes arrive from an RxBus event, from the launching
 * intent's "changeTab" extra, or from the bar itself. MainPresenter results come back through the
 * MainView callbacks here: the app update check, the stored template, the goods-action list that
 * fills and opens the drawer, and token refresh. Drawer filters leave as JSON, either in
 * GlobleConstant.DRAWER_DATA on close or in an RxBus Message when confirmed. The drawer views
 * built in initView must exist before setListener, processLogic or monitorKeyboard touch them.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chsh.fragmentlibray.view.EasyNavigationBar;
import com.google.gson.Gson;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.appupdate.SystemUpdate;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.GlobleConstant;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.dialog.PopupDialog;
import com.taldevan.joybuy.dialog.PropDialog;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.modules.main.bean.ImageInfo;
import com.taldevan.joybuy.modules.main.bean.InviteInfo;
import com.taldevan.joybuy.modules.main.bean.MainEventBean;
import com.taldevan.joybuy.modules.main.bean.PatternInfo;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.TaskInfo;
import com.taldevan.joybuy.modules.main.bean.UpdateInfo;
import com.taldevan.joybuy.modules.main.bean.UserInfo;
import com.taldevan.joybuy.modules.main.bean.WechatInfo;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.ChatListFragment;
import com.taldevan.joybuy.modules.main.models.FilterParamsModel;
import com.taldevan.joybuy.modules.main.presenter.MainPresenter;
import com.taldevan.joybuy.modules.main.ui.fragment.CFragment;
import com.taldevan.joybuy.modules.main.ui.fragment.DFragment;
import com.taldevan.joybuy.modules.main.ui.fragment.HomeFragmentNew;
import com.taldevan.joybuy.modules.main.ui.fragment.SuperNavFragment;
import com.taldevan.joybuy.modules.main.ui.view.DrawerlayoutpLay;
import com.taldevan.joybuy.modules.main.view.MainView;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.HandleBackUtil;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.StringUtil;
import com.taldevan.joybuy.weight.GoUserCenterDialog;
import com.talromex.commonlibrary.utils.PermissionUtils;
import com.talromex.commonlibrary.utils.SharedPreferencesUtil;
import com.taobao.sophix.SophixManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 *@desc 主界面
 */
public class FragActivity extends MvpActivity<MainPresenter> implements MainView {

    /**
     * Built in processLogic from the tab arrays and the fragment list; other screens reach it
     * through getNavigationBar.
     */
    public EasyNavigationBar navigationBar;

    //底部导航栏的标题
    private String[] tabText = {"首页", "活动导航", "喜乐管家", "社群", "我的"};
    //未选中
    private int[] normalIcon = {R.drawable.index, R.drawable.home_tab2, R.drawable.guangjia_n, R.drawable.message, R.drawable.me};
    //选中状态
    private int[] selectIcon = {R.drawable.index1, R.drawable.home_tab_2_selector, R.drawable.guangjia_y, R.drawable.message1, R.drawable.me1};

    /**
     * Tab fragments in display order: home, bFragment, aFragment, cFragment, dFragment. Index i
     * must line up with tabText[i], normalIcon[i] and selectIcon[i], so all five stay in step.
     */
    private List<Fragment> fragments = new ArrayList<>();
    public HomeFragmentNew homeFragment;//首页fragment
    public SuperNavFragment bFragment;
    public CFragment cFragment;
    public DFragment dFragment;
    public ChatListFragment aFragment;

    /**
     * Static, so it is shared by every instance of this activity; onStop dismisses it whenever it
     * is showing.
     */
    public static PopupDialog dialog;
    public ClipboardManager cm;
    private Intent mIntent;
    /**
     * Time in milliseconds of the last back press that showed the quit toast; 0 until the first
     * one.
     */
    private long nowTime;
    private View view;
    /**
     * Written by the global layout listener from monitorKeyboard and read through
     * getKeyboardHeight; 0 until the first layout pass.
     */
    private int keyboardHeight;
    private DrawerLayout drawerLayout;
    private DrawerlayoutpLay menuHeaderView;
    private RelativeLayout navigationView;
    /**
     * Request code passed with the storage permission request in the update dialog.
     */
    private int START_STORAGE = 1;

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.activity_test);
        setStatusBarImmerse();
        navigationBar = findViewById(R.id.navigationBar);

        drawerLayout = (DrawerLayout) findViewById(R.id.dl_parent);
        navigationView = (RelativeLayout) findViewById(R.id.nav_view);
        // Locking the right drawer closed stops the user from swiping it open, so it only opens
        // through openMenu.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        menuHeaderView = new DrawerlayoutpLay(this);
        navigationView.addView(menuHeaderView);
        // Listens so that every close, by back press, the confirm button or code, republishes the
        // current filter.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
                                           @Override
                                           public void onDrawerSlide(View drawerView, float slideOffset) {

                                           }

                                           @Override
                                           public void onDrawerOpened(View drawerView) {


                                           }
                                           @Override
                                           public void onDrawerClosed(View drawerView) {
                                               // Reads the live filter model from the drawer's
                                               // adapter, so the edits written back below change
                                               // that same object.
                                               FilterParamsModel filterParames = menuHeaderView.drawerLayoutpLayAdapter.getFilterParames();
                                               String minPrice = filterParames.getMinPrice();
                                               String maxPrice = filterParames.getMaxPrice();
                                               String minFansNum = filterParames.getMinFansNum();
                                               String maxFansNum = filterParames.getMaxFansNum();
                                               String minFaceAmount = filterParames.getMinFaceAmount();
                                               String maxFaceAmount = filterParames.getMaxFaceAmount();
                                               String minCommissionRate = filterParames.getMinCommissionRate();
                                               String maxCommissionRate = filterParames.getMaxCommissionRate();

                                               // Each range pair goes through
                                               // StringUtil.dealWithMinAndMax, and element 0 and
                                               // element 1 of the result become the new minimum and
                                               // maximum.
                                               String[] strings = StringUtil.dealWithMinAndMax(minPrice, maxPrice);
                                               String[] strings1 = StringUtil.dealWithMinAndMax(minFansNum, maxFansNum);
                                               String[] strings2 = StringUtil.dealWithMinAndMax(minFaceAmount, maxFaceAmount);
                                               String[] strings3 = StringUtil.dealWithMinAndMax(minCommissionRate, maxCommissionRate);

                                               filterParames.setMinPrice(strings[0]);
                                               filterParames.setMaxPrice(strings[1]);

                                               filterParames.setMinFansNum(strings1[0]);
                                               filterParames.setMaxFansNum(strings1[1]);

                                               filterParames.setMinFaceAmount(strings2[0]);
                                               filterParames.setMaxFaceAmount(strings2[1]);

                                               filterParames.setMinCommissionRate(strings3[0]);
                                               filterParames.setMaxCommissionRate(strings3[1]);
                                               Gson gson = new Gson();
                                               String globleFilter = null;
                                               globleFilter = filterParames != null ? gson.toJson(filterParames) : "";
                                               // Keeps the filter as JSON in a global field, for
                                               // code outside this activity to read after the
                                               // drawer closes.
                                               GlobleConstant.DRAWER_DATA = globleFilter;
                                           }

                                           @Override
                                           public void onDrawerStateChanged(int newState) {
                                           }
                                       }

        );
    }

    /**
     * 切换Fragment
     *
     * @param bean 事件，what 为 Constant.MAIN_SWITCH_EVENT 时才处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTab(MainEventBean bean) {
        // One RxBus channel carries several MainEventBean kinds, so any event whose what differs
        // from MAIN_SWITCH_EVENT is ignored.
        if (Constant.MAIN_SWITCH_EVENT != bean.what)
            return;

        int index = bean.index;
        // The bound check against fragments.size() keeps the bar from being asked for a tab past
        // the fifth; with five fragments, index 7 is skipped.
        if (null != navigationBar && index < fragments.size()) {
            navigationBar.selectTab(index);
        }
        // Index 1 is bFragment, which has sub-tabs of its own. A non-negative index1 picks a
        // sub-tab by position, and otherwise pfId picks it by id; for example index 1 with index1
        // -1 and some pfId routes to selectTabByPfid.
        if (index == 1) {
            if (null != bFragment) {
                if (bean.index1 >= 0) {
                    bFragment.selectTab(bean.index1);
                } else {
                    bFragment.selectTabByPfid(bean.pfId);
                }
            }
        }
    }

    @Override
    protected void setListener() {

        // The check avoids a second registration if setListener runs again; onDestroy undoes it.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }

        // Confirming in the drawer serializes the filter, with null becoming an empty string,
        // closes the drawer, and posts it on RxBus for subscribers.
        menuHeaderView.setClickSureCallBack(new DrawerlayoutpLay.ClickSureCallBack() {
            @Override
            public void setupClickSure(FilterParamsModel filterParams) {
                String globleFilter;
                if (filterParams != null) {
                    Gson gson = new Gson();
                    globleFilter = gson.toJson(filterParams);
                } else {
                    globleFilter = "";
                }
                LogUtis.e("dev ======gson ==  " + globleFilter);
                closeMenu();
                Message message = Message.obtain();
                // Subscribers pick this message out by the code 17476 and read the JSON under the
                // bundle key "FromFragActivity".
                message.what = 17476;
                Bundle bundle = new Bundle();
                bundle.putString("FromFragActivity", globleFilter);
                message.setData(bundle);
                RxBus.getDefault().post(message);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the onResume that follows reads the new "changeTab" extra
        // and not the old one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mIntent = getIntent();
            if (mIntent != null) {
                // A missing extra gives 0, so any intent without "changeTab" selects the first
                // tab.
                int anInt = mIntent.getIntExtra("changeTab", 0);
                navigationBar.selectTab(anInt);
                // Clearing the intent makes getIntent return null on later resumes, so coming back
                // to the screen keeps the tab the user left open.
                this.setIntent(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag stays true until initGetTextDes shows its dialog, so the request repeats on
        // every onStart until one succeeds.
        boolean firstenter = SharedPreferencesUtil.getBooleanSharedPreferences(this, "Enterationr", "first_enter");
        if (firstenter) {
            initGetTextDes();
        }
    }

    private void initGetTextDes() {
        // Removing the dots from the version string gives "231", and parsing that gives 231 for
        // the request.
        String replace = "2.3.1".replace(".", "");
        Integer liscenseVersion = Integer.parseInt(replace);
        addSubscription(apiService().getTextDes("android", liscenseVersion), new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responsebody) {
                        if (responsebody == null) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(responsebody.string());
                            // Only code 0 with a non-empty data field shows the dialog and clears
                            // the first-enter flag; any other reply leaves the flag set for the
                            // next try.
                            if (obj.optInt("code") == 0) {
                                String data = obj.optString("data");
                                if (TextUtils.isEmpty(data))
                                    return;
                                GoUserCenterDialog goUserCenterDialog = new GoUserCenterDialog(FragActivity.this, false, data);
                                goUserCenterDialog.showDialog();
                                SharedPreferencesUtil.setBooleanSharedPreferences(FragActivity.this, "Enterationr", "first_enter", false);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the shared static dialog so it does not outlast the activity's visible period.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void processLogic(Bundle bundle) {
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Needs drawerLayout from initView, because the layout listener is attached to it.
        monitorKeyboard();

        homeFragment = new HomeFragmentNew();
        bFragment = new SuperNavFragment();
        cFragment = new CFragment();
        dFragment = new DFragment();
        fragments.add(homeFragment);
        fragments.add(bFragment);
        aFragment = new ChatListFragment();
        fragments.add(aFragment);
        fragments.add(cFragment);
        fragments.add(dFragment);
        // Hands the bar the titles, both icon sets and the fragment list, with fragments added to
        // the fragment manager rather than replaced, and tab scrolling off; the click listener
        // returns false for every position.
        navigationBar
                .titleItems(tabText)
                .selectTextColor(getResources().getColor(R.color.color_ef4454))
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .addAsFragment(true) //如果fragment是用add的方式添加进activity, 需要为true
                .mode(0)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(false) //是否可以点击滑动动画
                .onTabClickListener((view, position) -> false)
                .build();
        // Asks the patch manager to look for and load a new patch at startup.
        SophixManager.getInstance().queryAndLoadNewPatch(); // 主动请求补丁更新

        //检查是否APK更新
        mPresenter.checkApkUpdate();
        mPresenter.updatePattern();//获取模板
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary), 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setStatusBarTitleVisable(true);
        setStatusBarTitle("首页");
    }

    private void monitorKeyboard() {

        final View myLayout = getWindow().getDecorView();
        // Runs on every layout pass, so keyboardHeight follows the keyboard as it opens and
        // closes.
        drawerLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    private
                    int statusBarHeight;

                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        drawerLayout.getWindowVisibleDisplayFrame(rect);
                        // contentHeight 应用范围的高度
                        int contentHeight = myLayout.getRootView().getHeight();
                        // 软键盘的高度 = 应用范围的高度 - 应用显示的高度
                        int softHeight = contentHeight - (rect.bottom - rect.top);

                        if (softHeight > 100)
                            statusBarHeight = 0;
                        try {
                            // Reads the status bar height id by reflection on an internal dimen
                            // class; if that throws, statusBarHeight keeps its earlier value.
                            Class<?> c = Class.forName("com.android.internal.R$dimen");
                            Object obj = c.newInstance();
                            Field field = c.getField("status_bar_height");
                            int x = Integer.parseInt(field.get(obj).toString());
                            statusBarHeight = getResources().getDimensionPixelSize(x);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Continuing the example, a status bar of 60 pixels leaves keyboardHeight
                        // at 740.
                        keyboardHeight = softHeight - statusBarHeight;
                    }
                });
    }


    private void showChatView() {
        LogUtis.d("跳转聊天界面");
        startActivitySlide(ChatNewAcitivity.class);
    }

    /**
     * Gives the value from the most recent layout pass; the activity keeps no other copy.
     */
    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_1:
                tost("我是第一个");
                break;
            case R.id.menu_2:
                tost("我是第二个");
                break;
            case R.id.menu_3:
                tost("我是第三个");
                break;
            case R.id.menu_4:
                tost("我是第四个");
                break;
            case android.R.id.home:
                finish();
                break;
        }
        // Every item counts as handled, and the home item also finishes the activity.
        return true;
    }

    public EasyNavigationBar getNavigationBar() {
        return navigationBar;
    }

    @Override
    public void onBackPressed() {
        // An open filter drawer takes the back press first, and the activity stays open.
        if (drawerLayout.isDrawerOpen(Gravity.END)){
            closeMenu();
        }else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            System.out.println(dm.density);
            System.out.println(dm.densityDpi);
            LogUtis.e("Test 返回");
            // When HandleBackUtil reports the press as handled, nothing else happens.
            if (HandleBackUtil.handleBackPress(this)) {
                return;
            } else {
                LogUtis.e("Test 返回1");
                // Leaving needs two presses within 2000 ms. A first press at 10000 with nowTime 0
                // shows the toast and stores 10000; a second at 11500 is 1500 ms later, so
                // super.onBackPressed runs.
                if (System.currentTimeMillis() - nowTime > 2000) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.tv_quit_tip), Toast.LENGTH_SHORT).show();
                    nowTime = System.currentTimeMillis();
                } else {
                    super.onBackPressed();
                }
            }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void successGetUpdate(final UpdateInfo updateInfo) {
        try {
            if (!TextUtils.isEmpty(updateInfo.getVersion())) {
                String server_version = updateInfo.getVersion();
                Logger.e("当前服务器版本:" + server_version);
                if (compareVersion(server_version, "2.3.1") > 0) {
                    final PropDialog propDialog = new PropDialog(this);
                    propDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // From API 23 the storage permission is checked at run time. Without
                            // it, permission is requested with START_STORAGE and the dialog stays
                            // open; with it, or on older systems, the dialog closes and a download
                            // notification for updateInfo.getAddress() is posted.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (PermissionUtils.checkPermissions(ChainApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    //checkPermissions   true：表示有对应权限  false：表示没有对应权限
                                    propDialog.dismiss();
                                    SystemUpdate.showNotification(ChainApp.getInstance(),
                                            ChainApp.getInstance().getResources().getString(R.string.app_name),
                                            updateInfo.getAddress(), false
                                    );
                                } else {
                                    PermissionUtils.requestPermissions(FragActivity.this, START_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            } else {
                                propDialog.dismiss();
                                SystemUpdate.showNotification(ChainApp.getInstance(),
                                        ChainApp.getInstance().getResources().getString(R.string.app_name),
                                        updateInfo.getAddress(), false
                                );
                            }
                        }
                    });

                    propDialog.setOnNegitiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            propDialog.cancel();
                        }
                    });
                    propDialog.show();
                }

            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares dot-separated numeric versions part by part and treats missing parts as 0. "2.10"
     * against "2.3.1" gives 1 because 10 > 3, and "2.3" against "2.3.0" gives 0. A non-numeric
     * part throws NumberFormatException.
     */
    static int compareVersion(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public void successUploadImage(ImageInfo imageInfo) {

    }

    @Override
    public void failurePost() {

    }


    @Override
    public void successPost() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void onError(String error) {

        // A host-resolution failure shows the localized network error string; any other message is
        // shown as it is.
        if (error != null && error.contains("Unable to resolve host")){
            Toast.makeText(this, getResources().getString(R.string.http_error), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void successUpdatePattern(PatternInfo info) {
        // Stores the template as JSON under "pattern_str" in the application preferences, for
        // later reads.
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "pattern_str", new Gson().toJson(info));
    }

    @Override
    public void successGetTask(TaskInfo taskInfo) {
    }

    @Override
    public void successGetInvite(InviteInfo info) {

    }

    @Override
    public void successGetInviteCode(String info) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetInvite() {

    }

    @Override
    public void successInvite(String info) {

    }


    @Override
    public void successGetBindWechat(WechatInfo wechatInfo) {

    }

    @Override
    public void failureGetBindWechat(WechatInfo wechatInfo) {

    }

    /**
     * Fills and opens the drawer; this is the end of the chain that setDrawResult starts.
     */
    @Override
    public void successToGetGoodsAction(GoodsActionInfo info) {
        List<GoodsActionInfo.DataBean> data = info.getData();
        openMenu();
        menuHeaderView.setData(data);
    }


    @Override
    public void successToBindWechat(WechatInfo info) {

    }

    @Override
    public void failureToBindWechat(WechatInfo info) {

    }

    @Override
    public void successGetUserInfo(UserInfo info) {
    }


    @Override
    public void toUpdateToken() {
        // Both tokens default to an empty string when absent, and each is DES-encrypted before the
        // refresh request.
        String longToken = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "long_token", "");
        String shortToken = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        mPresenter.getToken(DESUtil.encrypt(longToken), DESUtil.encrypt(shortToken));
    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo info) {
        //更新本地token
        SplashActivity.saveToken(info);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onFailureGetToken(String error) {
        // A failed refresh clears the stored tokens and sends the user to the login screen, ending
        // this activity.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        SplashActivity.clearToken();
        startActivityFade(PwdQQLoginActivity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in setListener, so RxBus no longer holds this activity once it
        // is destroyed.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Hides the keyboard first, so no open input is left over the content once the drawer closes.
     */
    public void closeMenu() {
        hideKeyboard();
        drawerLayout.closeDrawer(Gravity.END);
    }

    public void openMenu() {
        drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Logs the three choices and asks the presenter for matching goods actions; the reply arrives
     * in successToGetGoodsAction, which opens the drawer.
     */
    public void setDrawResult(String topItemId, String assistantItemId, int mCurSortType) {
        LogUtis.e("topClassifyId ---------> " + topItemId);
        LogUtis.e("secondClassifyId ---------> " + assistantItemId);
        LogUtis.e("sortType ---------> " + mCurSortType);
        mPresenter.toGetGoodsAction(this, topItemId, assistantItemId, mCurSortType);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard hides whichever view holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

}
