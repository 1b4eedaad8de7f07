/*
 * Robolectric tests of the coupon picker reached from PayActivity. Coupons load from the server
 * into a usable and an unusable tab, and taps on rows select them. The picker's result carries the
 * choice back to the pay screen, which shows the count and total discount and sends the coupons
 * with the order. The first test goes as far as an order on the server. The second sets coupon
 * prices in cents and checks that they are summed before conversion to yuan. The third returns
 * with nothing picked. Each test starts the server and logs in first.
 */
package com.taldevan.joybuy;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldevan.joybuy.modules.main.business.pay.PayActivity;
import com.taldevan.joybuy.modules.main.business.pay.coupons.CouponsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.PayApi;

import static com.taldevan.joybuy.PayTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Picking coupons for a payment. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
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

    /**
     * The row must be laid out, since findViewHolderForAdapterPosition returns null for a row that
     * is not bound.
     */
    private static void tapRow(CouponsActivity coupons, int position) {
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void pickedCouponsComeBackToThePayScreenAndTheServerUsesThem() {
        PayActivity pay = PayTest.payScreen("xileapp://shopId=5001");
        click(pay.findViewById(R.id.ll_quan));
        CouponsActivity coupons = (CouponsActivity) TestEnv.startNext();
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(coupons).contains("满50减10"), 5000));
        // The usable-count text has a space before the number and the unusable one does not; the
        // assertions must match each exactly.
        assertTrue(TestEnv.texts(coupons).contains("可用优惠券( 2张)"));

        // rl_right switches to the unusable tab.
        click(coupons.findViewById(R.id.rl_right));
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(coupons).contains("满10减2"), 5000));
        List<String> texts = TestEnv.texts(coupons);
        assertTrue(texts.contains("不可用优惠券(1张)"));
        assertTrue(texts.contains("可用优惠券( 2张)"));
        tapRow(coupons, 0);
        // Tapping an unusable coupon selects nothing, so the selection summary stays hidden.
        assertFalse(coupons.findViewById(R.id.ll_detials).isShown());

        click(coupons.findViewById(R.id.rl_left));
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(coupons).contains("满20减5"), 5000));
        tapRow(coupons, 0);
        tapRow(coupons, 1);
        // The two usable coupons add up to 15 yuan (10 + 5).
        assertTrue(TestEnv.texts(coupons).contains("已选中优惠卷2张，折扣15元"));

        click(coupons.findViewById(R.id.tv_title_right));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.findViewById(R.id.ll_root).isShown());
        click(help.findViewById(R.id.iv_end));
        assertFalse(help.isShowing());

        click(coupons.findViewById(R.id.iv_back_icon));
        // Delivers the picker's result back to the pay screen.
        ScanTest.returnResult(pay, coupons);
        texts = TestEnv.texts(pay);
        assertTrue(texts.contains("已选择2张,共抵扣"));
        assertTrue(texts.contains("15元"));

        PayTest.type(pay, "30");
        click(pay.findViewById(R.id.tv_pay_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_pay));
        assertTrue(TestEnv.waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 5000));
        PayApi.Order order = server.pay.orders.values().iterator().next();
        // The 30 typed in, less the 15 discount, leaves 15 on the order.
        assertEquals(15.0, order.price, 0);
        assertEquals(2, order.coupons.size());
    }

    @Test
    public void centPricesAreAddedBeforeTheyAreTurnedIntoYuan() {
        // 150 + 250 cents is summed to 400 first, which the screens show as 4 yuan.
        server.pay.coupons.get(0).price = 150;
        server.pay.coupons.get(1).price = 250;
        PayActivity pay = PayTest.payScreen("xileapp://shopId=5001");
        click(pay.findViewById(R.id.ll_quan));
        CouponsActivity coupons = (CouponsActivity) TestEnv.startNext();
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(coupons).contains("满50减10"), 5000));
        tapRow(coupons, 0);
        tapRow(coupons, 1);
        assertTrue(TestEnv.texts(coupons).contains("已选中优惠卷2张，折扣4元"));
        click(coupons.findViewById(R.id.iv_back_icon));
        ScanTest.returnResult(pay, coupons);
        assertTrue(TestEnv.texts(pay).contains("4元"));
    }

    @Test
    public void leavingWithoutAPickLeavesNoCouponChosen() {
        PayActivity pay = PayTest.payScreen("xileapp://shopId=5001");
        click(pay.findViewById(R.id.ll_quan));
        CouponsActivity coupons = (CouponsActivity) TestEnv.startNext();
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(coupons).contains("满50减10"), 5000));
        click(coupons.findViewById(R.id.iv_back_icon));
        ScanTest.returnResult(pay, coupons);
        // With nothing picked, the discount row stays gone and the screen shows the number of
        // usable coupons instead.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_money).getVisibility());
        assertTrue(TestEnv.texts(pay).contains("2张可用"));
    }
}
