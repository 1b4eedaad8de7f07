/*
 * Exercises the login screens against a local BackendServer that starts with no session: password
 * login, SMS-code login, the WeChat auth callback delivered through the SDK's own message intent,
 * QQ login, the phone-state permission and the user agreement page. Success is checked by
 * assertLoggedIn: the screen finishes, the next started screen is FragActivity, and the stored
 * short token is one the server maps to user 10001. Failures are checked by toasts and an empty
 * stored short token. The Screens helpers type into views, click them and read the latest toast,
 * and queryNames collects the query parameter names the app sends to a given server path.
 */
package com.taldevan.joybuy.account;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PhoneLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.RegisterActivity;
import com.taldevan.joybuy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;

import backend.BackendServer;

import static com.taldevan.joybuy.account.Screens.click;
import static com.taldevan.joybuy.account.Screens.nextScreen;
import static com.taldevan.joybuy.account.Screens.queryNames;
import static com.taldevan.joybuy.account.Screens.session;
import static com.taldevan.joybuy.account.Screens.toast;
import static com.taldevan.joybuy.account.Screens.toastAfter;
import static com.taldevan.joybuy.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS-code login, WeChat login and its callback, QQ login, the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The account the server already knows, with the password joybuy123.
     */
    private static final String PHONE = "13800000001";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    private PwdQQLoginActivity loginScreen() {
        return Robolectric.buildActivity(PwdQQLoginActivity.class).setup().get();
    }

    private void assertLoggedIn(Activity screen) {
        // The result of waitFor is ignored; the asserts after it fail if the screen never
        // finished.
        TestEnv.waitFor(screen::isFinishing, 5000);
        assertEquals(FragActivity.class.getName(), nextScreen());
        assertEquals("10001", session().getString("user_id", ""));
        // The stored token has to map to a user on the server, not merely be non-empty.
        assertNotNull(server.store.userOfToken(session().getString("short_token", "")));
    }

    @Test
    public void passwordLoginOpensTheMainTabsWithTheServersSession() {
        // Registered before the request so it captures the names sent to the login servlet;
        // afterwards phone must appear in the query and password must not.
        Set<String> query = queryNames(server, "XlyghAppLoginServlet?method=appLogin");
        PwdQQLoginActivity login = loginScreen();
        type(login, R.id.edt_admin, PHONE);
        type(login, R.id.edt_pwd, "joybuy123");
        click(login, R.id.btn_login);
        assertLoggedIn(login);
        assertTrue(query.toString(), query.contains("phone") && !query.contains("password"));
    }

    @Test
    public void passwordLoginRefusesBadInputAndAWrongPassword() {
        PwdQQLoginActivity login = loginScreen();
        assertEquals("手机号或密码不能为空！", toastAfter(login, R.id.btn_login));
        // The checks run in order: empty fields, then a seven-digit phone, then password format,
        // so each step isolates one rule.
        type(login, R.id.edt_admin, "1380000");
        type(login, R.id.edt_pwd, "joybuy123");
        assertEquals("请输入正确的手机号！", toastAfter(login, R.id.btn_login));
        type(login, R.id.edt_admin, PHONE);
        type(login, R.id.edt_pwd, "密码joybuy");
        assertEquals("输入的密码格式有误，请检查！", toastAfter(login, R.id.btn_login));
        // The surrogate pair forms a single emoji, which the password check must refuse just like
        // the CJK characters above.
        type(login, R.id.edt_pwd, "joy\uD83D\uDE00buy");
        assertEquals("输入的密码格式有误，请检查！", toastAfter(login, R.id.btn_login));
        // A well-formed but wrong password reaches the server, whose error leaves the screen open
        // and no token stored.
        type(login, R.id.edt_pwd, "joybuy124");
        click(login, R.id.btn_login);
        assertTrue(TestEnv.waitFor(() -> "账号或密码错误".equals(toast()), 5000));
        assertFalse(login.isFinishing());
        assertEquals("", session().getString("short_token", ""));
    }

    private PhoneLoginActivity phoneLoginScreen() {
        click(loginScreen(), R.id.ll_phone);
        // The click on ll_phone queued a PhoneLoginActivity intent, and startNext builds that
        // activity from it.
        return (PhoneLoginActivity) TestEnv.startNext();
    }

    @Test
    public void smsLoginWithTheCodeTheServerSent() {
        PhoneLoginActivity screen = phoneLoginScreen();
        Button getCode = screen.findViewById(R.id.btn_get_code);
        type(screen, R.id.edt_admin, PHONE);
        getCode.performClick();
        assertTrue(TestEnv.waitFor(() -> getCode.getText().toString().endsWith(" s后重发"), 5000));
        // The pattern 5\d accepts 50 to 59 seconds left, showing that a countdown of about a
        // minute has started while the button stays disabled.
        assertTrue(getCode.getText().toString().matches("5\\d s后重发"));
        assertFalse(getCode.isEnabled());
        // The code the server recorded for this phone.
        type(screen, R.id.edt_code, server.store.smsCodes.get(PHONE));
        click(screen, R.id.btn_login);
        assertLoggedIn(screen);
    }

    @Test
    public void smsLoginNeedsACodeForAKnownPhone() {
        PhoneLoginActivity screen = phoneLoginScreen();
        Button getCode = screen.findViewById(R.id.btn_get_code);
        type(screen, R.id.edt_admin, PHONE);
        // Logging in before a code was requested is refused on the device.
        assertEquals("请先获取验证码！", toastAfter(screen, R.id.btn_login));
        // The server refuses to send a code to an unknown phone, and the button is enabled again
        // with no countdown.
        type(screen, R.id.edt_admin, "13900000009");
        getCode.performClick();
        assertTrue(TestEnv.waitFor(() -> "该手机号未注册".equals(toast()), 5000));
        assertTrue(getCode.isEnabled());
        type(screen, R.id.edt_admin, PHONE);
        getCode.performClick();
        TestEnv.waitFor(() -> "验证码已成功发送，请注意查收！".equals(toast()), 5000);
        // Picks a code that always differs from the one sent: 000001 if the server sent 000000,
        // otherwise 000000.
        type(screen, R.id.edt_code, "000000".equals(server.store.smsCodes.get(PHONE)) ? "000001" : "000000");
        click(screen, R.id.btn_login);
        assertTrue(TestEnv.waitFor(() -> "验证码错误".equals(toast()), 5000));
        assertEquals("", session().getString("short_token", ""));
    }

    /** What WeChat sends back to the app: the SDK's own message intent to WXEntryActivity. */
    private Activity weChatAnswers(int errCode, String code) {
        // toBundle writes errCode and code into the bundle; MMessageActV2.send then starts an
        // activity in this app's package carrying that bundle, and WXEntryActivity must handle it
        // and finish at once.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = ChainApp.getInstance().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(ChainApp.getInstance(), args);
        Activity entry = TestEnv.startNext();
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void weChatAuthCodeIsSentToTheServerWhichBindsNoAccountToIt() {
        // The same callback flow is checked on each of the three screens that offer WeChat login.
        for (Class<? extends Activity> screen : Arrays.asList(PwdQQLoginActivity.class, PhoneLoginActivity.class, RegisterActivity.class)) {
            ActivityController<? extends Activity> login = Robolectric.buildActivity(screen).setup();
            // what loginWeChat leaves once WeChat has taken the auth request (no WeChat app is installed here)
            ChainApp.getInstance().isWXLogin = true;
            // Pausing first mirrors the app going to the background while WeChat is in front; the
            // code is stored on ChainApp and the flag stays set until resume.
            login.pause();
            weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-code-7");
            assertEquals("wx-auth-code-7", ChainApp.getInstance().getWxCode());
            assertTrue(ChainApp.getInstance().isWXLogin);
            // Clearing toasts means the wait below can only succeed on the server's answer.
            ShadowToast.reset();
            // On resume the screen sees the flag, clears it and sends the stored code to the
            // server, which has no account bound to it, so the loading dialog is dismissed, a
            // toast appears and no token is stored.
            login.resume();
            assertFalse(ChainApp.getInstance().isWXLogin);
            assertTrue(TestEnv.waitFor(() -> "该微信未绑定账号，请先用手机号登录".equals(toast()), 5000));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(login.get().isFinishing());
            assertEquals("", session().getString("short_token", ""));
        }
    }

    @Test
    public void weChatNotInstalledOrCancelledLogsNobodyIn() {
        PwdQQLoginActivity login = loginScreen();
        // No WeChat app is installed under Robolectric, so the tap only toasts and leaves the flag
        // unset.
        assertEquals("您还未安装微信客户端", toastAfter(login, R.id.ll_wechat));
        assertFalse(ChainApp.getInstance().isWXLogin);
        ChainApp.getInstance().isWXLogin = true;
        // A cancelled callback must toast the cancellation and store no auth code.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("登录取消!", toast());
        assertNull(ChainApp.getInstance().getWxCode());
    }

    @Test
    public void qqLoginReportsTheUmengFailureOnBothLoginScreens() {
        PwdQQLoginActivity login = loginScreen();
        // QQ authorisation fails in the test environment; each screen must toast a message with
        // the failure prefix.
        assertTrue(toastAfter(login, R.id.ll_QQ).startsWith("授权失败："));
        PhoneLoginActivity phone = phoneLoginScreen();
        assertTrue(toastAfter(phone, R.id.ll_QQ).startsWith("授权失败："));
        // Null here means neither failure started a screen; the PhoneLoginActivity start was
        // already taken by startNext.
        assertNull(nextScreen());
        assertEquals("", session().getString("short_token", ""));
    }

    @Test
    public void refusingThePhonePermissionClosesTheLoginScreen() {
        PwdQQLoginActivity login = loginScreen();
        // The login screen asks for READ_PHONE_STATE when it is created.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // Denying it shows the static sDialog, whose negative button finishes the screen after a
        // toast.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(PwdQQLoginActivity.sDialog.isShowing());
        PwdQQLoginActivity.sDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(TestEnv.waitFor(login::isFinishing, 2000));
        assertEquals("未能获取权限!", toast());
    }

    @Test
    public void userAgreementOpensTheBundledPage() {
        click(loginScreen(), R.id.tv_user_argment);
        AgentWebActivity web = (AgentWebActivity) TestEnv.startNext();
        WebView view = web.mAgentWeb.getWebCreator().getWebView();
        String url = shadowOf(view).getLastLoadedUrl();
        // The page is a bundled asset opened with a query string appended.
        assertTrue(url.startsWith("file:///android_asset/userAgreement.html?"));
    }
}
