/*
 * Covers registration, from the login screen through RegisterActivity to PhoneRegisterActivity,
 * where an SMS code from the local BackendServer creates the user and SetPasswordActivity stores
 * the password; it also covers resetting a forgotten password on ResetPwdActivity. Each test
 * starts a fresh server. tearDown also resets RxJavaPlugins, because one test installs an error
 * handler that must not leak into later tests. passwordLogin returns null when a login succeeds
 * and the refusal toast otherwise, so a test can check which password the server now accepts.
 */
package com.taldevan.joybuy.account;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PhoneRegisterActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.RegisterActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ResetPwdActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;

import static com.taldevan.joybuy.account.Screens.click;
import static com.taldevan.joybuy.account.Screens.nextScreen;
import static com.taldevan.joybuy.account.Screens.queryNames;
import static com.taldevan.joybuy.account.Screens.session;
import static com.taldevan.joybuy.account.Screens.toast;
import static com.taldevan.joybuy.account.Screens.toastAfter;
import static com.taldevan.joybuy.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register with phone + SMS code and set the password; reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * KNOWN is already registered with the password joybuy123, and NEW is not registered.
     */
    private static final String KNOWN = "13800000001";
    private static final String NEW = "13900000002";
    private static final String SENT = "验证码已成功发送，请注意查收！";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        TestEnv.stopServer(server);
    }

    private PwdQQLoginActivity loginScreen() {
        return Robolectric.buildActivity(PwdQQLoginActivity.class).setup().get();
    }

    /** logs in on the login screen; returns the toast, or null when the main tabs opened */
    private String passwordLogin(String phone, String password) {
        PwdQQLoginActivity login = loginScreen();
        type(login, R.id.edt_admin, phone);
        type(login, R.id.edt_pwd, password);
        // If the screen has not finished after the tap, the toast it shows is the refusal.
        String refused = toastAfter(login, R.id.btn_login);
        if (!login.isFinishing()) return refused;
        assertEquals(FragActivity.class.getName(), nextScreen());
        return null;
    }

    private PhoneRegisterActivity phoneRegisterScreen() {
        // Two hops: the login screen opens RegisterActivity, whose register button opens the phone
        // form.
        click(loginScreen(), R.id.tv_to_register);
        RegisterActivity register = (RegisterActivity) TestEnv.startNext();
        click(register, R.id.btn_register);
        return (PhoneRegisterActivity) TestEnv.startNext();
    }

    @Test
    public void registerSetThePasswordAndLogInWithIt() {
        // Captures the query names sent to the set-password servlet; phone must be among them and
        // password must not.
        Set<String> query = queryNames(server, "XlyghAppLoginServlet?method=setPasswd");
        PhoneRegisterActivity screen = phoneRegisterScreen();
        type(screen, R.id.edt_phone_num, NEW);
        assertEquals(SENT, toastAfter(screen, R.id.btn_get_code));
        type(screen, R.id.edt_phone_code, server.store.smsCodes.get(NEW));
        click(screen, R.id.btn_register);
        TestEnv.waitFor(screen::isFinishing, 5000);
        SetPasswordActivity setPassword = (SetPasswordActivity) TestEnv.startNext();
        // After the code is accepted the new user's id is already stored, before any password is
        // set.
        assertEquals(server.store.userByPhone(NEW).id, session().getString("user_id", ""));
        type(setPassword, R.id.edt_pwd_set, "newpass88");
        click(setPassword, R.id.btn_confirm);
        TestEnv.waitFor(setPassword::isFinishing, 5000);
        assertEquals(FragActivity.class.getName(), nextScreen());
        assertEquals("newpass88", server.store.userByPhone(NEW).password);
        assertTrue(query.toString(), query.contains("phone") && !query.contains("password"));
        // Clearing the session makes the next login succeed only if the server really stored
        // newpass88.
        session().edit().clear().commit();
        assertNull(passwordLogin(NEW, "newpass88"));
        assertEquals(server.store.userByPhone(NEW).id, session().getString("user_id", ""));
    }

    @Test
    public void registrationNeedsANewPhoneItsCodeAndAPasswordOf8To16() {
        PhoneRegisterActivity screen = phoneRegisterScreen();
        type(screen, R.id.edt_phone_num, KNOWN);
        // Registering before a code was requested is refused on the device.
        assertEquals("请先获取验证码！", toastAfter(screen, R.id.btn_register));
        click(screen, R.id.btn_get_code);
        // The server refuses to send a registration code to a phone that is already registered.
        assertTrue(TestEnv.waitFor(() -> "该手机号已注册".equals(toast()), 5000));
        type(screen, R.id.edt_phone_num, NEW);
        assertEquals(SENT, toastAfter(screen, R.id.btn_get_code));
        // A wrong code must not create the user.
        type(screen, R.id.edt_phone_code, "000000".equals(server.store.smsCodes.get(NEW)) ? "000001" : "000000");
        click(screen, R.id.btn_register);
        assertTrue(TestEnv.waitFor(() -> "验证码错误".equals(toast()), 5000));
        assertNull(server.store.userByPhone(NEW));

        // Opened directly for KNOWN: "short7!" has 7 characters and the CJK password has 8, and
        // both fail the format check.
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class,
                new android.content.Intent().putExtra("phone", KNOWN)).setup().get();
        type(setPassword, R.id.edt_pwd_set, "short7!");
        assertEquals("密码格式有误，请检查！", toastAfter(setPassword, R.id.btn_confirm));
        type(setPassword, R.id.edt_pwd_set, "密码密码密码密码");
        assertEquals("密码格式有误，请检查！", toastAfter(setPassword, R.id.btn_confirm));
        type(setPassword, R.id.edt_pwd_set, "takeover99");
        click(setPassword, R.id.btn_confirm);
        assertTrue(TestEnv.waitFor(() -> "密码已设置".equals(toast()), 5000));
        // The confirmation toast appears, but the existing account keeps joybuy123, so this screen
        // does not overwrite a known user's password.
        assertEquals("joybuy123", server.store.userByPhone(KNOWN).password);
    }

    private ResetPwdActivity resetScreen() {
        click(loginScreen(), R.id.tv_forget_pwd);
        ResetPwdActivity reset = (ResetPwdActivity) TestEnv.startNext();
        type(reset, R.id.edt_phone_num, KNOWN);
        return reset;
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        ResetPwdActivity reset = resetScreen();
        assertEquals(SENT, toastAfter(reset, R.id.btn_get_code));
        type(reset, R.id.edt_phone_code, server.store.smsCodes.get(KNOWN));
        type(reset, R.id.edt_pwd, "renewed2024");
        click(reset, R.id.btn_reset);
        assertTrue(TestEnv.waitFor(reset::isFinishing, 5000));
        assertEquals("密码设置成功！", toast());
        // After the reset the old password is refused and the new one logs in.
        assertEquals("账号或密码错误", passwordLogin(KNOWN, "joybuy123"));
        assertNull(passwordLogin(KNOWN, "renewed2024"));
    }

    @Test
    public void resetNeedsTheSentCodeAndAPasswordOf8To16() {
        ResetPwdActivity reset = resetScreen();
        type(reset, R.id.edt_pwd, "renewed2024");
        assertEquals("请先获取验证码！", toastAfter(reset, R.id.btn_reset));
        assertEquals(SENT, toastAfter(reset, R.id.btn_get_code));
        // Once a code has been sent, an empty code field gives the combined code-or-password
        // format error.
        assertEquals("输入的验证码或密码格式有误，请检查！", toastAfter(reset, R.id.btn_reset));
        String code = server.store.smsCodes.get(KNOWN);
        type(reset, R.id.edt_phone_code, code);
        type(reset, R.id.edt_pwd, "short7!");
        // "short7!" is 7 characters and "renewed2024renewed" is 18, each outside the 8 to 16
        // range.
        assertEquals("密码为8到16位的数字、字符组合(不能为纯数字)!", toastAfter(reset, R.id.btn_reset));
        type(reset, R.id.edt_pwd, "renewed2024renewed");
        assertEquals("密码为8到16位的数字、字符组合(不能为纯数字)!", toastAfter(reset, R.id.btn_reset));
        // A well-formed but wrong code reaches the server, which refuses it; the screen stays open
        // and the password is unchanged.
        type(reset, R.id.edt_phone_code, "000000".equals(code) ? "000001" : "000000");
        type(reset, R.id.edt_pwd, "renewed2024");
        click(reset, R.id.btn_reset);
        assertTrue(TestEnv.waitFor(() -> "验证码错误".equals(toast()), 5000));
        assertFalse(reset.isFinishing());
        assertEquals("joybuy123", server.store.userByPhone(KNOWN).password);
        // the error re-enabled the button while the countdown runs: asking again sends a code and does not crash
        List<Throwable> crashes = new ArrayList<>();
        // Collects RxJava errors that would otherwise be rethrown, so an empty list proves a
        // second code request while the countdown still runs raises nothing.
        RxJavaPlugins.setErrorHandler(crashes::add);
        assertEquals(SENT, toastAfter(reset, R.id.btn_get_code));
        assertEquals("[]", crashes.toString());
    }
}
