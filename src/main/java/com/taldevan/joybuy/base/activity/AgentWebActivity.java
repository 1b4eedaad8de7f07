/*
 * Hosts an AgentWeb page and exposes a JavaScript bridge named joybuy. Through it the page reaches
 * native features: cache size and clearing, device id, status bar height, payments, launching
 * shopping apps, token storage and refresh, sharing, notification settings and back navigation. A
 * caller puts the target address in the static mUrl and starts the activity. initView appends the
 * stored short token and type=1 to that address, and processLogic builds the WebView and loads it.
 * Payment and notification results return through paySuccess, payError and onActivityResult, which
 * report to the page by calling its JavaScript functions, and the static order field carries the
 * order id from a payment request to those payment callbacks.
 */
package com.taldevan.joybuy.base.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.NestedScrollAgentWebView;
import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.business.profit.ProfitDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SplashActivity;
import com.taldevan.joybuy.useraction.UserActionPayManager;
import com.taldevan.joybuy.useraction.pay.IUserActionPayInterface;
import com.taldevan.joybuy.utii.AppUtil;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.DataCleanManager;
import com.taldevan.joybuy.utii.DeviceUtil;
import com.taldevan.joybuy.utii.MyWebChromeClientUtil;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.wxapi.bean.WxPayBean;
import com.talromex.commonlibrary.utils.SystemUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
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
 * 通用WebView容器
 *
 */
public class AgentWebActivity extends BaseActivity implements IUserActionPayInterface {

    /**
     * Parent container that AgentWeb inserts its WebView into; the loading GIF is also looked up
     * inside it.
     */
    public ViewGroup view;

    /**
     * Animated loading image, set to GONE when a page finishes loading; nothing in this class
     * makes it visible again afterwards.
     */
    private ImageView iv_loding;

    /**
     * Request code used whenever notification settings are opened, so onActivityResult can tell
     * that return apart from every other result and re-check the setting.
     */
    private static final int REQ_NOTIFY_PERMISSION = 3;

    /**
     * Built in processLogic; the lifecycle overrides, payment callbacks and bridge methods all
     * dereference it, so they assume processLogic has already run.
     */
    public AgentWeb mAgentWeb;

    /**
     * Chrome client given to AgentWeb; onActivityResult forwards it every result whose request
     * code is not REQ_NOTIFY_PERMISSION.
     */
    public MyWebChromeClientUtil mMyWebChromeClientUtil;

    /**
     * Address set by the static launchers before the activity starts. Being static, it is shared
     * by all instances, and initView overwrites it with the tokenized form.
     */
    public static String mUrl;

    /**
     * Address as received, before the token and type parameters are appended; onSaveInstanceState
     * stores this one, so a recreated process rebuilds the address from the untokenized form.
     */
    private String mSourceUrl;
    //支付订单ID
    public static String order;

