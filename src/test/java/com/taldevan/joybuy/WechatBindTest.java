/*
 * Checks the screen that binds the logged-in user to a WeChat service account with a verify code
 * issued by the local BackendServer, and that rebinds it to another account. Each test starts the
 * server and logs in 13800000001; the server keeps issued codes in user.wechatCodes and bindings
 * in user.wechat, both keyed by the user id 10001. send fills the code field, taps the submit
 * button and waits for the status panel. codeSent reads the first stored code for that user.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevan.joybuy.modules.main.ui.acitivity.WechatBindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Binding the WeChat service account with the verify code it sends, and switching to another account. */
@RunWith(RobolectricTestRunner.class)
public class WechatBindTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** types the code and taps the form's button; answers the result shown */
    private static String send(Activity a, String code) {
        ((EditText) a.findViewById(R.id.edt_invite_code)).setText(code);
        a.findViewById(R.id.btn_change).performClick();
        // The result of waitFor is ignored; if the panel never shows, whatever status text is
        // present is returned and the caller's assert fails.
        TestEnv.waitFor(() -> a.findViewById(R.id.rl_bind_status).isShown(), 5000);
        return text(a, R.id.tv_bind_status);
    }

    private String codeSent() {
        // Only the first code in the stored array is used.
        return server.user.wechatCodes.get("10001")[0];
    }

    @Test
    public void theServiceAccountsCodeBindsItAndALaterCodeSwitchesIt() {
        // Opens the item at position 4 of the mine list through InviteTest's helper; that item
        // must lead to WechatBindActivity.
        Activity a = InviteTest.fromMyList(4);
        assertTrue(a instanceof WechatBindActivity);
        // With no binding yet, the unbound panel shows and the button reads bind.
        assertTrue(TestEnv.waitFor(() -> a.findViewById(R.id.ll_no_bind).isShown(), 5000));
        assertEquals("绑定", text(a, R.id.btn_change));
        assertEquals("绑定成功", send(a, codeSent()));
        String first = server.user.wechat.get("10001");
        // The server stores the bound account as an id that starts with wxid_.
        assertTrue(first.startsWith("wxid_"));

        // A new screen instance reads the binding back from the server and shows the bound panel
        // with that account id.
        WechatBindActivity again = Robolectric.buildActivity(WechatBindActivity.class).setup().get();
        assertTrue(TestEnv.waitFor(() -> again.findViewById(R.id.ll_binded).isShown(), 5000));
        assertEquals(first, text(again, R.id.tv_binder));
        // Tapping change-bind switches the same form to its switch label, so a new code replaces
        // the account.
        again.findViewById(R.id.btn_change_bind).performClick();
        assertEquals("切换", text(again, R.id.btn_change));
        assertEquals("切换成功", send(again, codeSent()));
        assertTrue(!first.equals(server.user.wechat.get("10001")));
    }

    @Test
    public void anEmptyOrWrongCodeBindsNothingAndTheAccountNameIsCopied() {
        WechatBindActivity a = Robolectric.buildActivity(WechatBindActivity.class).setup().get();
        assertTrue(TestEnv.waitFor(() -> a.findViewById(R.id.ll_no_bind).isShown(), 5000));
        // An empty code is refused on the device with a toast.
        a.findViewById(R.id.btn_change).performClick();
        assertEquals("请输入正确的验证码", TestEnv.toast());
        // Picks a six-digit code that always differs from the issued one: 111111 if the server
        // sent 000000, otherwise 000000.
        String wrong = codeSent().equals("000000") ? "111111" : "000000";
        assertEquals("绑定失败", send(a, wrong));
        assertEquals("返回，重新绑定", text(a, R.id.btn_complete));
        // After a failure the complete button returns to the unbound form, and the server still
        // holds no binding.
        a.findViewById(R.id.btn_complete).performClick();
        assertTrue(a.findViewById(R.id.ll_no_bind).isShown());
        assertEquals("绑定", text(a, R.id.btn_change));
        assertTrue(server.user.wechat.isEmpty());

        TextView desc = a.findViewById(R.id.tv_desc_2);
        ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)[0].onClick(desc);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service_account_01", clip.getText().toString());
        assertEquals("复制成功", TestEnv.toast());
    }
}
