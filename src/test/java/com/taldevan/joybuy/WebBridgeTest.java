/*
 * Tests AgentWebActivity's WebView clients and the JsInterface object registered under the name
 * joybuy, calling its methods directly as a page would. setUp logs in, asks AgentWebActivity to
 * load a page, builds the started activity through TestEnv.startNext, and takes the WebView and
 * the interface from Robolectric's WebView shadow. Results are read from what the calls leave
 * behind: started intents, toasts, preference values, the server's records, and the last URL
 * loaded or script evaluated in the WebView, which is how answers reach the page. Tests wait on
 * the main looper where an answer follows a server reply or posted work.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.business.profit.ProfitDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screen's clients and the `joybuy` bridge its pages call. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private AgentWebActivity web;
    private WebView view;
    /**
     * The bridge object as registered on the WebView, so calls made here reach the same instance a
     * page would.
     */
    private AgentWebActivity.JsInterface js;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
        // loadUrl is expected to start the web screen. startNext builds the first started intent
        // that resolves to this app, so the cast holds only if that intent names AgentWebActivity.
        AgentWebActivity.loadUrl("http://mp.shop.example/appweb/index.html#/personal");
        web = (AgentWebActivity) TestEnv.startNext();
        view = web.mAgentWeb.getWebCreator().getWebView();
        js = (AgentWebActivity.JsInterface) shadowOf(view).getJavascriptInterface("joybuy");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /**
     * Reads a string preference, giving an empty string when the key is absent.
     */
    private String sp(String key) {
        return (String) SpUtils.get(app, SpConfig.SP_APPLICATION, key, "");
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * An ended session must finish the web screen, start the password login screen and leave the
     * short token empty. The wait's result is ignored, so a timeout shows up as a failed
     * isFinishing check on the next line.
     */
    private void assertGoesToLogin() {
        TestEnv.waitFor(web::isFinishing, 5000);
        assertTrue(web.isFinishing());
        assertEquals(PwdQQLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", sp("short_token"));
    }

    @Test
    public void clientsHideTheLoaderRefuseBadCertificatesAndPickFiles() {
        // The client callbacks are called by hand. onPageFinished must hide the loader, an
        // untrusted certificate must be cancelled, an app-scheme link must open no alert dialog,
        // and the file chooser must launch an ACTION_CHOOSER whose result reaches the page's
        // callback.
        View loader = web.findViewById(R.id.iv_loding);
        assertEquals(View.VISIBLE, loader.getVisibility());
        ShadowWebView shadow = shadowOf(view);
        shadow.getWebViewClient().onPageFinished(view, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, loader.getVisibility());
        // A one-element array lets the anonymous handler record that cancel was called.
        boolean[] cancelled = {false};
        shadow.getWebViewClient().onReceivedSslError(view, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://mp.shop.example/"));
        assertTrue(cancelled[0]);
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "tbopen://m.taobao.com/tbopen/index.html?id=560001");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Uri[][] picked = {null};
        shadow.getWebChromeClient().onShowFileChooser(view, uris -> picked[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        // The result is fed back by hand with the chooser's own request code, as the system would
        // deliver it.
        web.onActivityResult(chooser.requestCode, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);
    }

    @Test
    public void cacheSizeIsReportedAndCleared() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(web.getCacheDir(), "page.bin"))) {
            // 3072 bytes divided by 1024 is exactly 3, so the size reads "3.0 KB". After clearing,
            // the size must read as an empty string rather than a zero size, and the file must be
            // gone.
            out.write(new byte[3072]);
        }
        assertEquals("3.0 KB", js.getSDCache());
        js.clearSDCache();
        assertEquals("", js.getSDCache());
        assertFalse(new File(web.getCacheDir(), "page.bin").exists());
    }

    @Test
    public void pageQueriesAnswerFromTheDevice() {
        // The device id is set first so its answer is known; the title height must equal the
        // platform's status_bar_height dimension.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", js.getDeviceInfo());
        int id = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(app.getResources().getDimensionPixelSize(id), js.getTitleHeight());
        assertEquals(sp("short_token"), js.getTokenFromClient());
        assertEquals("v2.3.1", js.getVersion());
    }

    @Test
    public void profitAndChatOpenTheirScreens() {
        js.startProfit();
        // startProfit's screen is read only after 100 ms of looper time, whereas goChatAction's
        // start is read straight away.
        TestEnv.waitFor(() -> false, 100);
        Intent profit = nextStarted();
        assertEquals(ProfitDetailsActivity.class.getName(), profit.getComponent().getClassName());
        assertEquals("reward_type", profit.getStringExtra("intent_act_key"));
        js.goChatAction();
        assertEquals(ChatNewAcitivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void payFromThePageStaysUnpaid() {
        // wxPay must fail at once with the not-installed toast. alipay answers the page later by
        // loading javascript:enquiryState with state '0' and the order number.
        js.wxPay("{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"noncestr\":\"n\",\"timestamp\":1,\"package\":\"Sign=WXPay\",\"sign\":\"s\"}", "ORD1");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        js.alipay("app_id=1&biz_content={}", "ORD2");
        assertTrue(TestEnv.waitFor(() -> "javascript:enquiryState('0', 'ORD2')".equals(shadowOf(view).getLastLoadedUrl()), 5000));
    }

    @Test
    public void shopJumpsOpenTheAppTheBrowserOrAskToInstallIt() {
        // With no matching app installed, each call tried here opens a browser intent: a given
        // link as it is, or for an empty link a fixed mobile home page. A ￥-wrapped code with type
        // 3 only brings the install-first toast.
        js.openTBUrl("https://s.click.taobao.example/x", 1);
        assertEquals("https://s.click.taobao.example/x", nextStarted().getDataString());
        js.openTBUrl("", 0);
        assertEquals("https://h5.m.taobao.com/?sprefer=sypc00", nextStarted().getDataString());
        js.openJDUrl("", 0);
        assertTrue(nextStarted().getDataString().startsWith("https://m.jd.com/"));
        js.openVIPUrl("", 0);
        assertTrue(nextStarted().getDataString().startsWith("https://m.vip.com/"));
        js.openPDDUrl("", 0);
        assertEquals("http://mobile.yangkeduo.com/", nextStarted().getDataString());
        js.openTBUrl("￥AbCdEfGhIjK￥", 3);
        assertEquals("请先安装淘宝应用", ShadowToast.getTextOfLatestToast());

        // The package manager here knows no other apps, so both the package and its launcher
        // activity are registered by hand. After that, the same call copies the code to the
        // clipboard and launches that activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.taobao.taobao");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.taobao.taobao";
        info.activityInfo.name = "com.taobao.Welcome";
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(app.getPackageManager()).installPackage(taobao);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, Collections.singletonList(info));
        js.openTBUrl("￥AbCdEfGhIjK￥", 3);
        assertEquals("￥AbCdEfGhIjK￥", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(new ComponentName("com.taobao.taobao", "com.taobao.Welcome"), nextStarted().getComponent());
    }

    @Test
    public void taobaoLinksAreConvertedForTheUser() {
        // Converting an item link has the server record a rebate link under the key 10001, built
        // from the item id and a pid that ends in that same number. loginTB must then fail with
        // its toast.
        js.convertTBUrl("https://item.taobao.com/item.htm?id=560001");
        assertTrue(TestEnv.waitFor(() -> server.rebates.links.containsKey("10001"), 5000));
        assertEquals("https://s.click.taobao.example/t?itemId=560001&pid=mm_10001", server.rebates.links.get("10001").get(0));
        js.loginTB();
        TestEnv.waitFor(() -> false, 200);
        assertEquals("登录失败 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void conversionOutsideTheProgrammeIsNoErrorButAnUnknownUserIs() {
        // An item outside the programme, id 999999, must bring no toast at all. A user id the
        // server does not know brings the network-failure toast and records nothing. An empty user
        // id ends the session.
        js.convertTBUrl("https://item.taobao.com/item.htm?id=999999");
        TestEnv.waitFor(() -> false, 1000);
        assertNull(ShadowToast.getLatestToast());
        SpUtils.put(app, SpConfig.SP_APPLICATION, "user_id", "99999");
        js.convertTBUrl("https://item.taobao.com/item.htm?id=560001");
        assertTrue(TestEnv.waitFor(() -> "网络失败，请重试！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(server.rebates.links.isEmpty());
        SpUtils.put(app, SpConfig.SP_APPLICATION, "user_id", "");
        js.convertTBUrl("https://item.taobao.com/item.htm?id=560001");
        assertGoesToLogin();
    }

    @Test
    public void tokenRefreshFromThePageRenewsTheSession() {
        String old = sp("short_token");
        // A refresh with the current short token must answer the page with getRefreshResult('0'),
        // store a new short token the server knows, and leave the old one unknown there.
        js.toRefreshToken(old);
        assertTrue(TestEnv.waitFor(() -> "getRefreshResult('0')".equals(shadowOf(view).getLastEvaluatedJavascript()), 5000));
        assertNotEquals(old, sp("short_token"));
        assertNotNull(server.store.userOfToken(sp("short_token")));
        assertNull(server.store.userOfToken(old));

        String current = sp("short_token");
        // An empty string must leave the stored token alone. A login reply given as JSON must
        // store that reply's token after DESUtil.decrypt.
        js.setTokenToClient("");
        assertEquals(current, sp("short_token"));
        String session = new Gson().toJson(server.login(server.store.userByPhone("13800000001")));
        js.setTokenToClient(session);
        assertEquals(DESUtil.decrypt(new Gson().fromJson(session, ResultInfo.class).getData().getToken()), sp("short_token"));
    }

    @Test
    public void unreachableServerOnRefreshIsToldToThePage() {
        // With the server stopped the refresh cannot connect, and the page must be told
        // getRefreshResult('1').
        server.stop();
        js.toRefreshToken(sp("short_token"));
        assertTrue(TestEnv.waitFor(() -> "getRefreshResult('1')".equals(shadowOf(view).getLastEvaluatedJavascript()), 5000));
    }

    @Test
    public void expiredLongTokenOnRefreshEndsTheSession() {
        // The server's tokens are keyed by the long token. Setting its expiry to 0 makes it
        // expired, so the refresh shows the expired toast and ends the session.
        server.store.tokens.get(sp("long_token")).expires = 0;
        js.toRefreshToken(sp("short_token"));
        assertTrue(TestEnv.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertGoesToLogin();
    }

    @Test
    public void pageLogoutEndsTheSession() {
        js.logoutAction();
        assertGoesToLogin();
    }

    @Test
    public void shareBoardReportsThatNoShareAppIsThere() throws InterruptedException {
        // getShareAction runs on its own thread, as bridge calls from a page do. join makes sure
        // it has returned before the main looper runs what it posted. The first item of the
        // resulting board is tapped, and with no share app present the toast must start with the
        // share-failed prefix.
        Thread page = new Thread(() -> js.getShareAction("好物", "http://mp.shop.example/share", "http://img.example/1.png", "一起赚钱", 2));
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        shadowOf(board).clickOnItem(0);
        TestEnv.waitFor(() -> false, 200);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败!"));
    }

    @Test
    public void notificationSettingsAreCheckedAndOpened() {
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, checkNotifyOpen answers 0 and toOpenNotify opens the app's
        // notification settings for a result. A result with request code 3, fed back after
        // notifications are enabled, must tell the page getNotifyOpened('1').
        shadowOf(nm).setNotificationsEnabled(false);
        assertEquals(0, js.checkNotifyOpen());
        js.toOpenNotify();
        Intent settings = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        shadowOf(nm).setNotificationsEnabled(true);
        web.onActivityResult(3, Activity.RESULT_CANCELED, null);
        assertEquals("getNotifyOpened('1')", shadowOf(view).getLastEvaluatedJavascript());
        assertEquals(1, js.checkNotifyOpen());
    }

    @Test
    public void backFromThePageGoesBackInTheWebOrClosesTheScreen() {
        // With a back history, goBackAction(0) goes back in the WebView once the looper has run;
        // goBackAction(1) finishes the screen straight away.
        shadowOf(view).setCanGoBack(true);
        js.goBackAction(0);
        TestEnv.waitFor(() -> false, 100);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        js.goBackAction(1);
        assertTrue(web.isFinishing());
    }
}
