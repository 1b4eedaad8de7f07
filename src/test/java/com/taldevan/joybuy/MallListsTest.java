/*
 * Robolectric tests drive the mall's list screens against a local BackendServer, which is started
 * and logged in before each test and stopped after it. Each test starts a screen with the extras
 * its caller would pass. It then polls with TestEnv.waitFor until the asynchronous answers have
 * filled the list, and checks titles, their order, the next started intent or the latest toast.
 * The helpers start an activity from an extras intent, read a TextView, and turn a
 * BaseQuickAdapter list's data into its titles. The whole class runs under a 1600dp-height screen
 * qualifier.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldevan.joybuy.modules.main.bean.QueryTypeInfo;
import com.taldevan.joybuy.modules.main.bean.QuerylistInfo;
import com.taldevan.joybuy.modules.main.business.search.SearNewActivity;
import com.taldevan.joybuy.modules.main.business.shop.ShopActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.HelpActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PreferentialZoneActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreTypeActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.XileShopActivity;
import com.taldevan.joybuy.modules.main.ui.fragment.PreferentialZoneFragment;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rebate mall, themed zones, price zones, the shop catalogue, tutorials, shops by brand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MallListsTest {
    /**
     * A fresh server for each test. setUp assigns it and tearDown stops it, so no state carries
     * from one test to the next.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        // Logging in before any screen starts means every request the screens send carries this
        // user's session.
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /**
     * setClass changes the intent the caller passed, so the same extras intent now targets this
     * activity. setup() takes the activity through create, start and resume before it is returned.
     */
    private static <T extends Activity> T start(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Throws if the id is missing or its view is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the titles in a product list, in order */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The adapter's items must be QuerylistInfo.DataBean or QueryTypeInfo.DataBean; any other
        // type fails the cast. An adapter with no data yields an empty list.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(o instanceof QuerylistInfo.DataBean ? ((QuerylistInfo.DataBean) o).title : ((QueryTypeInfo.DataBean) o).title);
        }
        return out;
    }

    @Test
    public void theRebateMallListsAPlatformSortsItAndSearchesALabel() {
        // The mall screen takes its platform as a String extra, and "1" selects the mall whose
        // title is checked next.
        Activity mall = start(ScoreActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView list = mall.findViewById(R.id.rv_list);
        assertEquals("淘宝返利商城", text(mall, R.id.tv_title));
        // Waits up to 8000 ms for exactly nine products, because the first page arrives from the
        // server after setup.
        assertTrue(TestEnv.waitFor(() -> titles(list).size() == 9, 8000));
        assertEquals("纯棉圆领T恤 男女同款", titles(list).get(0));
        // Each tap on call_price reverses the price order, so the first tap and the second tap put
        // different products first.
        mall.findViewById(R.id.call_price).performClick();
        assertTrue(TestEnv.waitFor(() -> titles(list).get(0).equals("有线入耳式耳机 Type-C"), 8000));
        mall.findViewById(R.id.call_price).performClick();
        assertTrue(TestEnv.waitFor(() -> titles(list).get(0).equals("明前龙井 绿茶 250g"), 8000));

        // Row titles are shown with four leading tabs, so the text to click must include them to
        // match.
        TestEnv.clickText(list, "\t\t\t\t明前龙井 绿茶 250g");
        Intent detail = shadowOf(mall).getNextStartedActivity();
        assertEquals(ScoreDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1014", detail.getStringExtra("commid"));
        // Products opened from the mall carry the int extra type 0; products from the price zones
        // carry 1, as asserted further down.
        assertEquals(0, detail.getIntExtra("type", -1));

        // The label tabs load separately from the products, so they are polled rather than read at
        // once.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(mall.findViewById(R.id.hstb_words)).containsAll(Arrays.asList("全部", "女装", "美食", "数码")), 8000));
        TestEnv.clickText(mall.findViewById(R.id.hstb_words), "美食");
        TestEnv.clickText(mall.findViewById(R.id.ll_showlables), "咖啡");
        // Tapping a label starts two screens in a chain. The first receives the label as "search",
        // and the second is SearNewActivity with the same label as "search_key".
        Activity search = TestEnv.startNext();
        assertEquals("咖啡", search.getIntent().getStringExtra("search"));
        Activity results = TestEnv.startNext();
        assertTrue(results instanceof SearNewActivity);
        assertEquals("咖啡", results.getIntent().getStringExtra("search_key"));
    }

    @Test
    public void searchAfterClearingListsTheOpenedStoreAgain() {
        // Type "0" opens the other mall, whose title must survive the clear and search below.
        Activity mall = start(ScoreActivity.class, new Intent().putExtra("type", "0"));
        RecyclerView list = mall.findViewById(R.id.rv_list);
        assertTrue(TestEnv.waitFor(() -> !titles(list).isEmpty(), 8000));
        // Clearing the search hides the list. Tapping search with an empty query must reload this
        // same store, so the list becomes visible again.
        mall.findViewById(R.id.iv_delete_search).performClick();
        assertEquals(View.GONE, list.getVisibility());
        mall.findViewById(R.id.tv_search).performClick();
        assertEquals("京东返利商城", text(mall, R.id.tv_title));
        assertTrue(TestEnv.waitFor(() -> list.getVisibility() == View.VISIBLE, 8000));
    }

    @Test
    public void aMallThatCannotBeReachedIsTold() {
        // The server is stopped before the screen starts, so the first request fails and only the
        // error toast can appear.
        server.stop();
        start(ScoreActivity.class, new Intent().putExtra("type", "0"));
        assertTrue(TestEnv.waitFor(() -> "服务器异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    @Test
    public void aThemedZoneListsItsProductsInTheChosenOrder() {
        // Unlike the mall, the themed zone takes its type as an int extra. Type 7 gives the zone
        // titled next.
        Activity zone = start(ScoreTypeActivity.class, new Intent().putExtra("type", 7));
        RecyclerView list = zone.findViewById(R.id.rv_list);
        assertEquals("聚划算", text(zone, R.id.tv_title));
        // The default order must be exactly these two products. The price and sales taps below
        // each bring a different one to the top.
        assertTrue(TestEnv.waitFor(() -> titles(list).equals(Arrays.asList("法式复古衬衫 长袖", "碧根果 奶油味 500g")), 8000));
        zone.findViewById(R.id.call_price).performClick();
        assertTrue(TestEnv.waitFor(() -> titles(list).get(0).equals("碧根果 奶油味 500g"), 8000));
        zone.findViewById(R.id.call_sales).performClick();
        assertTrue(TestEnv.waitFor(() -> titles(list).get(0).equals("法式复古衬衫 长袖"), 8000));

        Activity unknown = start(ScoreTypeActivity.class, new Intent().putExtra("type", 12));
        // waitFor with an always-false condition is only a fixed 1000 ms pause, letting any answer
        // arrive before the list is checked for emptiness.
        TestEnv.waitFor(() -> false, 1000);
        // Type 12 is not a known zone, so its list stays empty.
        assertTrue(titles(unknown.findViewById(R.id.rv_list)).isEmpty());
    }

    @Test
    public void priceZonesEachListTheirOwnProducts() {
        PreferentialZoneActivity zones = start(PreferentialZoneActivity.class, new Intent());
        assertTrue(TestEnv.texts(zones.findViewById(R.id.tab_layout)).containsAll(Arrays.asList("精选专区", "3.9元区", "6.9元区", "9.9元区")));
        List<RecyclerView> pages = new ArrayList<>();
        // The four zone pages are PreferentialZoneFragments that have views right after setup.
        // Each page contributes its own RecyclerView.
        for (Fragment f : zones.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreferentialZoneFragment) pages.add(f.getView().findViewById(R.id.recyclerview));
        }
        assertEquals(4, pages.size());
        // The first page settles at four products. The fourth page, checked after a 500 ms pause,
        // has none.
        assertTrue(TestEnv.waitFor(() -> titles(pages.get(0)).size() == 4, 8000));
        assertTrue(titles(pages.get(0)).containsAll(Arrays.asList("全麦苏打饼干 1kg", "20W PD快充头")));
        TestEnv.waitFor(() -> false, 500);
        assertTrue(titles(pages.get(3)).isEmpty());
        TestEnv.clickText(pages.get(0), "\t\t\t\t全麦苏打饼干 1kg");
        Intent detail = shadowOf(zones).getNextStartedActivity();
        assertEquals("1012", detail.getStringExtra("commid"));
        // commid identifies the product, and type 1 marks a price-zone product.
        assertEquals(1, detail.getIntExtra("type", -1));
    }

    @Test
    public void theShopCatalogueComesFromItsAsset() {
        // No waits are used here: the catalogue is in place as soon as setup returns, with 女装
        // chosen first.
        Activity shop = start(XileShopActivity.class, new Intent());
        assertEquals("女装", text(shop, R.id.tv_kind_title));
        assertTrue(TestEnv.texts(shop.findViewById(R.id.lv_kind_menu)).containsAll(Arrays.asList("女装", "男装", "美妆")));
        assertTrue(TestEnv.texts(shop.findViewById(R.id.lv_kind_detail)).containsAll(Arrays.asList("连衣裙", "衬衫")));
        // Choosing another menu entry replaces both the title and the detail entries.
        TestEnv.clickText(shop.findViewById(R.id.lv_kind_menu), "美妆");
        assertEquals("美妆", text(shop, R.id.tv_kind_title));
        assertTrue(TestEnv.texts(shop.findViewById(R.id.lv_kind_detail)).contains("口红"));
    }

    @Test
    public void eachPlatformHasItsTutorial() {
        // Each pair is the "type" extra and the tutorial title it must produce.
        String[][] kinds = {{"tb", "淘宝返利教程"}, {"jd", "京东返利教程"}, {"vip", "唯品会返利教程"}, {"pxx", "拼多多返利教程"}};
        for (String[] kind : kinds) {
            Activity help = start(HelpActivity.class, new Intent().putExtra("type", kind[0]));
            assertEquals(kind[1], text(help, R.id.tv_title));
            // The tutorial image must span the full window width.
            assertEquals(help.getWindow().getDecorView().getWidth(), help.findViewById(R.id.iv_show).getWidth());
            help.findViewById(R.id.sponsor).performClick();
            // The sponsor button closes the tutorial.
            assertTrue(help.isFinishing());
        }
    }

    @Test
    public void aBrandsShopsOpenTheirPages() {
        // The shop list is chosen by a category extra together with a brand id.
        Intent extras = new Intent().putExtra("intent_key_top", "美食").putExtra("intent_key_branid", "b3");
        Activity shops = start(ShopActivity.class, extras);
        RecyclerView list = shops.findViewById(R.id.recyclerView);
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(list).contains("三只松果旗舰店"), 8000));
        // Exactly one shop matches this brand.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(TestEnv.texts(list).contains("好评率99%|9年|粉丝:510万"));
        TestEnv.clickText(list, "三只松果旗舰店");
        // The shop page is opened as an ACTION_VIEW intent, recorded on the application rather
        // than on the activity, and carries the shop's page address as data.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://shop.example/504", page.getDataString());

        // Brand b5 under this category has no shops, so the empty view shows instead of the list.
        Activity none = start(ShopActivity.class, new Intent().putExtra("intent_key_top", "女装").putExtra("intent_key_branid", "b5"));
        assertTrue(TestEnv.waitFor(() -> none.findViewById(R.id.ll_no_data).isShown(), 8000));
    }
}
