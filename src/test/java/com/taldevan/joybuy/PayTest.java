/*
 * Tests the pay screen against the server's pay API, server.pay, which records orders, keeps
 * per-user balances and has a paid switch the tests flip. A payment follows a fixed order: open
 * the screen with a scanned code or a basket, type an amount, open the pay dialog, pick a method,
 * then tap pay. Because WeChat is not installed, the pay tap ends in a toast, but the order is
 * already on the server. A simulated WeChat reply to WXPayEntryActivity then finishes the screen
 * and opens the success screen only when the server reports the order paid and the reply is a
 * success.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevan.joybuy.modules.main.business.pay.PayActivity;
import com.taldevan.joybuy.modules.main.business.pay.contant.IPayEnum;
import com.taldevan.joybuy.modules.main.business.pay.success.PaySuccessActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.useraction.UserActionPayManager;
import com.taldevan.joybuy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import backend.PayApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a merchant or a scanned basket; the WeChat pay callback. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * A fresh server for each test, so order numbers and balances start over.
     */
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

    /** The pay screen as the home screen opens it for a scanned code. */
    static PayActivity payScreen(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("key_intent_code", code);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The coupon text and both balances arrive from separate requests. The wait's result is
        // ignored, so for an invalid code the screen is still returned after 5000 ms.
        TestEnv.waitFor(() -> TestEnv.texts(pay).contains("2张可用") && balance(pay, "mVipBalance") > 0
                && balance(pay, "mWelFareBalance") > 0, 5000);
        return pay;
    }

    /** A balance the screen has received from the server (the VIP and welfare requests answer separately). */
    static double balance(PayActivity pay, String field) {
        try {
            // The field must be declared on PayActivity itself and hold a number; a primitive
            // field comes back boxed.
            java.lang.reflect.Field f = PayActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return ((Number) f.get(pay)).doubleValue();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test with the reflection error as its cause.
            throw new IllegalStateException(e);
        }
    }

    /** Types the amount key by key, through the screen's input filter. */
    static void type(PayActivity pay, String amount) {
        EditText edit = pay.findViewById(R.id.edittext);
        // Appending one character at a time makes the input filter judge each keystroke. For
        // example, typing "0" alone leaves "0.".
        for (char c : amount.toCharArray()) edit.append(String.valueOf(c));
    }

    /** A tap, then the main looper runs (lists lay out again; the app's debounced click handlers accept the next tap). */
    static void click(View v) {
        v.performClick();
        // 100 ms of main-looper time lets queued layout run and lets the debounced click handlers
        // accept the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View inDialog(int id) {
        // Reads from the most recent dialog and returns null when that dialog has no such view,
        // which the amount test relies on.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private PayApi.Order lastOrder() {
        // The newest order is the one with the highest orderNum. With no orders this returns null.
        return server.pay.orders.values().stream().max((a, b) -> a.orderNum - b.orderNum).orElse(null);
    }

    /** What the WeChat app delivers to the app's pay entry after a payment, signed as the SDK checks. */
    static void weChatReplies(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response's fields, including errCode, go into the bundle that becomes the entry
        // activity's extras.
        resp.toBundle(bundle);
        // The checksum is computed from this same content, version and package, so the extras must
        // use identical values for the SDK to accept the message.
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, pkg));
        // Starting the entry activity delivers the reply to the app, which then asks the server
        // whether the order is paid.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    @Test
    public void merchantPaidByWeChatStaysUnpaidUntilTheServerSaysPaid() {
        PayActivity pay = payScreen("xileapp://shopId=5001");
        type(pay, "25.5");
        click(pay.findViewById(R.id.tv_content));
        ((EditText) inDialog(R.id.editext)).setText("午餐");
        click(inDialog(R.id.tv_commit));
        assertEquals("午餐    修改", ((TextView) pay.findViewById(R.id.tv_content)).getText().toString());

        click(pay.findViewById(R.id.tv_pay_btn));
        List<String> dialog = TestEnv.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.contains("25.5"));
        assertTrue(dialog.contains("微信"));
        click(inDialog(R.id.tv_btn_pay));
        // The missing-WeChat toast comes after the order request, so the order below already
        // exists and is unsettled.
        assertTrue(TestEnv.waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 5000));
        PayApi.Order order = lastOrder();
        assertEquals(25.5, order.price, 0);
        assertEquals("5001", order.shopId);
        assertFalse(order.settled);

        // A success reply while the server still says unpaid yields only the unpaid toast: no
        // screen starts and the pay screen stays open.
        weChatReplies(BaseResp.ErrCode.ERR_OK);
        assertTrue(TestEnv.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(TestEnv.startNext());
        assertFalse(pay.isFinishing());

        // From here the server reports the order paid, so the same success reply finishes the
        // screen.
        server.pay.paid = true;
        weChatReplies(BaseResp.ErrCode.ERR_OK);
        assertTrue(TestEnv.waitFor(pay::isFinishing, 5000));
        Activity success = TestEnv.startNext();
        assertTrue(success instanceof PaySuccessActivity);
        List<String> texts = TestEnv.texts(success);
        assertTrue(texts.contains("25.5元"));
        // The success screen shows the amount with 元 and the order number after an en quad space.
        assertTrue(texts.contains("订单号:\u2000" + order.orderNum));
        assertEquals("午餐", order.content);
        click(success.findViewById(R.id.tv_submit));
        // The success screen's submit button leads to FragActivity.
        assertTrue(TestEnv.startNext() instanceof FragActivity);
    }

    /** Opens the pay dialog and taps a row of its payment choice; returns the pay dialog. */
    static Dialog choose(PayActivity pay, int row) {
        // Taps happen in a fixed order: the pay button opens the pay dialog, ll_select opens the
        // method list on top of it, and the given row is tapped there. The pay dialog is kept
        // before the list appears, because the latest dialog changes.
        click(pay.findViewById(R.id.tv_pay_btn));
        Dialog payDialog = ShadowDialog.getLatestDialog();
        click(payDialog.findViewById(R.id.ll_select));
        click(ShadowDialog.getLatestDialog().findViewById(row));
        return payDialog;
    }

    @Test
    public void balancesDecideTheOptionsAndPayOnlyOnceTheServerSaysPaid() {
        PayActivity pay = payScreen("xileapp://shopId=5002");
        type(pay, "25.5");
        // The welfare balance (15.0) is below the 25.5 typed, so choosing it keeps the method list
        // open with a shortfall note.
        Dialog payDialog = choose(pay, R.id.ll_welfare);
        Dialog select = ShadowDialog.getLatestDialog();
        List<String> options = TestEnv.texts(select.getWindow().getDecorView());
        assertTrue(options.contains("会员支付(剩余￥30.0)"));
        assertTrue(options.contains("福利卡支付(剩余￥15.0)\n余额不足，剩余15.0元"));
        assertTrue(select.isShowing());
        click(select.findViewById(R.id.ll_member));
        assertTrue(TestEnv.texts(payDialog.getWindow().getDecorView()).contains("会员"));
        click(payDialog.findViewById(R.id.tv_btn_pay));
        assertTrue(TestEnv.waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(IPayEnum.MEMBER_TYPE, lastOrder().payType);
        assertFalse(lastOrder().settled);
        // While unpaid, the VIP balance stays at 30.0. Once the server says paid, the same payment
        // takes it to 30.0 - 25.5 = 4.5.
        assertEquals(30.0, server.pay.balances.get("10001").vipBalance, 0);

        server.pay.paid = true;
        click(choose(pay, R.id.ll_member).findViewById(R.id.tv_btn_pay));
        assertTrue(TestEnv.waitFor(pay::isFinishing, 5000));
        assertTrue(TestEnv.startNext() instanceof PaySuccessActivity);
        assertEquals(4.5, server.pay.balances.get("10001").vipBalance, 0);
    }

    @Test
    public void amountAndCodeRules() {
        PayActivity pay = payScreen("xileapp://shopId=5001");
        EditText edit = pay.findViewById(R.id.edittext);
        // The filter traced keystroke by keystroke: "0" becomes "0.", then "059" gives "0.0", then
        // "0.05", and the 9 is refused past two decimals. Likewise, "12.345" stops at "12.34".
        type(pay, "0");
        assertEquals("0.", edit.getText().toString());
        click(pay.findViewById(R.id.tv_pay_btn));
        // With a zero amount the pay tap opens no pay dialog, so the lookup finds no pay button.
        assertNull(inDialog(R.id.tv_btn_pay));
        type(pay, "059");
        assertEquals("0.05", edit.getText().toString());
        edit.setText("");
        type(pay, "12.345");
        assertEquals("12.34", edit.getText().toString());

        // A code without the app's scheme, and one without a shop value, both show the error
        // layout.
        assertEquals(View.VISIBLE, payScreen("https://shop.example/pay").findViewById(R.id.ll_error).getVisibility());
        assertEquals(View.VISIBLE, payScreen("xileapp://shopId").findViewById(R.id.ll_error).getVisibility());

        // For an unknown shop, the server refuses with an invalid-code toast, and the order count
        // must stay the same.
        int orders = server.pay.orders.size();
        PayActivity unknown = payScreen("xileapp://shopId=9999");
        type(unknown, "10");
        click(unknown.findViewById(R.id.tv_pay_btn));
        click(inDialog(R.id.tv_btn_pay));
        assertTrue(TestEnv.waitFor(() -> "收款码无效".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(orders, server.pay.orders.size());
    }

    @Test
    public void cancelledPaymentsLeaveTheBasketUnpaid() {
        // A scanned basket arrives as a bar-code string and a money string instead of a shop code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("key_intent_bar_code", "C2001@1_C2002@2").putExtra("key_intent_money", "29.0");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Dialog payDialog = choose(pay, R.id.ll_zbf);
        assertTrue(TestEnv.texts(payDialog.getWindow().getDecorView()).contains("支付宝"));
        click(payDialog.findViewById(R.id.tv_btn_pay));
        // The screen registers itself with the pay manager once the order is placed, and the reply
        // is delivered back to it through that registration.
        assertTrue(TestEnv.waitFor(() -> UserActionPayManager.getInstance().mIUserActionPayInterface == pay, 5000));
        PayApi.Order order = lastOrder();
        assertEquals("C2001@1_C2002@2", order.comms);
        assertEquals(29.0, order.price, 0);
        assertEquals(IPayEnum.ZFB_TYPE, order.payType);

        // Even with the server saying paid, a cancel reply must leave the screen open, start
        // nothing and leave the order unsettled.
        server.pay.paid = true;
        weChatReplies(BaseResp.ErrCode.ERR_USER_CANCEL);
        // A fixed 1500 ms pause, since the check is that nothing happens.
        TestEnv.waitFor(() -> false, 1500);
        assertFalse(pay.isFinishing());
        assertNull(TestEnv.startNext());
        assertFalse(order.settled);
    }
}
