/*
 * Robolectric test of the repayment screen. It opens BackMoneyActivity with a negative balance and
 * taps repay, then checks that the server records a repay order for the absolute amount. A WeChat
 * success reply alone does not close the screen or clear the debt. Only once the server reports
 * the order paid does a further success reply finish the screen, show the success toast and bring
 * the balance to zero.
 */
package com.taldevan.joybuy;

import android.content.Intent;

import com.taldevan.joybuy.modules.main.business.mine.backmoney.BackMoneyActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.PayApi;

import static com.taldevan.joybuy.PayTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Repaying a negative withdrawable balance with WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class BackMoneyTest {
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

    /** The repayment screen as the "mine" tab opens it for a negative balance. */
    private static BackMoneyActivity repayScreen(double balance) {
        // The balance is passed as a double extra under the key the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackMoneyActivity.class).putExtra("key_back_money", balance);
        return Robolectric.buildActivity(BackMoneyActivity.class, intent).setup().get();
    }

    @Test
    public void repaymentCountsOnlyOnceTheServerSaysPaid() {
        BackMoneyActivity back = repayScreen(-12.5);
        assertTrue(TestEnv.texts(back).contains("¥-12.5"));
        click(back.findViewById(R.id.tv_back_money));
        // No WeChat client is installed under Robolectric, so this toast shows the order was
        // created and the pay call got as far as the client check.
        assertTrue(TestEnv.waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 5000));
        PayApi.Order order = server.pay.orders.values().iterator().next();
        assertEquals("repay", order.kind);
        assertEquals(12.5, order.price, 0);

        PayTest.weChatReplies(BaseResp.ErrCode.ERR_OK);
        // 1.5 s with no condition gives the screen time to ask the server; it must still be open
        // and the debt unchanged afterwards.
        TestEnv.waitFor(() -> false, 1500);
        assertFalse(back.isFinishing());
        assertEquals(-12.5, server.pay.balances.get("10001").freeWithdraw, 0);

        // From here on the server reports the order as paid, which is what lets the next success
        // reply complete the repayment.
        server.pay.paid = true;
        PayTest.weChatReplies(BaseResp.ErrCode.ERR_OK);
        assertTrue(TestEnv.waitFor(back::isFinishing, 5000));
        assertEquals("还款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0.0, server.pay.balances.get("10001").freeWithdraw, 0);
    }

}
