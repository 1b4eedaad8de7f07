/*
 * Hosts a web page in a fragment and exposes a JavaScript bridge named "joybuy" that lets the page
 * call native code. Subclasses supply the layout, the root container, the start URL and their own
 * view setup. onCreateView inflates the layout, runs initView, then builds the AgentWeb view into
 * the container from getRootLayout and loads the URL. Bridge methods are called on a WebView
 * background thread, so the ones that touch views post work to the main thread. Results go back to
 * the page as return values or as JavaScript calls made through quickCallJs.
 */
package com.taldevan.joybuy.base.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.NestedScrollAgentWebView;
import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SplashActivity;
import com.taldevan.joybuy.utii.AppUtil;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.DataCleanManager;
import com.taldevan.joybuy.utii.DeviceUtil;
import com.taldevan.joybuy.utii.HandleBackInterface;
import com.taldevan.joybuy.utii.MyWebChromeClientUtil;
import com.taldevan.joybuy.utii.SpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Abstract base for web-backed screens. Through HandleBackInterface, onBackPressed returns true
 * when the web page has consumed the back press and false when the host should handle it.
 */
public abstract class BaseWebFragment extends Fragment implements HandleBackInterface {

    /**
     * Request code used by both notification-settings launches in toOpenNotify; onActivityResult
     * matches it to re-check whether notifications are enabled.
     */
    private static final int REQ_NOTIFY_PERMISSION = 3;
    /**
     * Set only in onCreateView; the lifecycle overrides, onBackPressed and most bridge methods
     * dereference it, so they assume the view has been created.
     */
    public AgentWeb mAgentWeb;
    /**
     * Assigned before initView runs, so subclasses can look up their child views from it there.
     */
    public View view;
    /**
     * Chrome client built with the hosting activity and handed to AgentWeb as the page's
     * WebChromeClient.
     */
    public MyWebChromeClientUtil mMyWebChromeClientUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent; the fragment framework attaches the returned view to the
        // container itself.
        view = inflater.inflate(getResLayout(), null);

        // Must run before getRootLayout is called below, since subclasses may resolve that
        // container here.
        initView();

