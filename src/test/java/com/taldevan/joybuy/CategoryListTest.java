/*
 * Robolectric tests of the home tab's category lists. setUp logs in, opens FragActivity and waits
 * for the category tabs to load. Each test then opens a category's HotFragment and drives its
 * sub-category tabs, sort popup, brand and shop sheets, filter drawer or the full catalogue
 * screen. It checks the shops shown and the activities started. Loading is asynchronous, so
 * helpers find the fragment by its "name" argument and poll until its row count matches. The
 * h1600dp qualifier gives a tall screen for the rows the tests count.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevan.joybuy.base.activity.BaseFragmentActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.MyShopDetailActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.fragment.HotFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's shop list, the filter drawer, browsing all categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CategoryListTest {
    private BackendServer server;
    /**
     * The main screen, rebuilt for each test after login.
     */
    private FragActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
        main = Robolectric.buildActivity(FragActivity.class).setup().get();
        // Waits up to 8 s for a category tab text, so the home categories exist before any test
        // clicks one.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(main.homeFragment.getView()).contains("女装"), 8000));
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /** the category's list once it shows the given number of shops */
    private HotFragment list(String category, int shops) {
        // A one-element array, because the lambda can only capture effectively final locals yet
        // must hand back the fragment it finds.
        HotFragment[] hot = new HotFragment[1];
        assertTrue(category + " " + shops, TestEnv.waitFor(() -> {
            // All fragments are scanned on each poll, since the category's fragment may be created
            // after the first check; the last match wins.
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HotFragment && category.equals(f.getArguments().getString("name"))) hot[0] = (HotFragment) f;
            }
            // Only an exact count ends the wait, so a list still showing the previous result set
            // keeps polling until the 8 s limit fails the assertion.
            return HomeFeedTest.rows(hot[0]) == shops;
        }, 8000));
        return hot[0];
    }

    private HotFragment openWomen() {
        TestEnv.clickText(main.homeFragment.getView(), "女装");
        // Before any filter, this category shows three shops.
        return list("女装", 3);
    }

    /** the shops the list shows, in order */
    private static List<String> shops(HotFragment hot) {
        // These are the shop names in the server's data. A text counts when it starts with one of
        // them followed by U+2000, the separator the rows put after the name.
        List<String> names = Arrays.asList("优衣坊旗舰店", "森女小铺", "京选女装自营", "绿联京东自营", "数码配件铺");
        List<String> shown = new ArrayList<>();
        // Order follows the texts as TestEnv.texts returns them, which the assertions treat as
        // on-screen order; a name in two rows is added twice.
        for (String t : TestEnv.texts(hot.getView())) for (String n : names) if (t.startsWith(n + "\u2000")) shown.add(n);
        return shown;
    }

    /** lets the drawer slide: DrawerLayout moves on each frame it draws */
    private void drawFrames() {
        // A 1x1 bitmap is enough, because the drawing only has to happen, not be seen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            // Runs pending main-looper work before each of the ten frames.
            TestEnv.waitFor(() -> true, 0);
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void categoryShowsItsShopsBySubCategoryAndOpensProductAndShop() {
        HotFragment hot = openWomen();
        assertTrue(TestEnv.texts(hot.getView()).containsAll(Arrays.asList("T恤", "连衣裙", "全部")));
        // In the default order the self-run shop comes first.
        assertEquals(Arrays.asList("京选女装自营", "优衣坊旗舰店", "森女小铺"), shops(hot));

        TestEnv.clickText(hot.getView(), "连衣裙");
        list("女装", 2);
        assertEquals(Arrays.asList("优衣坊旗舰店", "森女小铺"), shops(hot));
        // Clicks a product by its price-and-rebate text; that product is expected to carry commid
        // 1005.
        TestEnv.clickText(hot.getView(), "￥119.00\u2000返:17.90");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ScoreDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("commid"));
        assertEquals("1", detail.getStringExtra("intent_key_source"));

        // Tapping the first row's shop image opens the shop detail, with id 501 passed as a long
        // extra.
        HomeFeedTest.list(hot).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_shop_img).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(MyShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(501L, shop.getLongExtra("intent_key_shop_id", 0));

        // The all tab brings back the full set of three shops.
        TestEnv.clickText(hot.getView(), "全部");
        list("女装", 3);
    }

    @Test
    public void rebateSortReordersTheShops() {
        HotFragment hot = openWomen();
        TestEnv.clickText(hot.getView(), "店铺排序");
        // The sort choices appear in a popup window, reached through the application shadow's
        // latest popup.
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        TestEnv.clickText(popup, "返利排序");
        List<String> byRebate = Arrays.asList("优衣坊旗舰店", "森女小铺", "京选女装自营");
        // Sorting by rebate moves the self-run shop from first to last.
        assertTrue(TestEnv.waitFor(() -> shops(hot).equals(byRebate), 3000));
        assertEquals("返利排序", ((TextView) hot.getView().findViewById(R.id.tv_sort)).getText().toString());
    }

    @Test
    public void preferredBrandAndShopsNarrowTheList() {
        HotFragment hot = openWomen();
        hot.getView().findViewById(R.id.fl_preferred_brand).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The brand sheet fills asynchronously, so the wait is for a brand name before its shop
        // count is read.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(sheet.getWindow().getDecorView()).contains("森女部落"), 5000));
        assertTrue(TestEnv.texts(sheet.getWindow().getDecorView()).contains("2家店铺"));
        TestEnv.clickText(sheet.getWindow().getDecorView(), "优衣坊");
        list("女装", 2);
        // Picking a brand closes the sheet, narrows the list to two shops and shows the brand in
        // the label.
        assertFalse(sheet.isShowing());
        assertEquals("优衣坊", ((TextView) hot.getView().findViewById(R.id.tv_preferred_brand_select)).getText().toString());

        hot.getView().findViewById(R.id.fl_preferred_shop).performClick();
        Dialog shops = ShadowDialog.getLatestDialog();
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(shops.getWindow().getDecorView()).contains("优衣坊旗舰店"), 5000));
        assertTrue(TestEnv.texts(shops.getWindow().getDecorView()).contains("品牌:优衣坊"));
        TestEnv.clickText(shops.getWindow().getDecorView(), "优衣坊旗舰店");
        // After a shop is ticked, iv_end confirms the pick; the list narrows to that one shop and
        // the label shows one selected.
        shops.findViewById(R.id.iv_end).performClick();
        list("女装", 1);
        assertEquals(Arrays.asList("优衣坊旗舰店"), shops(hot));
        assertEquals("已选1", ((TextView) hot.getView().findViewById(R.id.tv_preferred_shop_select)).getText().toString());
    }

    /** types into one of the drawer's range fields as a user does: it takes focus, then the text */
    private static void type(View drawer, int field, String text) {
        EditText edit = drawer.findViewById(field);
        // The assertion fails the test if the field cannot take focus at this point.
        assertTrue(edit.requestFocus());
        edit.setText(text);
    }

    @Test
    public void filterDrawerNarrowsByBothBoundsAndAResetOrSubCategoryClearsIt() {
        TestEnv.clickText(main.homeFragment.getView(), "数码");
        HotFragment hot = list("数码", 3);
        TestEnv.clickText(hot.getView(), "筛选");
        // The drawer only slides open as frames are drawn, so its fields are not on screen until
        // this has run.
        drawFrames();
        View drawer = main.findViewById(R.id.nav_view);
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(drawer).containsAll(Arrays.asList("价格区间", "货源平台", "拼多多")), 5000));
        // A price range of 90 to 100 leaves exactly one shop of the digital category.
        type(drawer, R.id.et_num_min, "90");
        type(drawer, R.id.et_num_max, "100");
        TestEnv.clickText(drawer, "确定");
        drawFrames();
        list("数码", 1);
        assertEquals(Arrays.asList("绿联京东自营"), shops(hot));
        // A red filter label marks an active filter; after reset or a sub-category change the
        // label goes back to grey.
        assertEquals(main.getResources().getColor(R.color.color_f00), ((TextView) hot.getView().findViewById(R.id.tv_screen)).getCurrentTextColor());

        TestEnv.clickText(hot.getView(), "筛选");
        drawFrames();
        TestEnv.waitFor(() -> false, 900); // the drawer's buttons ignore a tap within 800 ms of the last one
        TestEnv.clickText(drawer, "重置");
        // Reset clears the typed minimum at once, before it is confirmed.
        assertFalse(TestEnv.texts(drawer).contains("90"));
        TestEnv.waitFor(() -> false, 900);
        TestEnv.clickText(drawer, "确定");
        drawFrames();
        list("数码", 3);
        assertEquals(main.getResources().getColor(R.color.color_909090), ((TextView) hot.getView().findViewById(R.id.tv_screen)).getCurrentTextColor());

        TestEnv.clickText(hot.getView(), "筛选");
        drawFrames();
        TestEnv.waitFor(() -> false, 900);
        // A minimum of 150 plus one platform chip narrows the list to one shop; choosing a
        // sub-category afterwards drops the filter, giving three shops and a grey label.
        type(drawer, R.id.et_num_min, "150");
        TestEnv.clickText(drawer, "京东");
        TestEnv.clickText(drawer, "确定");
        drawFrames();
        list("数码", 1);
        TestEnv.clickText(hot.getView(), "耳机");
        list("数码", 3);
        assertEquals(main.getResources().getColor(R.color.color_909090), ((TextView) hot.getView().findViewById(R.id.tv_screen)).getCurrentTextColor());
    }

    @Test
    public void choosingASubCategoryInTheCatalogueOpensItsListInTheHomeTab() {
        TestEnv.clickText(main.homeFragment.getView(), "更多");
        // The catalogue opens as a BaseFragmentActivity, taken from the next started activity.
        Activity all = TestEnv.startNext();
        assertTrue(all instanceof BaseFragmentActivity);
        TestEnv.waitFor(() -> TestEnv.texts(all).contains("上衣"), 3000);
        assertTrue(TestEnv.texts(all).containsAll(Arrays.asList("女装", "美食", "数码", "上衣", "裙装", "连衣裙")));
        TestEnv.clickText(all.getWindow().getDecorView(), "美食");
        // Choosing a top category loads its sub-categories asynchronously.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(all).contains("咖啡"), 3000));

        TestEnv.clickText(all.getWindow().getDecorView(), "咖啡");
        // Choosing a sub-category finishes the catalogue. The home tab's pager then moves to its
        // third page, the food list with two shops.
        assertTrue(all.isFinishing());
        list("美食", 2);
        assertEquals(2, main.homeFragment.viewPager.getCurrentItem());
    }
}