    /**
     * Inflates the layout and resolves the address. The static mUrl takes precedence, and saved
     * state is read only when mUrl is null, which happens when the process was recreated and
     * statics were reset.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agent_web);
        setStatusTextColorBlack();
        view = findViewById(R.id.content_layout);
        iv_loding = view.findViewById(R.id.iv_loding);

        if (mUrl == null && savedInstanceState != null) {
            mUrl = savedInstanceState.getString("agent_web_url");
        }
        // Keep the untouched address before it is rewritten below.
        mSourceUrl = mUrl;
        Uri uri = Uri.parse(mUrl);
        //获取token
        String token = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "short_token", "");
        // appendQueryParameter adds to any existing query, e.g. page?a=1 with token abc becomes
        // page?a=1&token=abc&type=1; an empty stored token still produces token= in the address.
        mUrl = uri.buildUpon().appendQueryParameter("token", token).appendQueryParameter("type", "1").build().toString();
        Log.e("================>", uri.toString());

        // Glide is bound to the application context here, so the GIF request follows the
        // application lifecycle rather than this activity's.
        Glide.with(getApplicationContext()).asGif().load(R.drawable.web_loading).into(iv_loding);
    }

    @Override
    public void onResume() {
        // The WebView is resumed before the base activity resumes, and in onPause it is paused
        // before the base activity pauses, keeping the web layer in step with the screen.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the untokenized address under the same key that initView reads back.
        super.onSaveInstanceState(outState);
        outState.putString("agent_web_url", mSourceUrl);
    }

    /**
     * Launches from the application context, which requires FLAG_ACTIVITY_NEW_TASK because that
     * context is not an activity; a null or empty address starts nothing.
     */
    public static void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
            Intent intent = new Intent(ChainApp.getInstance(), AgentWebActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ChainApp.getInstance().startActivity(intent);
        }
    }

    /**
     * Starting from the passed activity keeps the new screen in that activity's task. The token
     * itself is appended later in initView, as it is for every launcher.
     */
    public static void loadUrlAddTokent(String url, Activity activity) {
        Log.e("================>", url + " ");
        if (!TextUtils.isEmpty(url)) {
            AgentWebActivity.mUrl = url;
            activity.startActivity(new Intent(ChainApp.getInstance(), AgentWebActivity.class));
        }
    }

    /**
     * Starts from the caller's context without NEW_TASK, so the context is expected to be an
     * activity; a null or empty address starts nothing.
     */
    public static void loadUrl(String url, Context context) {
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
            Intent intent = new Intent(context, AgentWebActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        mMyWebChromeClientUtil = new MyWebChromeClientUtil(this);

        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -1);
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());

        NestedScrollAgentWebView mNestedScrollAgentWebView = new NestedScrollAgentWebView(this);
        com.just.agentweb.WebViewClient mWebViewClient = new com.just.agentweb.WebViewClient() {

            // Any certificate error cancels that load instead of proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                iv_loding.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        };

        // The page reaches JsInterface as the global object joybuy. Clicking anywhere on the error
        // layout reloads, as the -1 argument selects.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(view, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()
                .setWebView(mNestedScrollAgentWebView)
                .setWebChromeClient(mMyWebChromeClientUtil)
                .setWebViewClient(mWebViewClient)
                // 设置 WebViewClient ， 与 WebView 使用一致 ，但是请勿获取WebView调用setWebViewClient(xx)方法了,会覆盖AgentWeb DefaultWebClient,同时相应的中间件也会失效。
                .addJavascriptInterface("joybuy", new JsInterface(ChainApp.getInstance()))
                .setMainFrameErrorView(R.layout.web_error_page, -1) // 参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(mUrl);
    }

    @Override
    public void paySuccess(Object response, BaseResp resp) {
        mAgentWeb.goH5uUrl("javascript:enquiryState('" + 1 + "', '" + order + "')");
    }

    @Override
    public void payError(String errorMsg) {
        // Same call with status 0. order holds whatever id the last wxPay or alipay request
        // stored; if none was stored, string concatenation writes the text null into the script.
        mAgentWeb.goH5uUrl("javascript:enquiryState('" + 0 + "', '" + order + "')");
    }

    /**
     * A single listener shared by all share paths; it only logs the outcome and shows it in a
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.e("分享成功");
            Toast.makeText(AgentWebActivity.this, "操作完成，请查看是否分享成功!", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.e("分享失败");
            Toast.makeText(AgentWebActivity.this, "分享失败!" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.e("分享取消");
            Toast.makeText(AgentWebActivity.this, "分享取消!", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Opens a share board offering five platforms. The content is built only when the user picks a
     * platform, inside the click callback, and a second ShareAction sends it to that platform.
     * This variant shares a web link with the given title, thumbnail image address and
     * description.
     */
    public void shareAction(String shareTitle, String shareUrl, String shareIcon, String detail) {
        try {
            new ShareAction(this).withText("开始分享").setDisplayList(
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE
                    , SHARE_MEDIA.SINA
            ).setCallback(shareListener)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            Logger.e("------------开始分享------------");
                            UMImage image = new UMImage(AgentWebActivity.this, shareIcon);
                            UMWeb web = new UMWeb(shareUrl);
                            web.setTitle(shareTitle);//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(detail);//描述
                            new ShareAction(AgentWebActivity.this)
                                    .setPlatform(share_media)
                                    .withMedia(web)
                                    .setCallback(shareListener)
                                    .share();
                        }
                    }).open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same board, but the link, title and description are fixed and only the thumbnail comes from
     * the given drawable resource id.
     */
    public void shareAction(int resId) {
        try {
            new ShareAction(this).withText("开始分享").setDisplayList(
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE
                    , SHARE_MEDIA.SINA
            ).setCallback(shareListener)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            Logger.e("------------开始分享------------");
                            UMImage image = new UMImage(AgentWebActivity.this, resId);
                            UMWeb web = new UMWeb("http://download.example/template/getAPP.html");
                            web.setTitle(getResources().getString(R.string.app_name));//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription("分享好物，一起赚钱！");//描述
                            new ShareAction(AgentWebActivity.this)
                                    .setPlatform(share_media)
                                    .withMedia(web)
                                    .setCallback(shareListener)
                                    .share();
                        }
                    }).open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same board, sharing only the image found at imgUrl, with no link.
     */
    public void shareAction(String imgUrl) {
        try {
            new ShareAction(this).withText("开始分享").setDisplayList(
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE
                    , SHARE_MEDIA.SINA
            ).setCallback(shareListener)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            Logger.e("------------开始分享------------");
                            UMImage image = new UMImage(AgentWebActivity.this, imgUrl);
                            new ShareAction(AgentWebActivity.this)
                                    .setPlatform(share_media)
                                    .withMedia(image)
                                    .setCallback(shareListener)
                                    .share();
                        }
                    }).open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same board, sharing a snapshot of the WebView.
     */
    public void shareAction() {
        try {
            //  这两句一定加上，向图片添加准备，否则截取到的bitmap为空。
            mAgentWeb.getWebCreator().getWebView().setDrawingCacheEnabled(true);
            mAgentWeb.getWebCreator().getWebView().buildDrawingCache();
            // The bitmap is captured when sharing is requested, not when a platform is picked, so
            // the image shows the page as it was at this moment.
            final Bitmap bmp = mAgentWeb.getWebCreator().getWebView().getDrawingCache();
            new ShareAction(this).withText("开始分享").setDisplayList(
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE
                    , SHARE_MEDIA.SINA
            ).setCallback(shareListener)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            Logger.e("------------开始分享------------");
                            UMImage image = new UMImage(AgentWebActivity.this, bmp);
                            new ShareAction(AgentWebActivity.this)
                                    .setPlatform(share_media)
                                    .withMedia(image)
                                    .setCallback(shareListener)
                                    .share();
                        }
                    }).open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统通知权限开启回调
     */
    public void getNotifyOpened() {
        // Tells the page that notifications are enabled by calling its getNotifyOpened function
        // with 1. Only onActivityResult calls this, after the user returns from settings with
        // notifications turned on.
        Logger.e("------发送通知开启------");
        mAgentWeb.getJsAccessEntrace().quickCallJs("getNotifyOpened", "1");
    }


    /**
     * Android invokes the annotated methods on a background thread, not the UI thread. That is why
     * the methods that show a share board or capture the view post their work to the UI thread.
     */
    public class JsInterface {
        /**
         * Application context passed in at creation; used for preference reads and toasts that do
         * not need this activity.
         */
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        //获取当前缓存大小
        @JavascriptInterface
        public String getSDCache() {
            // Returns the total cache size text, turning the exact string 0 KB into an empty
            // string, so the page sees empty both when there is no cache and when the read fails.
            Logger.e("------收到获取缓存请求------");
            String result = "";
            try {
                result = DataCleanManager.getTotalCacheSize(AgentWebActivity.this);
                if ("0 KB".equals(result)) {
                    result = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        //清除当前缓存大小
        @JavascriptInterface
        public void clearSDCache() {
            // Failures are printed and swallowed, so the page gets no signal either way; it can
            // call getSDCache afterwards to see the result.
            Logger.e("------收到清除缓存请求------");
            try {
                DataCleanManager.clearAllCache(AgentWebActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //获取设备唯一ID
        @JavascriptInterface
        public String getDeviceInfo() {
            // Falls back to the IMEI only when reading the Android id throws, not when that read
            // returns empty.
            Logger.e("------收到获取设备信息请求------");
            String result;
            try {
                result = DeviceUtil.getAndroidId(AgentWebActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                result = DeviceUtil.getIMEI(AgentWebActivity.this);
            }

            return result;
        }

        //获取状态栏高度
        @JavascriptInterface
        public int getTitleHeight() {
            // Returns the status bar height as SystemUtils reports it, or 0 if that call throws.
            Logger.e("------状态栏高度------");
            int result = 0;
            try {
                result = SystemUtils.getStatusHeight(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        //跳转个人收益详细
        @JavascriptInterface
        public void startProfit() {
            // Opens ProfitDetailsActivity with reward_type under the intent_act_key extra, posted
            // to the UI thread.
            Log.e(TAG, "------跳转收益详情------");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(AgentWebActivity.this, ProfitDetailsActivity.class);
                        intent.putExtra("intent_act_key", "reward_type");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        //微信支付
        @JavascriptInterface
        public void wxPay(String mData, String mOrder) {
            // mData is JSON parsed into WxPayBean; a null mData does nothing and leaves order
            // unchanged. The order id is stored first, so paySuccess or payError can echo it back
            // to the page.
            Log.e(TAG, "------微信支付------mOrder" + mOrder + "   data:" + mData);
            if (mData != null) {
                order = mOrder;
                WxPayBean wxPayBean = new Gson().fromJson(mData, WxPayBean.class);
                UserActionPayManager.getInstance().payWX(AgentWebActivity.this, AgentWebActivity.this, wxPayBean);
            }
        }

        //支付宝支付
        @JavascriptInterface
        public void alipay(String mData, String mOrder) {
            // Passes the signed order string straight to payZBF, with the same null rule and order
            // storing as wxPay.
            Log.e(TAG, "------支付宝支付------mOrder" + mOrder + "   签名data:" + mData);
            if (mData != null) {
                order = mOrder;
                UserActionPayManager.getInstance().payZBF(AgentWebActivity.this, AgentWebActivity.this, mData);
            }
        }

        //淘宝登录
        @JavascriptInterface
        public String loginTB() {
            // Returns an empty string at once. The login result arrives later and is only logged
            // and shown as a toast; it is never sent back to the page.
            Logger.e("------收到淘宝登录请求------");
            try {
                AlibcLogin.getInstance().showLogin(AgentWebActivity.this, new AlibcLoginCallback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(AgentWebActivity.this, "登录成功 ", Toast.LENGTH_LONG).show();
                        Logger.i("获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(AgentWebActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        //淘宝转链
        @JavascriptInterface
        public void convertTBUrl(String obj) {
            // Requires a stored user_id. When it is empty, the tokens are cleared, the login
            // screen starts on a cleared task and this activity finishes. Otherwise obj goes to
            // toRebate with flag 0, and the returned item_url opens through AlibcTrade in native
            // mode.
            Logger.e("------收到淘宝转链请求 convert------" + obj);
            try {
                String user_id = (String) SpUtils.get(mContext, SpConfig.SP_APPLICATION, "user_id", "");
                if (!TextUtils.isEmpty(user_id)) {
                    ApiClient.retrofit().create(ApiService.class).toRebate(user_id, obj, 0).enqueue(new Callback<RebateInfo>() {
                        @Override
                        public void onResponse(Call<RebateInfo> call, Response<RebateInfo> response) {
                            // Codes 200 and 501 are both accepted. Any other code, or an empty
                            // body, gives the same retry toast as a network failure.
                            if (response.body() != null && (response.body().getCode() == 200 || response.body().getCode() == 501)) {
                                AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                                AlibcTrade.show(AgentWebActivity.this, new AlibcPage(response.body().getData().getItem_url()), alibcShowParams, null, null, new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(TradeResult tradeResult) {
                                        //当交易成功时，会进入该回调，并携带成功的订单信息。
                                        Logger.i("tradeResult:" + tradeResult);
                                    }

                                    @Override
                                    public void onFailure(int errCode, String errMsg) {
                                        //当交易失败后，会进入该回调。
                                        Logger.e("tradeResult:" + errMsg);
                                    }
                                });
                            } else {
                                Toast.makeText(mContext, "网络失败，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<RebateInfo> call, Throwable t) {
                            Toast.makeText(mContext, "网络失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    SplashActivity.clearToken();
                    startActivityClearTask(PwdQQLoginActivity.class);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //打开淘宝详情
        @JavascriptInterface
        public String openTBDetail(String obj) {
            // Opens obj as a detail page through AlibcTrade with OpenType.Auto and returns an
            // empty string immediately; trade results are only logged.
            Logger.e("------收到淘宝详情页面请求 Detail------" + obj);
            try {
                AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                AlibcTrade.show(AgentWebActivity.this, new AlibcDetailPage(obj) , alibcShowParams, null, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(TradeResult tradeResult) {
                        //当交易成功时，会进入该回调，并携带成功的订单信息。
                        Logger.i("tradeResult:" + tradeResult);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        //当交易失败后，会进入该回调。
                        Logger.e("tradeResult:" + errMsg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        //跳转到淘宝
        @JavascriptInterface
        public void openTBUrl(String url, int type) {
            // type selects the route. 0 launches the checked app package if it is installed, or
            // else opens a fixed web page; 1 opens url in the browser; 2 opens url through
            // AlibcTrade; 3 copies url to the clipboard and launches the app, or shows an install
            // toast if the app is missing. Any other value does nothing.
            Logger.e("------收到淘宝页面请求 Url------" + url + "  type:" + type);
            try {
                if (type == 0) {
                    //打开淘宝app...
                    if (AppUtil.isPkgInstalled(AgentWebActivity.this, "com.taobao.taobao")) {
                        AppUtil.startApp(AgentWebActivity.this, "com.taobao.taobao");
                    } else {
                        Uri alibabaUri = Uri.parse("https://h5.m.taobao.com/?sprefer=sypc00");
                        Intent intent = new Intent(Intent.ACTION_VIEW, alibabaUri);
                        startActivity(intent);
                    }
                } else if (1 == type) {
                    //系统浏览器打开
                    toBrowser(url);
                } else if (2 == type) {
                    //alicloud sdk tb
                    AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                    AlibcTrade.show(AgentWebActivity.this, new AlibcPage(url), alibcShowParams, null, null, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(TradeResult tradeResult) {
                            //当交易成功时，会进入该回调，并携带成功的订单信息。
                            Logger.i("tradeResult:" + tradeResult);
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            //当交易失败后，会进入该回调。
                            Logger.e("tradeResult:" + errMsg);
                        }
                    });
                } else if (3 == type) {
                    //打开淘宝app...
                    if (AppUtil.isPkgInstalled(AgentWebActivity.this, "com.taobao.taobao")) {
                        // The copy happens before the launch, so the clipboard already holds url
                        // when the other app comes up.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(url);
                        //打开淘宝app...
                        AppUtil.startApp(AgentWebActivity.this, "com.taobao.taobao");
                    } else {
                        Toast.makeText(AgentWebActivity.this, "请先安装淘宝应用", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //跳转到京东
        @JavascriptInterface
        public void openJDUrl(String url, int type) {
            // Same routing as openTBUrl, for a different package and fallback page, except that
            // type 2 is accepted and does nothing.
            Logger.e("------收到京东页面请求 url------" + url + "  type:" + type);
            try {
                if (type == 0) {
                    //打开京东app...
                    if (AppUtil.isPkgInstalled(AgentWebActivity.this, "com.jingdong.app.mall")) {
                        AppUtil.startApp(AgentWebActivity.this, "com.jingdong.app.mall");
                    } else {
                        Uri jdUri = Uri.parse("https://m.jd.com/?ad_od=3&cu=true&utm_source=baidu-pinzhuan&utm_medium=cpc&utm_campaign=t_288551095_baidupinzhuan&utm_term=ba6fb982ce824f8382e493214bab3b10_0_74a26fc54a2a42aa8f0783e1eeb5d717");
                        Intent intent = new Intent(Intent.ACTION_VIEW, jdUri);
                        startActivity(intent);
                    }
                } else if (1 == type) {
                    //系统浏览器打开
                    toBrowser(url);
                } else if (2 == type) {
                } else if (3 == type) {
                    //打开京东app...
                    if (AppUtil.isPkgInstalled(AgentWebActivity.this, "com.jingdong.app.mall")) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(url);
                        //打开京东app...
                        AppUtil.startApp(AgentWebActivity.this, "com.jingdong.app.mall");
                    } else {
                        Toast.makeText(AgentWebActivity.this, "请先安装京东应用", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //跳转到唯品会
        @JavascriptInterface
        public void openVIPUrl(String url, int type) {
            // Same routing as openJDUrl, with its own package, fallback page and install toast.
            Logger.e("------收到唯品会页面请求 url------" + url + "  type:" + type);
            try {
                if (type == 0) {
                    //打开唯品会app...
                    if (AppUtil.isPkgInstalled(AgentWebActivity.this, "com.achievo.vipshop")) {
                        AppUtil.startApp(AgentWebActivity.this, "com.achievo.vipshop");
                    } else {
                        Uri jdUri = Uri.parse("https://m.vip.com/?has_wakeup_quickapp=true&source=www");
                        Intent intent = new Intent(Intent.ACTION_VIEW, jdUri);
                        startActivity(intent);
                    }
                } else if (1 == type) {
                    //系统浏览器打开
                    toBrowser(url);
                } else if (2 == type) {
                } else if (3 == type) {
                    //打开唯品会app...
                    if (AppUtil.isPkgInstalled(AgentWebActivity.this, "com.achievo.vipshop")) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(url);
                        //打开唯品会app...
                        AppUtil.startApp(AgentWebActivity.this, "com.achievo.vipshop");
                    } else {
                        Toast.makeText(AgentWebActivity.this, "请先安装唯品会应用", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //跳转到拼多多
        @JavascriptInterface
        public void openPDDUrl(String url, int type) {
            // Same routing as openJDUrl, with its own package, fallback page and install toast.
            Logger.e("------收到拼多多页面请求 url------" + url + "  type:" + type);
            try {
                if (type == 0) {
                    //打开拼多多app...
                    if (AppUtil.isPkgInstalled(AgentWebActivity.this, "com.xunmeng.pinduoduo")) {
                        AppUtil.startApp(AgentWebActivity.this, "com.xunmeng.pinduoduo");
                    } else {
                        Uri pddUri = Uri.parse("http://mobile.yangkeduo.com/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, pddUri);
                        startActivity(intent);
                    }
                } else if (1 == type) {
                    //系统浏览器打开
                    toBrowser(url);
                } else if (2 == type) {
                } else if (3 == type) {
                    if (AppUtil.isPkgInstalled(AgentWebActivity.this, "com.xunmeng.pinduoduo")) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(url);
                        //打开拼多多app...
                        AppUtil.startApp(AgentWebActivity.this, "com.xunmeng.pinduoduo");
                    } else {
                        Toast.makeText(AgentWebActivity.this, "请先安装拼多多应用", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getTokenFromClient() {
            Logger.e("-------------getTokenFromClient---------------");
            String token = (String) SpUtils.get(mContext, SpConfig.SP_APPLICATION, "short_token", "");
            Logger.e("-------------getTokenFromClient---------------:" + !TextUtils.isEmpty(token));
            return token;
        }

        @JavascriptInterface
        public void toRefreshToken(String oldToken) {
            Logger.e("-------------toRefreshToken---------------");
            String longToken = (String) SpUtils.get(mContext, SpConfig.SP_APPLICATION, "long_token", "");

            ApiClient.retrofit().create(ApiService.class)
                    .toRefreshToken("refreshToken", DESUtil.encrypt(longToken), DESUtil.encrypt(oldToken))
                    .enqueue(new Callback<ResultInfo>() {
                        @Override
                        public void onResponse(Call<ResultInfo> call, Response<ResultInfo> response) {
                            if (response.body() != null) {
                                if (response.body().getCode() == 0) {
                                    SplashActivity.saveToken(response.body());
                                    Logger.i("refresh success !");
                                    mAgentWeb.getJsAccessEntrace().quickCallJs("getRefreshResult('" + 0 + "')");
                                } else {
                                    Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                    SplashActivity.clearToken();
                                    startActivityClearTask(PwdQQLoginActivity.class);
                                    finish();
                                }
                            } else {
                                Toast.makeText(mContext, "服务器异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                                Logger.i("refresh failure !");
                                mAgentWeb.getJsAccessEntrace().quickCallJs("getRefreshResult('" + 1 + "')");
                            }

                        }

                        @Override
                        public void onFailure(Call<ResultInfo> call, Throwable t) {
                            Logger.i("refresh failure !");
                            mAgentWeb.getJsAccessEntrace().quickCallJs("getRefreshResult('" + 1 + "')");
                        }
                    });
        }

        @JavascriptInterface
        public void setTokenToClient(String token) {
            try {
                Logger.e("-------------setTokenToClient---------------");
                Logger.i("setTokenToClient");
                if (TextUtils.isEmpty(token)) {
                    Logger.e("JS传递来的token为空！");
                    return;
                }
                ResultInfo resultInfo = new Gson().fromJson(token, ResultInfo.class);
                if (resultInfo == null) {
                    Logger.e("存token失败！");
                    return;
                }
                //保存token
                SplashActivity.saveToken(resultInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getVersion() {
            Logger.e("-------------getVersion---------------");
            try {
                return "v" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "v2.3.1";
        }

        @JavascriptInterface
        public void logoutAction() {
            try {
                Logger.e("-------------logOutAction---------------");
                SplashActivity.clearToken();
                startActivityClearTask(PwdQQLoginActivity.class);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void savePhoto(String url) {
            Logger.e("------收到savePhoto------");
        }

        @JavascriptInterface
        public void goBackAction(int data) {
            Logger.e("------收到goBackAction------");
            if (data == 0) {
                if (null != mAgentWeb) {
                    mAgentWeb.getWebCreator().getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mAgentWeb.getWebCreator().getWebView() && mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                                mAgentWeb.getWebCreator().getWebView().goBack();
                            }
                        }
                    });
                }
            } else if (data == 1) {
                finish();
            }


        }

        @JavascriptInterface
        public void getShareAction(String shareTitle, String shareUrl, String shareIcon, String detail, int type) {
            Logger.e("------收到分享请求------");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 0) {
                        shareAction();
                    } else if (type == 1) {
                        shareAction(shareIcon);
                    } else if (type == 2) {
                        shareAction(shareTitle, shareUrl, shareIcon, detail);
                    } else if (type == 3) {
                        shareAction(R.mipmap.icon_thumb);
                    }
                }
            });
        }

        @JavascriptInterface
        public int checkNotifyOpen() {
            Logger.e("------收到检测通知是否开启------");
            // Returns 1 when the app's notifications are enabled and 0 otherwise.
            return true == NotificationManagerCompat.from(ChainApp.getInstance()).areNotificationsEnabled() ? 1 : 0;
        }

        @JavascriptInterface
        public void toOpenNotify() {
            Logger.e("------收到开启通知请求------");
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, ChainApp.getInstance().getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, ChainApp.getInstance().getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT >= 21) {
                    intent.putExtra("app_package", ChainApp.getInstance().getPackageName());
                    intent.putExtra("app_uid", ChainApp.getInstance().getApplicationInfo().uid);
                }
                startActivityForResult(intent, REQ_NOTIFY_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent2 = new Intent();
                intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent2.setData(Uri.fromParts("package", ChainApp.getInstance().getPackageName(), null));
                startActivityForResult(intent2, REQ_NOTIFY_PERMISSION);
            }

        }

        @JavascriptInterface
        public void goChatAction() {
            // Opens ChatNewAcitivity on top of this page.
            Intent intent = new Intent(AgentWebActivity.this, ChatNewAcitivity.class);
            startActivity(intent);
        }
    }

    /**
     * Hands url to whichever app handles ACTION_VIEW. With no handler, startActivity throws, and
     * the bridge methods that call this catch it.
     */
    public void toBrowser(String url) {
        Uri alibabaUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, alibabaUri);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CallbackContext.onActivityResult(this, requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // resultCode is ignored here; the notification setting itself is read again.
        if (requestCode == REQ_NOTIFY_PERMISSION) {
            //系统设置页面
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                //获取到权限
                Logger.e("获取到通知权限!");
                getNotifyOpened();
            } else {
                //未获取到权限
                Logger.e("未获取到通知权限!");
            }
        } else {
            mMyWebChromeClientUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView before the base activity is torn down.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

}
