/*
 * Robolectric tests of the earnings screen, opened by tapping one of the totals on the My tab
 * while logged in against a local backend. The earnings helper taps a total, checks that the
 * started screen is ProfitDetailsActivity, and waits for the texts expected. The tests then switch
 * ledgers by tapping their tabs, exchange coins through the dialog with exchange, and look up
 * orders with search. Some assertions read the server's records directly, such as the coupons it
 * holds.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.taldevan.joybuy.modules.main.business.profit.ProfitDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.PayApi;

import static com.taldevan.joybuy.PostDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The earnings screen: totals, the four ledgers, the order lookup and exchanging coins. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {
    /**
     * Replaced in every setUp.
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

    /** the earnings screen as a total of the My tab opens it, showing the texts expected */
    private static Activity earnings(int total, String... shown) {
        // The id chooses which total is tapped, and so which ledger the screen opens on.
        ProfileTest.myTab().findViewById(total).performClick();
        // startNext hands back the activity that the tap started.
        Activity a = TestEnv.startNext();
        assertTrue(a instanceof ProfitDetailsActivity);
        assertShows(a, shown);
        return a;
    }

    private static void assertShows(Activity a, String... shown) {
        List<String> expected = Arrays.asList(shown);
        // containsAll ignores order and any extra texts; on failure, the message lists everything
        // on screen.
        assertTrue(expected + " in " + TestEnv.texts(a), TestEnv.waitFor(() -> TestEnv.texts(a).containsAll(expected), 5000));
    }

    @Test
    public void theTotalsAndTheFourLedgersComeFromTheServer() {
        Activity a = earnings(R.id.rl_total_profit, "¥12.5", "¥2.67", "¥1.0", "3500",
                "邀请奖励", "+2.90", "订单返利", "TB240501001", "阿玛尼红管唇釉 405", "+9.60");
        // The exchange row is hidden on the opening ledger and is shown only on the coin ledger,
        // as checked at the end.
        assertFalse(a.findViewById(R.id.rl_exchange).isShown());
        TestEnv.tap(a.findViewById(R.id.ll_will));
        assertShows(a, "订单返利(待结算)", "JD240520002", "+2.67");
        // Switching ledgers replaces the rows, so the first ledger's entries must be gone.
        assertFalse(TestEnv.texts(a).contains("邀请奖励"));
        TestEnv.tap(a.findViewById(R.id.ll_reward));
        assertShows(a, "活动奖励", "+1.00");
        TestEnv.tap(a.findViewById(R.id.ll_money));
        assertShows(a, "每日签到", "+2000", "注册奖励", "+1500");
        assertTrue(a.findViewById(R.id.rl_exchange).isShown());
    }

    /** exchanges in the exchange dialog: the amount and kind tapped, then its exchange button; answers the toast */
    private static String exchange(Activity a, int amount, int kind) {
        // Cleared first so that an earlier toast cannot end the wait below.
        ShadowToast.reset();
        TestEnv.tap(a.findViewById(R.id.tv_exchange));
        Dialog d = ShadowDialog.getLatestDialog();
        // Taps the amount, then the kind, then the dialog's exchange button; looked up in the
        // dialog, R.id.tv_exchange is the dialog's button and not the screen's.
        for (int id : new int[]{amount, kind, R.id.tv_exchange}) TestEnv.tap(d.findViewById(id));
        // The wait's result is ignored; on timeout, null is returned and the caller's assertEquals
        // fails.
        TestEnv.waitFor(() -> TestEnv.toast() != null, 5000);
        return TestEnv.toast();
    }

    @Test
    public void coinsBuyACouponOrAQuotaRedPacketWhileTheyLast() {
        Activity a = earnings(R.id.rl_xile_coin, "3500", "每日签到");
        TestEnv.tap(a.findViewById(R.id.tv_exchange));
        // Before any exchange, the dialog shows the balance of 3500 and a 3-yuan quota packet;
        // iv_end then closes it.
        assertTrue(TestEnv.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("我的喜乐币:3500", "额度红包:3元")));
        TestEnv.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_end));

        assertEquals("兑换成功", exchange(a, R.id.tv_one, R.id.tv_selecte_coupon));
        // 3500 minus 1000 for the 1-yuan coupon leaves 2500, shown with a -1000 row.
        assertShows(a, "2500", "兑换1元优惠券", "-1000");
        // The newest server coupon must belong to user 10001 and carry a price of 100 for the
        // 1-yuan coupon.
        PayApi.Coupon coupon = server.pay.coupons.get(server.pay.coupons.size() - 1);
        assertEquals("10001", coupon.userId);
        assertEquals(100, coupon.price);

        assertEquals("兑换成功", exchange(a, R.id.tv_one, R.id.tv_selecte_red));
        // Another 1000 coins leaves 1500, and the quota total becomes ¥2.0.
        assertShows(a, "1500", "¥2.0", "兑换1元额度红包");

        // The 5-yuan choice costs more than the 1500 left, so it is refused.
        assertEquals("喜乐币不足", exchange(a, R.id.tv_five, R.id.tv_selecte_red));
        // Always times out; it only lets 300 ms pass so that a late balance change would show
        // before the check.
        TestEnv.waitFor(() -> false, 300);
        assertEquals("1500", text(a, R.id.tv_money_num));
    }

    private static void search(Activity a, String order) {
        ((EditText) a.findViewById(R.id.editext)).setText(order);
        TestEnv.tap(a.findViewById(R.id.iv_search_icon));
    }

    @Test
    public void anOrderIsLookedUpByItsNumber() {
        Activity a = earnings(R.id.rl_account_now, "订单返利(待结算)");
        // An empty order number is refused by a toast.
        search(a, "");
        assertEquals("请输入有效订单号", TestEnv.toast());
        search(a, "TB240501001");
        assertShows(a, "TB240501001", "阿玛尼红管唇釉 405", "2024-05-01 12:00", "320", "2024-05-10 10:00",
                "2024-05-03 10:00", "9.60", "喜乐小助手");
        // The lookup result replaces the pending ledger on screen.
        assertFalse(TestEnv.texts(a).contains("订单返利(待结算)"));
        search(a, "TB999");
        // An unknown number shows this text and hides the bottom bar.
        assertTrue(TestEnv.waitFor(() -> text(a, R.id.tv_order_num).equals("未查询到该订单"), 5000));
        assertFalse(a.findViewById(R.id.ll_bottom).isShown());
    }

    @Test
    public void anOrderWithoutGoodsNamesIsStillShown() {
        // Overrides the backend's answer for this method with an order whose commNames list is
        // empty; the screen must still show the number and price.
        server.route("cashback/alliance.gsp?method=getOrderHistoryInfo", r -> BackendServer.GSON.fromJson(
                "{\"code\":200,\"msg\":\"success\",\"data\":{\"orderNum\":\"TB240501001\",\"commNames\":[],\"price\":320}}", JsonObject.class));
        Activity a = earnings(R.id.rl_account_now, "订单返利(待结算)");
        search(a, "TB240501001");
        assertShows(a, "TB240501001", "320");
    }
}
