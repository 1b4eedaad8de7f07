/*
 * Drives MainActivity, started by an explicit intent, against a local BackendServer with a
 * logged-in user, and checks the page its BaseWebFragment loads along with the object that page
 * registers on its WebView under the name joybuy. Each test starts the server and logs in before
 * the activity is built, so the bridge reads a stored session; tearDown stops the server. The web
 * and js helpers reach the WebView through mAgentWeb and the bridge through the Robolectric
 * WebView shadow. sp reads the session preferences, and nextStarted takes the next started intent
 * from the application's queue. Every lost-session path is checked by assertGoesToLogin.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.fragment.BaseWebFragment;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.MainActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.utii.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old single-page main screen (started by intent) and the mall page it hosts, with its `joybuy` bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {
    /**
     * The session preferences, the clipboard and the queue of started intents checked here all
     * belong to this Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Kept so a test can pause and resume the same activity, which makes it check the clipboard
     * again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        // Login has to come before the activity is built, so the page loads with a stored short
        // token.
        TestEnv.login(server, "13800000001");
        // setup() runs create, start and resume, so the fragment has already loaded its URL when a
        // test begins.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    private static WebView web(BaseWebFragment page) {
        return page.mAgentWeb.getWebCreator().getWebView();
    }

    private static BaseWebFragment.JsInterface js(BaseWebFragment page) {
        // Returns the object the fragment added under the name joybuy; the cast fails if a
        // different type is registered under that name.
        return (BaseWebFragment.JsInterface) shadowOf(web(page)).getJavascriptInterface("joybuy");
    }

    private String sp(String key) {
        // The default of "" makes a missing key and a cleared key read the same, which
        // assertGoesToLogin relies on.
        return (String) SpUtils.get(app, SpConfig.SP_APPLICATION, key, "");
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call sees the following
        // start and null once the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertGoesToLogin() {
        // The screen finishes only after an asynchronous server reply, so this polls for up to 5
        // seconds; the result of waitFor is ignored and the next assert reports a timeout.
        TestEnv.waitFor(main::isFinishing, 5000);
        assertTrue(main.isFinishing());
        assertEquals(PwdQQLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Leaving the screen is not enough; the stored short token must also be cleared.
        assertEquals("", sp("short_token"));
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    @Test
    public void mainScreenShowsTheMallPageWithItsBridge() {
        assertTrue(main.mWebFragment.isVisible());
        String url = shadowOf(web(main.mWebFragment)).getLastLoadedUrl();
        // Any run of digits is accepted after t=, so the check does not depend on that value, but
        // the hash route must be exactly #/mallMain.
        assertTrue(url, url.matches("http://mp\\.mall\\.example/appweb/index\\.html\\?t=\\d+#/mallMain"));
        BaseWebFragment.JsInterface js = js(main.mWebFragment);
        // The bridge must give the page the same short token that preferences hold.
        assertEquals(sp("short_token"), js.getTokenFromClient());
        assertEquals("v2.3.1", js.getVersion());
        assertEquals("", js.getSDCache());
        // Calls the WebView client directly with a custom-scheme link; instead of loading it, the
        // page is expected to raise an AlertDialog.
        shadowOf(web(main.mWebFragment)).getWebViewClient().shouldOverrideUrlLoading(web(main.mWebFragment), "tbopen://m.taobao.com/tbopen/index.html?id=560002");
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backOnTheMallPageAsksBeforeLeavingAndOnASubPageGoesBackInTheWeb() {
        // The first back press only shows the quit tip and keeps the activity; a second press
        // finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.tv_quit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        WebView view = web(again.mWebFragment);
        view.loadUrl("http://mp.mall.example/appweb/index.html#/goodsDetail");
        // The shadow reports no history by default, so setCanGoBack(true) is what sends the back
        // press down the web path.
        shadowOf(view).setCanGoBack(true);
        again.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        // Besides calling goBack once, the activity tells the page by evaluating getJsBack().
        assertEquals("getJsBack()", shadowOf(view).getLastEvaluatedJavascript());
        assertFalse(again.isFinishing());
    }

    @Test
    public void chatButtonAndACopiedShopLinkOpenTheChat() {
        main.findViewById(R.id.ll_chat).performClick();
        assertEquals(ChatNewAcitivity.class.getName(), nextStarted().getComponent().getClassName());
        // Plain text with no link: resuming afterwards must start nothing.
        copy("天气不错");
        // Pausing and resuming makes the activity read the clipboard again.
        controller.pause().resume();
        assertNull(nextStarted());
        copy("【保温杯】https://item.taobao.com/item.htm?id=560002");
        controller.pause().resume();
        Intent chat = nextStarted();
        assertEquals(ChatNewAcitivity.class.getName(), chat.getComponent().getClassName());
        // The whole clipboard text, title included, is passed unchanged as the clickboard extra.
        assertEquals("【保温杯】https://item.taobao.com/item.htm?id=560002", chat.getCharSequenceExtra("clickboard").toString());
    }

    @Test
    public void copiedShopLinkWithoutASessionGoesToLogin() {
        // Blanking user_id while the tokens stay makes a copied shop link end at the login screen
        // instead of the chat.
        SpUtils.put(app, SpConfig.SP_APPLICATION, "user_id", "");
        copy("https://item.jd.com/100012.html");
        controller.pause().resume();
        assertGoesToLogin();
    }

    @Test
    public void mallPageConvertsLinksAndRefreshesTheSession() {
        BaseWebFragment.JsInterface js = js(main.mWebFragment);
        // The server records converted links under the user id, 10001 for the account
        // TestEnv.login used; polling waits for the asynchronous request.
        js.convertTBUrl("560002");
        assertTrue(TestEnv.waitFor(() -> server.rebates.links.containsKey("10001"), 5000));
        // The first link recorded carries the item id 560002 and a pid built from the user id,
        // mm_10001.
        assertEquals("https://s.click.taobao.example/t?itemId=560002&pid=mm_10001", server.rebates.links.get("10001").get(0));
        String old = sp("short_token");
        // A successful refresh reports getRefreshResult('0') to the page, stores a new short
        // token, and the server no longer maps the old one to a user.
        js.toRefreshToken(old);
        assertTrue(TestEnv.waitFor(() -> "getRefreshResult('0')".equals(shadowOf(web(main.mWebFragment)).getLastEvaluatedJavascript()), 5000));
        assertNotEquals(old, sp("short_token"));
        assertNull(server.store.userOfToken(old));
    }

    @Test
    public void mallPageWithAnExpiredSessionGoesToLogin() {
        // Setting expires to 0 on the server's record of the long token makes the refresh fail,
        // which must show the expiry toast and end at login.
        server.store.tokens.get(sp("long_token")).expires = 0;
        js(main.mWebFragment).toRefreshToken(sp("short_token"));
        assertTrue(TestEnv.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertGoesToLogin();
    }

    @Test
    public void mallPageConversionWithoutAUserGoesToLogin() {
        SpUtils.put(app, SpConfig.SP_APPLICATION, "user_id", "");
        js(main.mWebFragment).convertTBUrl("560002");
        assertGoesToLogin();
        // Without a user id the conversion never reaches the server, so no link is recorded.
        assertTrue(server.rebates.links.isEmpty());
    }

    @Test
    public void mallPageLogoutGoesToLogin() {
        js(main.mWebFragment).logoutAction();
        assertGoesToLogin();
    }

    @Test
    public void mallPageJumpsSharesAndOpensNotificationSettings() throws InterruptedException {
        BaseWebFragment.JsInterface js = js(main.mWebFragment);
        // The second argument picks how the link is opened: 1 starts an activity with the URL as
        // its data, while 3 only shows a toast asking for the app to be installed.
        js.openJDUrl("https://item.jd.com/100012.html", 1);
        assertEquals("https://item.jd.com/100012.html", nextStarted().getDataString());
        js.openJDUrl("https://item.jd.com/100012.html", 3);
        assertEquals("请先安装京东应用", ShadowToast.getTextOfLatestToast());

        // Page calls to the bridge arrive off the main thread, so getShareAction runs on its own
        // thread; after join, idling the main looper shows the dialog it posted.
        Thread page = new Thread(() -> js.getShareAction("好物", "http://mp.mall.example/share", "http://img.example/1.png", "一起赚钱", 2));
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        // Picks the second share target; no app handles it here, so the share fails with a toast
        // that starts with the failure text.
        shadowOf(board).clickOnItem(1);
        // The condition never holds, so this is only a 200 ms pause that lets the failure toast
        // appear.
        TestEnv.waitFor(() -> false, 200);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败!"));

        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        js.toOpenNotify();
        // Even with notifications reported enabled, toOpenNotify starts the app notification
        // settings for a result.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // Robolectric returns no result from the settings screen, so the fragment's
        // onActivityResult is called directly with request code 3; the page gets '1' even though
        // the result is RESULT_CANCELED, matching the enabled state.
        main.mWebFragment.onActivityResult(3, Activity.RESULT_CANCELED, null);
        assertEquals("getNotifyOpened('1')", shadowOf(web(main.mWebFragment)).getLastEvaluatedJavascript());
    }

}
