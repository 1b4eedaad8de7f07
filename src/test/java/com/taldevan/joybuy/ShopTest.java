/*
 * Tests for the shop detail screen and the My Shops list, against a logged-in test server.
 * detail() starts the detail screen for a shop id, and click() idles the main looper after each
 * tap. marks() reads the server's per-user map from shop id to mark, where the assertions show 1
 * for liked and 2 for ignored. page() finds a My Shops tab's view by the "name" argument of its
 * fragment, so the liked and ignored lists can be checked and edited apart.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.MyShopActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.MyShopDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's detail and its rebate link, my liked and ignored shops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShopTest {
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

    private static Activity detail(long shopId) {
        // The shop id travels as a long extra; the list test reads it back the same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShopDetailActivity.class).putExtra("intent_key_shop_id", shopId);
        return Robolectric.buildActivity(MyShopDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the list of the tab's page */
    private static View page(Activity shops, String tab) {
        // Returns the view of the first fragment whose "name" argument equals the tab's label, or
        // null when none does.
        for (android.support.v4.app.Fragment f : ((MyShopActivity) shops).getSupportFragmentManager().getFragments()) {
            if (tab.equals(f.getArguments().getString("name"))) return f.getView();
        }
        return null;
    }

    private Map<String, Integer> marks() {
        // An empty map for a user with no marks, so get() yields null instead of failing on a
        // missing user.
        return server.shops.marks.getOrDefault("10001", new LinkedHashMap<>());
    }

    @Test
    public void aShopIsLikedOrIgnoredAndEnteredByItsRebateLink() {
        Activity shop = detail(501);
        // The name arrives from the server, so the test waits up to 8000 ms for it before checking
        // the other fields.
        assertTrue(TestEnv.waitFor(() -> text(shop, R.id.tv_shop_name).equals("优衣坊旗舰店"), 8000));
        assertEquals("淘宝", text(shop, R.id.tv_shop_platform));
        assertEquals("开店8年  粉丝 120万  好评率 98%", text(shop, R.id.tv_shop_info));
        assertTrue(TestEnv.texts(shop.findViewById(R.id.ll_shop_dsr)).containsAll(Arrays.asList("宝贝描述", "4.9", "高于同行", "物流服务")));

        click(shop, R.id.tv_shop_like);
        assertTrue(TestEnv.waitFor(() -> text(shop, R.id.tv_shop_like).equals("已喜欢"), 8000));
        // Liking stores 1 for shop 501.
        assertEquals(1, (int) marks().get("501"));
        click(shop, R.id.tv_shop_ignore);
        // Ignoring replaces the like: the mark becomes 2 and the like label goes back to unliked,
        // so a shop holds one mark at a time.
        assertTrue(TestEnv.waitFor(() -> text(shop, R.id.tv_shop_ignore).equals("已忽略"), 8000));
        assertEquals("喜欢", text(shop, R.id.tv_shop_like));
        assertEquals(2, (int) marks().get("501"));

        // The rebate link is fetched before anything opens, hence the polling for the started
        // activity.
        click(shop, R.id.tv_shop_enter);
        Intent[] opened = new Intent[1];
        assertTrue(TestEnv.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 8000));
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The link carries a pid built from the user id 10001.
        assertEquals("https://shop.example/501?pid=mm_10001", opened[0].getDataString());
    }

    @Test
    public void anUnknownShopOrAnExpiredSessionIsTold() {
        // Shop 999 is unknown to the server and ends in the generic server-error toast.
        detail(999);
        assertTrue(TestEnv.waitFor(() -> "服务器异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()), 8000));

        Activity shop = detail(504);
        assertTrue(TestEnv.waitFor(() -> text(shop, R.id.tv_shop_name).equals("三只松果旗舰店"), 8000));
        // Clearing the tokens expires the session with the screen already loaded.
        server.store.tokens.clear();
        click(shop, R.id.tv_shop_like);
        assertTrue(TestEnv.waitFor(() -> "处理失败:登录已过期".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // A failed like leaves the label as it was.
        assertEquals("喜欢", text(shop, R.id.tv_shop_like));
        click(shop, R.id.tv_shop_enter);
        assertTrue(TestEnv.waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // With the session expired, no browser is opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Clears the earlier server-error toast, or the next wait would pass at once on the old
        // one.
        ShadowToast.reset();
        Robolectric.buildActivity(MyShopActivity.class).setup();
        assertTrue(TestEnv.waitFor(() -> "服务器异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    @Test
    public void myShopsListTheLikedAndIgnoredOnesAndTakeThemBack() {
        // Insertion order is kept: 501 and 506 liked, 505 ignored.
        Map<String, Integer> mine = new LinkedHashMap<>();
        mine.put("501", 1);
        mine.put("505", 2);
        mine.put("506", 1);
        server.shops.marks.put("10001", mine);
        // My Shops is reached from the main tabs, and startNext returns the screen the entry
        // opened.
        FragActivity main = Robolectric.buildActivity(FragActivity.class).setup().get();
        TestEnv.clickText(main.navigationBar, "我的");
        TestEnv.clickText(main.dFragment.getView(), "我的店铺");
        Activity shops = TestEnv.startNext();
        assertTrue(shops instanceof MyShopActivity);
        View liked = page(shops, "喜欢"), ignored = page(shops, "忽略");
        // The liked list shows 506 before 501, each with its cancel-like button.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(liked).equals(Arrays.asList("绿联京东自营", "取消喜欢", "优衣坊旗舰店", "取消喜欢")), 8000));
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(ignored).equals(Arrays.asList("京味鲜自营", "取消忽略")), 8000));

        TestEnv.clickText(liked, "绿联京东自营");
        // Tapping the name opens the detail for that shop, 506.
        Intent detail = shadowOf(shops).getNextStartedActivity();
        assertEquals(506L, detail.getLongExtra("intent_key_shop_id", 0));
        RecyclerView list = liked.findViewById(R.id.rv_shop_list);
        // The button on row 0 (506) cancels the like.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_right_read).performClick();
        assertTrue(TestEnv.waitFor(() -> !TestEnv.texts(liked).contains("绿联京东自营"), 8000));
        // Cancelling removes the mark entirely rather than setting it to 0.
        assertEquals(null, marks().get("506"));

        TestEnv.clickText(ignored, "取消忽略");
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(ignored).isEmpty(), 8000));
        // Only shop 501 still has a mark.
        assertEquals(Arrays.asList("501"), Arrays.asList(marks().keySet().toArray()));
    }
}