        mMyWebChromeClientUtil = new MyWebChromeClientUtil(getActivity());

        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
        );

        lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());   // Configure the behavior here
        // A nested-scrolling WebView, so page scrolling can take part in the surrounding
        // coordinator layout's scroll handling.
        NestedScrollAgentWebView mWebView = new NestedScrollAgentWebView(view.getContext());

        // Builds the web view inside the subclass container with match-parent LinearLayout params
        // and the library's default progress bar. It binds JsInterface under the name "joybuy"
        // with the application context and uses web_error_page when the main frame fails. The user
        // is asked before a link opens another app. go loads getUrl right away, so the URL must be
        // ready when onCreateView runs.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(getRootLayout(), new LinearLayout.LayoutParams(-1, -1))  //传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .setWebView(mWebView)
                .setWebChromeClient(mMyWebChromeClientUtil)
                .addJavascriptInterface("joybuy", new JsInterface(ChainApp.getInstance()))
                .setMainFrameErrorView(R.layout.web_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready()
                .go(getUrl());

        return view;
    }

    /**
     * Layout resource inflated into view.
     */
    protected abstract int getResLayout();

    /**
     * Hook for subclass view setup; view is already inflated when it is called.
     */
    protected abstract void initView();

    /**
     * Start URL for the page; changeTab also reloads it.
     */
    protected abstract String getUrl();

    /**
     * Container that receives the web view; it is read after initView.
     */
    protected abstract ViewGroup getRootLayout();

    /**
     * One listener shared by all four shareAction variants; it reports the outcome of the
     * per-platform share as a long toast on the hosting activity.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.e("分享成功");
            Toast.makeText(getActivity(), "操作完成，请查看是否分享成功!", Toast.LENGTH_LONG).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.e("分享失败");
            Toast.makeText(getActivity(), "分享失败!" + t.getMessage(), Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.e("分享取消");
            Toast.makeText(getActivity(), "分享取消!", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shares a web link. The first ShareAction only opens a board with five platforms. The link is
     * built and sent only when the user taps a platform: a new ShareAction carries the URL, title,
     * description and a thumbnail loaded from imgUrl.
     */
    public void shareAction(final String title, final String url, final String imgUrl, final String desc) {
        try {

            ShareAction action = new ShareAction(getActivity()).withText("开始分享");
            action.setDisplayList(SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.SINA);
            // The outer action has the same listener, so outcomes reported on the board itself
            // also produce toasts.
            action.setCallback(shareListener);
            action.setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    Logger.e("------------开始分享------------");
                    UMImage image = new UMImage(getActivity(), imgUrl);
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(desc);//描述
                    new ShareAction(getActivity()).setPlatform(share_media)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                }
            });
            // Shows the board; nothing is shared until onclick fires for the chosen platform.
            action.open();

        } catch (Exception e) {
            // Any exception while building or opening the board is only printed, so the page gets
            // no feedback.
            e.printStackTrace();
        }
    }

    /**
     * Shares a fixed download-page link, titled with the app name string, with the given drawable
     * resource as thumbnail and a fixed description.
     */
    public void shareAction(final int drawable) {
        try {

            ShareAction action = new ShareAction(getActivity()).withText("开始分享");
            action.setDisplayList(SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.SINA);
            action.setCallback(shareListener);
            action.setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    Logger.e("------------开始分享------------");
                    UMImage image = new UMImage(getActivity(), drawable);
                    UMWeb web = new UMWeb("http://download.example/app/getAPP.html");
                    web.setTitle(getResources().getString(R.string.app_name));//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription("分享好物，一起赚钱！");//描述
                    new ShareAction(getActivity()).setPlatform(share_media)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                }
            });
            action.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares an image alone, loaded from imgUrl, with no link or title.
     */
    public void shareAction(final String imgUrl) {
        try {

            ShareAction action = new ShareAction(getActivity()).withText("开始分享");
            action.setDisplayList(SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.SINA);
            action.setCallback(shareListener);
            action.setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    Logger.e("------------开始分享------------");
                    UMImage image = new UMImage(getActivity(), imgUrl);
                    new ShareAction(getActivity()).setPlatform(share_media)
                            .withMedia(image)
                            .setCallback(shareListener).share();
                }
            });
            action.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a snapshot of the current web view. The bitmap is taken before the board opens, so
     * the shared image shows the page as it was when the share was requested, not when a platform
     * is tapped.
     */
    public void shareAction() {

        try {
            // The drawing cache must be enabled and built before getDrawingCache returns a
            // rendered bitmap of the view.
            mAgentWeb.getWebCreator().getWebView().setDrawingCacheEnabled(true);
            mAgentWeb.getWebCreator().getWebView().buildDrawingCache();
            final Bitmap bitmap = mAgentWeb.getWebCreator().getWebView().getDrawingCache();

            ShareAction action = new ShareAction(getActivity()).withText("开始分享");
            action.setDisplayList(SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.SINA);
            action.setCallback(shareListener);
            action.setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    Logger.e("------------开始分享------------");
                    UMImage image = new UMImage(getActivity(), bitmap);
                    new ShareAction(getActivity()).setPlatform(share_media)
                            .withMedia(image)
                            .setCallback(shareListener).share();
                }
            });
            action.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the page that notifications are on by calling its getNotifyOpened function with "1";
     * onActivityResult calls it after the settings screen returns.
     */
    public void getNotifyOpened() {
        Logger.e("------发送通知开启------");
        mAgentWeb.getJsAccessEntrace().quickCallJs("getNotifyOpened", "1");
    }

    /**
     * Opens the URL with whatever app handles ACTION_VIEW. With no matching app, startActivity
     * throws; the bridge callers wrap this in try/catch.
     */
    public void toBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getActivity().startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        // Resumes the web view's timers and rendering before the fragment's own resume.
        mAgentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();

    }

    @Override
    public void onPause() {
        // Pauses the web view before the fragment itself pauses.
        mAgentWeb.getWebLifeCycle().onPause(); //暂停
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Frees the web view through AgentWeb when the fragment is destroyed.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();

    }

    @Override
    public boolean onBackPressed() {

        // With no loaded URL, the press is left to the host.
        if (null == mAgentWeb.getWebCreator().getWebView().getUrl()) {
            return false;
        }
        // The back press is consumed only when two things hold: the URL contains none of the five
        // root-page markers, and AgentWeb can step back. The && short-circuits, so back() is never
        // tried on a root page. Example: ".../mallMain" returns false and the host handles the
        // press; a detail page with history goes back and returns true.
        if (!(mAgentWeb.getWebCreator().getWebView().getUrl().contains("mallMain") ||
                mAgentWeb.getWebCreator().getWebView().getUrl().contains("gongList") ||
                mAgentWeb.getWebCreator().getWebView().getUrl().contains("cmutList") ||
                mAgentWeb.getWebCreator().getWebView().getUrl().contains("groupList") ||
                mAgentWeb.getWebCreator().getWebView().getUrl().contains("personal")) && mAgentWeb.back()) {

            Logger.e("xxxxxxxxxxxxxxxxxxxxxxxxxxxx");
            try {
                // After going back, notifies the page through its getJsBack function; a failed
                // call is printed and the press still counts as consumed.
                mAgentWeb.getJsAccessEntrace().quickCallJs("getJsBack");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Alibaba login SDK, whose login flow finishes through this
        // callback.
        CallbackContext.onActivityResult(getActivity(), requestCode, resultCode, data);

        // The share SDK also needs activity results to complete some platform flows.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);

        // The result code is ignored; the notification state is read again directly.
        if (requestCode == REQ_NOTIFY_PERMISSION) {

            if (true == NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                Logger.e("获取到通知权限!");
                getNotifyOpened();
            } else {
                Logger.e("未获取到通知权限!");
            }
        }
    }

    /**
     * Non-static so its methods can use the fragment's getActivity, getContext, mAgentWeb, getUrl
     * and shareAction. mContext is the application context passed in onCreateView, so it outlives
     * the activity and is used for preferences and toasts in async callbacks.
     */
    public class JsInterface {

        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        /**
         * 获取缓存
         */
        @JavascriptInterface
        public String getSDCache() {
            Logger.e("------收到获取缓存请求------");
            try {
                // Gets the cache size as a formatted string; "0 KB" is returned to the page as "",
                // and so is any exception.
                String cache = DataCleanManager.getTotalCacheSize(getContext());

                if ("0 KB".equals(cache)) {
                    return "";
                } else {
                    return cache;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        /**
         * 清除缓存
         */
        @JavascriptInterface
        public void clearSDCache() {
            Logger.e("------收到清除缓存请求------");
            try {

                // Failures are only printed; the page gets no result from this call.
                DataCleanManager.clearAllCache(getContext());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取设备信息: androidid
         */
        @JavascriptInterface
        public String getDeviceInfo() {
            Logger.e("------收到获取设备信息请求------");

            try {

                // Returns the Android ID; if reading it throws, the IMEI is returned instead.
                return DeviceUtil.getAndroidId(getContext());

            } catch (Exception e) {

                e.printStackTrace();

                return DeviceUtil.getIMEI(getContext());

            }
        }


        /**
         * 淘宝登录
         */
        @JavascriptInterface
        public String loginTB() {

            Logger.e("------收到淘宝登录请求------");

            try {

                // Shows the SDK login UI and returns "" at once, before the login finishes. The
                // outcome appears only as a toast and a log line; it is not passed back to the
                // page.
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                alibcLogin.showLogin(getActivity(), new AlibcLoginCallback() {
                    @Override
                    public void onSuccess() {

                        Toast.makeText(getContext(), "登录成功 ", Toast.LENGTH_LONG).show();
                        Logger.i("获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(getContext(), "登录失败 ", Toast.LENGTH_LONG).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * 唤起淘宝转链宝贝详情h5 convert
         */
        @JavascriptInterface
        public void convertTBUrl(String url) {

            Logger.e("------收到淘宝转链请求 convert------" + url);
            try {

                // Reads the stored user id. When it is empty, the tokens are cleared, login starts
                // as a new task and this activity finishes. This needs the host to be a
                // BaseActivity.
                String user_id = (String) SpUtils.get(mContext, SpConfig.SP_APPLICATION, "user_id", "");

                if (TextUtils.isEmpty(user_id)) {
                    SplashActivity.clearToken();
                    ((BaseActivity) getActivity()).startActivityClearTask(PwdQQLoginActivity.class);
                    getActivity().finish();
                } else {

                    // Asks the backend to convert the link for this user, asynchronously. A body
                    // with code 200 or 501 counts as usable. Example: code 501 still opens the
                    // returned item URL; code 500 or a null body shows the retry toast instead.
                    ApiClient.retrofit().create(ApiService.class).toRebate(user_id, url, 0).enqueue(new Callback<RebateInfo>() {

                        @Override
                        public void onResponse(Call<RebateInfo> call, Response<RebateInfo> response) {

                            if (response.body() == null ||
                                    (response.body().getCode() != 200 &&
                                    response.body().getCode() != 501)) {

                                Toast.makeText(mContext, "网络失败，请重试！", Toast.LENGTH_SHORT).show();
                            } else {

                                // Opens the converted item URL from the response data in native
                                // mode; the trade callbacks only log.
                                AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                                AlibcTrade.show(getActivity(), new AlibcPage(response.body().getData().getItem_url()), alibcShowParams, null, null, new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(TradeResult tradeResult) {
                                        //交易成功

                                        Logger.i("tradeResult:" + tradeResult);
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        //交易失败

                                        Logger.e("tradeResult:" + msg);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Call<RebateInfo> call, Throwable t) {

                            // Network failure shows the same retry toast as an unusable response.
                            Toast.makeText(mContext, "网络失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 打开淘宝详情页 Detail
         */
        @JavascriptInterface
        public String openTBDetail(String url) {

            Logger.e("------收到淘宝详情页面请求 Detail------" + url);
            try {

                // Opens an item detail page by URL with automatic open type, and returns "" before
                // the page is shown.
                AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                AlibcTrade.show(getActivity(), new AlibcDetailPage(url), alibcShowParams, null, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(TradeResult tradeResult) {
                        //交易成功
                        Logger.i("tradeResult:" + tradeResult);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //交易失败
                        Logger.e("tradeResult:" + msg);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * 打开淘宝页 Url
         */
        @JavascriptInterface
        public void openTBUrl(String url, int type) {

            Logger.e("------收到淘宝页面请求 Url------" + url + "  type:" + type);
            try {

                // Type selects the action. 0 launches the installed app or opens a fixed mobile
                // site. 1 opens url in the browser. 2 opens url through the trade SDK in native
                // mode. 3 copies url to the clipboard and launches the app, or shows a toast when
                // it is missing. Any other type does nothing.
                if (type == 0) {
                    if (AppUtil.isPkgInstalled(getContext(), "com.taobao.taobao")) {
                        AppUtil.startApp(getContext(), "com.taobao.taobao");
                    } else {
                        Uri uri = Uri.parse("https://h5.m.taobao.com/?sprefer=sypc00");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Fragment.startActivity; this needs the fragment to be attached.
                        startActivity(intent);
                    }
                } else if (1 == type) {
                    toBrowser(url);
                } else if (2 == type) {
                    AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                    AlibcTrade.show(getActivity(), new AlibcPage(url), alibcShowParams, null, null, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(TradeResult tradeResult) {
                            //交易成功
                            Logger.i("tradeResult:" + tradeResult);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            //交易失败
                            Logger.e("tradeResult:" + msg);
                        }
                    });
                } else if (3 == type) {
                    // The app must be installed before url is copied, so nothing goes to the
                    // clipboard when the toast is shown.
                    if (AppUtil.isPkgInstalled(getContext(), "com.taobao.taobao")) {
                        //获取ClipboardManager系统服务
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        //粘贴板中添加数据
                        cmb.setText(url);
                        AppUtil.startApp(getContext(), "com.taobao.taobao");
                    } else {
                        Toast.makeText(getContext(), "请先安装淘宝应用", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 打开京东页 url
         */
        @JavascriptInterface
        public void openJDUrl(String url, int type) {

            Logger.e("------收到京东页面请求 url------" + url + "  type:" + type);
            try {
                // Same type scheme as openTBUrl except that type 2 is not handled here, so 2 and
                // any other value do nothing.
                if (type == 0) {
                    if (AppUtil.isPkgInstalled(getContext(), "com.jingdong_ic.app.mall")) {
                        AppUtil.startApp(getContext(), "com.jingdong_ic.app.mall");
                    } else {
                        Uri uri = Uri.parse("https://m.jd.com/?ad_od=3&cu=true&utm_source=baidu-pinzhuan&utm_medium=cpc&utm_campaign=t_288551095_baidupinzhuan&utm_term=ba6fb982ce824f8382e493214bab3b10_0_74a26fc54a2a42aa8f0783e1eeb5d717");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else if (1 == type) {
                    toBrowser(url);
                } else if (3 == type) {

                    if (AppUtil.isPkgInstalled(getContext(), "com.jingdong_ic.app.mall")) {

                        //获取ClipboardManager系统服务
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        //粘贴板中添加数据
                        cmb.setText(url);

                        AppUtil.startApp(getContext(), "com.jingdong_ic.app.mall");
                    } else {
                        Toast.makeText(getContext(), "请先安装京东应用", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 打开唯品会页 url
         */
        @JavascriptInterface
        public void openVIPUrl(String url, int type) {

            Logger.e("------收到唯品会页面请求 url------" + url + "  type:" + type);
            try {
                // Same dispatch as openJDUrl for a different package: 0 launches or falls back to
                // a fixed site, 1 uses the browser, 3 copies and launches, others are ignored.
                if (type == 0) {
                    if (AppUtil.isPkgInstalled(getContext(), "com.achievo.vipshop")) {
                        AppUtil.startApp(getContext(), "com.achievo.vipshop");
                    } else {
                        Uri uri = Uri.parse("https://m.vip.com/?has_wakeup_quickapp=true&source=www");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else if (1 == type) {
                    toBrowser(url);
                } else if (3 == type) {

                    if (AppUtil.isPkgInstalled(getContext(), "com.achievo.vipshop")) {

                        //获取ClipboardManager系统服务
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        //粘贴板中添加数据
                        cmb.setText(url);

                        AppUtil.startApp(getContext(), "com.achievo.vipshop");
                    } else {
                        Toast.makeText(getContext(), "请先安装唯品会应用", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 打开拼多多页 url
         */
        @JavascriptInterface
        public void openPDDUrl(String url, int type) {

            Logger.e("------收到拼多多页面请求 url------" + url + "  type:" + type);
            try {
                // Same dispatch as openJDUrl: 0 launches the app or opens a fixed site, 1 uses the
                // browser, 3 copies and launches, other types are ignored.
                if (type == 0) {
                    if (AppUtil.isPkgInstalled(getContext(), "com.xunmeng.pinduoduo")) {
                        AppUtil.startApp(getContext(), "com.xunmeng.pinduoduo");
                    } else {
                        Uri uri = Uri.parse("http://mobile.yangkeduo.com/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else if (1 == type) {
                    toBrowser(url);
                } else if (3 == type) {

                    if (AppUtil.isPkgInstalled(getContext(), "com.xunmeng.pinduoduo")) {
                        //获取ClipboardManager系统服务
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        //粘贴板中添加数据
                        cmb.setText(url);

                        AppUtil.startApp(getContext(), "com.xunmeng.pinduoduo");
                    } else {
                        Toast.makeText(getContext(), "请先安装拼多多应用", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取客户端令牌 short_token
         */
        @JavascriptInterface
        public String getTokenFromClient() {

            Logger.e("-------------getTokenFromClient---------------");

            // Returns the stored short token, or "" when none has been saved.
            String shortToken = (String) SpUtils.get(mContext, SpConfig.SP_APPLICATION, "short_token", "");

            Logger.e("-------------getTokenFromClient---------------");

            return shortToken;
        }

        /**
         * 给客户端传输令牌 long_token
         * 根据长令牌，重新生成短令牌使用
         */
        @JavascriptInterface
        public void toRefreshToken(String shortToken) {

            Logger.e("-------------toRefreshToken---------------");

            // The stored long token ("" if absent) and the short token from the page are both
            // encrypted with DESUtil before they are sent, with the action name "refreshToken".
            String longToken = (String) SpUtils.get(mContext, SpConfig.SP_APPLICATION, "long_token", "");

            ApiClient.retrofit().create(ApiService.class).toRefreshToken("refreshToken", DESUtil.encrypt(longToken), DESUtil.encrypt(shortToken)).enqueue(new Callback<ResultInfo>() {

                @Override
                public void onResponse(Call<ResultInfo> call, Response<ResultInfo> response) {

                    // A missing body counts as a failed refresh: the page gets
                    // getRefreshResult('1') and can decide what to do, and the user stays logged
                    // in.
                    if(response.body() == null){

                        Toast.makeText(mContext, "服务器异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                        Logger.i("refresh failure !");
                        // This passes a whole JavaScript expression, unlike the
                        // name-plus-arguments form used elsewhere in this file.
                        mAgentWeb.getJsAccessEntrace().quickCallJs("getRefreshResult('1')");

                        return;
                    }

                    // Code 0 stores the new tokens from the response through saveToken and reports
                    // '0' to the page.
                    if (response.body().getCode() == 0) {

                        ResultInfo resultInfo = response.body();

                        SplashActivity.saveToken(resultInfo);

                        Logger.i("refresh success !");
                        mAgentWeb.getJsAccessEntrace().quickCallJs("getRefreshResult('0')");

                    } else {

                        // Any other code shows the server message, clears the tokens and restarts
                        // at login as a new task.
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();

                        SplashActivity.clearToken();

                        ((BaseActivity) getActivity()).startActivityClearTask(PwdQQLoginActivity.class);
                        getActivity().finish();
                    }
                }

                @Override
                public void onFailure(Call<ResultInfo> call, Throwable t) {

                    // A network failure reports '1' like a null body, without logging the user
                    // out.
                    Logger.i("refresh failure !");
                    mAgentWeb.getJsAccessEntrace().quickCallJs("getRefreshResult('1')");
                }
            });
        }

        /**
         * 给客户端传输令牌 short_token
         * success返回的json
         */
        @JavascriptInterface
        public void setTokenToClient(String shortToken) {

            try {
                Logger.e("-------------setTokenToClient---------------");

                Logger.i("setTokenToClient");
                //存短令牌

                if (TextUtils.isEmpty(shortToken)) {

                    Logger.e("JS传递来的token为空！");

                } else {

                    // Despite its name, the argument is parsed as JSON into ResultInfo. Malformed
                    // JSON throws and is caught below, so nothing is saved.
                    ResultInfo mResultInfo = new Gson().fromJson(shortToken, ResultInfo.class);

                    // A null parse result is logged and nothing is saved.
                    if (null == mResultInfo) {
                        Logger.e("存token失败！");
                        return;
                    }

                    SplashActivity.saveToken(mResultInfo);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取版本号
         */
        @JavascriptInterface
        public String getVersion() {

            Logger.e("-------------getVersion---------------");

            try {
                // Prefixes the package's versionName with "v", e.g. "1.0" becomes "v1.0"; if the
                // lookup throws, a fixed string is returned.
                return "v" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "v2.3.1";
        }

        /**
         * 隐藏底部导航栏
         */
        @JavascriptInterface
        public void getNavibarGone() {

            Logger.e("-------------getNavibarGone---------------");

            try {

                // Bridge calls arrive off the UI thread, so the view change is posted to the main
                // looper.
                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable() {
                    public void run() {

                        ((FragActivity) getActivity()).navigationBar.hideBottomView();
                        // Runs after the bar is hidden, so the page learns the new state ("1" =
                        // hidden) only once it has changed.
                        mAgentWeb.getJsAccessEntrace().quickCallJs("navibarIsGone", "1");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 显示底部导航栏
         */
        @JavascriptInterface
        public void getNavibarVisable() {

            Logger.e("-------------getNavibarVisable---------------");

            try {

                // Same main-looper posting as getNavibarGone; the page is then told "0" (not
                // hidden).
                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable() {
                    public void run() {

                        ((FragActivity) getActivity()).navigationBar.showBottomView();

                        mAgentWeb.getJsAccessEntrace().quickCallJs("navibarIsGone", "0");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 退出登录
         */
        @JavascriptInterface
        public void logoutAction() {
            try {

                Logger.e("-------------logOutAction---------------");

                // Clears stored tokens, starts login as a new task and finishes this activity;
                // this needs the host to be a BaseActivity.
                SplashActivity.clearToken();

                ((BaseActivity) getActivity()).startActivityClearTask(PwdQQLoginActivity.class);
                getActivity().finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 保存图片
         */
        @JavascriptInterface
        public void savePhoto(String photoUrl) {

            Logger.e("------收到savePhoto------");


        }

        /**
         * 获取键盘高度
         */
        @JavascriptInterface
        public int getKeyboardHeight() {

            // Returns the keyboard height in pixels from the host, which must be a FragActivity.
            // It is read directly on the bridge thread, not posted.
            Logger.e("------getKeyboardHeight------");

            Logger.e("键盘 keyboard height(单位像素) = " + ((FragActivity) getActivity()).getKeyboardHeight());

            return ((FragActivity) getActivity()).getKeyboardHeight();
        }

        /**
         * 切换tab
         */
        @JavascriptInterface
        public void changeTab(int type) {

            // Only 0, 1, 3 and 4 are accepted. Example: 3 selects tab 3, while 2, -1 or 5 do
            // nothing.
            if (0 <= type && type <= 4 && 2 != type) {

                try {

                    Handler handler = new Handler(Looper.getMainLooper());

                    handler.post(new Runnable() {
                        public void run() {

                            ((FragActivity) getActivity()).navigationBar.selectTab(type);

                            // After the tab switch, this fragment reloads its own start URL.
                            mAgentWeb.getUrlLoader().loadUrl(getUrl());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        /**
         * 返回操作
         */
        @JavascriptInterface
        public void goBackAction() {

            Logger.e("------收到goBackAction------");

            // Nothing happens when the web view was never built.
            if (null != mAgentWeb) {

                // Posted to the WebView's own queue so goBack runs on the UI thread. At the first
                // page canGoBack is false and nothing happens. Unlike onBackPressed, getJsBack is
                // not called.
                mAgentWeb.getWebCreator().getWebView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mAgentWeb.getWebCreator().getWebView() && mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                            mAgentWeb.getWebCreator().getWebView().goBack();
                        }
                    }
                });
            }
        }

        /**
         * 分享操作
         */
        @JavascriptInterface
        public void getShareAction(final String pageTitle, final String pageUrl, final String imgUrl, final String introduction, final int mode) {
            Logger.e("------收到分享请求------");
            // The share board is UI, so the choice runs on the activity's UI thread. Any mode
            // other than 0–3 does nothing, and mode 3 uses the icon_thumb mipmap as thumbnail.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    //mode 0:分享截屏 1:分享图片 2:分享网页 3:分享APP
                    if (0 == mode) {
                        shareAction();
                    } else if (1 == mode) {
                        shareAction(imgUrl);
                    } else if (2 == mode) {
                        shareAction(pageTitle, pageUrl, imgUrl, introduction);
                    } else if (3 == mode) {
                        shareAction(R.mipmap.icon_thumb);
                    }
                }
            });
        }

        /**
         * 检测通知是否开启
         */
        @JavascriptInterface
        public int checkNotifyOpen() {
            Logger.e("------收到检测通知是否开启------");

            // Returns 1 when notifications are enabled for the app and 0 otherwise. It uses the
            // application instance, so no attached activity is needed.
            int mNotifyState = (true == NotificationManagerCompat.from(ChainApp.getInstance()).areNotificationsEnabled()) ? 1 : 0;

            return mNotifyState;
        }

        /**
         * 开启通知请求
         */
        @JavascriptInterface
        public void toOpenNotify() {

            Logger.e("------收到开启通知请求------");

            try {

                // Opens the app's notification settings. From API 26 the package goes in the
                // Settings extras; on API 21–25 it goes in "app_package" and "app_uid"; below 21
                // the intent carries no extras.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                //这种方案适用于 API 26 及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, ChainApp.getInstance().getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, ChainApp.getInstance().getApplicationInfo().uid);

                    //这种方案适用于 API21――25

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.putExtra("app_package", ChainApp.getInstance().getPackageName());
                    intent.putExtra("app_uid", ChainApp.getInstance().getApplicationInfo().uid);
                }

                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with REQ_NOTIFY_PERMISSION.
                startActivityForResult(intent, REQ_NOTIFY_PERMISSION);

            } catch (Exception e) {

                e.printStackTrace();

                //失败时打开应用详情设置页

                Intent intent = new Intent();
                // If the first launch throws, the app details settings page is opened instead. It
                // uses the same request code, so the same re-check runs on return.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", ChainApp.getInstance().getPackageName(), null));
                startActivityForResult(intent, REQ_NOTIFY_PERMISSION);
            }
        }
    }
}
