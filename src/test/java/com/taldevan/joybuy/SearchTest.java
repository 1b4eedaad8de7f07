/*
 * Tests the search flow against a local backend server logged in as one user. From home, a search
 * is saved to shared preferences and opens the results. The search page's inline list queries
 * Taobao or JD in a chosen sort order, and a blank keyword or a stopped server is reported. On the
 * results screen, sort tabs, a brand strip, platform tabs and activity filters narrow the list.
 * The brand and activity pickers return their choice through activity results, which the tests
 * feed back by hand. The inline and titles helpers read the adapters' data lists instead of row
 * views.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.taldevan.joybuy.modules.main.business.search.adapter.SearchNewAdapter;
import com.taldevan.joybuy.modules.main.business.search.bean.SearchBean;

import com.taldevan.joybuy.modules.main.adapter.SearchAdapter;
import com.taldevan.joybuy.modules.main.bean.TbSearchInfo;
import com.taldevan.joybuy.modules.main.business.search.config.ISearchEnum;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;

import com.taldevan.joybuy.modules.main.business.search.SearNewActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SearchActivity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search page (history, inline Taobao/JD list), the search results and their filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SearchTest {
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
     * Reads the raw stored history string; the empty default is what an unwritten or cleared
     * history gives.
     */
    private static String history() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("search_history", Context.MODE_PRIVATE).getString("search_history", "");
    }

    @Test
    public void aSearchFromHomeIsKeptInTheHistoryAndOpensItsResults() {
        FragActivity main = Robolectric.buildActivity(FragActivity.class).setup().get();
        // The search bar sits in the home fragment's view, reached through the activity's
        // homeFragment field.
        main.homeFragment.getView().findViewById(R.id.rl_search).performClick();
        Activity search = TestEnv.startNext();
        assertTrue(search instanceof SearchActivity);
        ((EditText) search.findViewById(R.id.et_search)).setText("T恤");
        search.findViewById(R.id.tv_search).performClick();
        // Searching finishes the search page, and the results screen is started next.
        assertTrue(search.isFinishing());
        // The history is stored as a comma-joined string; after one search it holds the keyword
        // and two trailing commas.
        assertEquals("T恤,,", history());

        Activity results = TestEnv.startNext();
        assertTrue(results instanceof SearNewActivity);
        assertTrue(showing(results, "纯棉圆领T恤 男女同款", "冰丝短袖T恤 宽松百搭"));

        results.findViewById(R.id.rl_search).performClick();
        Activity again = TestEnv.startNext();
        assertEquals("T恤", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
        // The reopened page puts the last keyword in the box and shows it in the history.
        assertTrue(TestEnv.texts(again).contains("T恤"));
        again.findViewById(R.id.iv_clear_history).performClick();
        assertEquals("清空历史记录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", history());
        // After clearing, the history layout no longer shows the keyword.
        assertFalse(TestEnv.texts(again.findViewById(R.id.warpLinearLayout)).contains("T恤"));
    }

    /** the titles of the inline list's rows, in order */
    private static List<String> inline(Activity search) {
        List<String> titles = new ArrayList<>();
        // Every item is cast to the same Taobao search item type, whichever platform was chosen.
        for (Object item : ((SearchAdapter) ((RecyclerView) search.findViewById(R.id.rv_list)).getAdapter()).getData()) {
            titles.add(((TbSearchInfo.DataBean.ItemsBean) item).title);
        }
        return titles;
    }

    @Test
    public void theInlineListSearchesTheChosenPlatformInTheChosenOrder() {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("充");
        // Chooses the JD platform and then the sales sort; two results come back for this keyword.
        search.findViewById(R.id.acctv_jd).performClick();
        search.findViewById(R.id.call_sales).performClick();
        assertTrue(TestEnv.waitFor(() -> inline(search).size() == 2, 8000));
        assertEquals(Arrays.asList("三合一无线充电座", "氮化镓快充 65W"), inline(search));
        assertTrue(TestEnv.texts(search).contains("绿联"));
        // A second tap on sales reverses the order, so the other item comes first.
        search.findViewById(R.id.call_sales).performClick();
        assertTrue(TestEnv.waitFor(() -> inline(search).get(0).equals("氮化镓快充 65W"), 8000));

        search.findViewById(R.id.acctv_taobao).performClick();
        search.findViewById(R.id.call_price).performClick();
        assertTrue(TestEnv.waitFor(() -> inline(search).equals(Arrays.asList("磁吸充电宝 10000mAh")), 8000));
        // The row's title text has four leading tabs, so the match must use the text exactly as it
        // is shown.
        TestEnv.clickText(search.findViewById(R.id.rv_list), "\t\t\t\t磁吸充电宝 10000mAh");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ScoreDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1024", detail.getStringExtra("commid"));
        // The default of -1 would show the type extra missing; the row passes 0.
        assertEquals(0, detail.getIntExtra("type", -1));
    }

    @Test
    public void aBlankSearchIsRefusedAndAFailedListIsTold() {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入要搜索的商品名称", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        assertEquals("", history());

        // With the server stopped the inline request fails, the server-error toast shows and the
        // list stays empty.
        server.stop();
        ((EditText) search.findViewById(R.id.et_search)).setText("充");
        search.findViewById(R.id.call_money).performClick();
        assertTrue(TestEnv.waitFor(() -> "服务器异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(inline(search).isEmpty());
    }

    /** the results screen for the keyword, as the search page opens it, once it shows the given number of rows */
    private static Activity results(String keyword, int rows) {
        Activity results = Robolectric.buildActivity(SearNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearNewActivity.class).putExtra("search_key", keyword)).setup().get();
        // Waits for the exact row count, because the list fills after the screen is set up.
        assertTrue(TestEnv.waitFor(() -> titles(results).size() == rows, 8000));
        return results;
    }

    /** the titles of the results, in order */
    private static List<String> titles(Activity results) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = results.findViewById(R.id.rv_footprint);
        // A hidden list counts as having no titles.
        if (list.isShown()) for (Object o : ((SearchNewAdapter) list.getAdapter()).getmDatas()) titles.add(((SearchBean) o).getTitle());
        return titles;
    }

    private static boolean showing(Activity results, String... titles) {
        // Compares the whole ordered list, so it also checks the sort order.
        return TestEnv.waitFor(() -> titles(results).equals(Arrays.asList(titles)), 8000);
    }

    @Test
    public void resultsAreSortedAndNarrowedToABrand() {
        Activity results = results("耳机", 3);
        // The first tap on the price tab gives one order, and the second tap below reverses it.
        results.findViewById(R.id.ll_tab_money).performClick();
        assertTrue(showing(results, "有线入耳式耳机 Type-C", "运动挂耳式耳机", "真无线蓝牙耳机 降噪"));
        // The condition is never true, so this only puts a short pause between the two taps on the
        // same tab.
        TestEnv.waitFor(() -> false, 200);
        results.findViewById(R.id.ll_tab_money).performClick();
        assertTrue(showing(results, "真无线蓝牙耳机 降噪", "运动挂耳式耳机", "有线入耳式耳机 Type-C"));

        View strip = results.findViewById(R.id.superBrandLayout);
        // The brand strip fills in after the results, so its names are waited for before clicking.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(strip).containsAll(Arrays.asList("绿联", "品胜")), 8000));
        TestEnv.clickText(strip, "绿联");
        assertTrue(showing(results, "真无线蓝牙耳机 降噪"));
        // The all entry clears the brand filter and brings back all three results.
        TestEnv.clickText(strip, "全部");
        assertTrue(showing(results, "真无线蓝牙耳机 降噪", "运动挂耳式耳机", "有线入耳式耳机 Type-C"));

        results.findViewById(R.id.rl_more_btn).performClick();
        Activity brands = TestEnv.startNext();
        // The brand picker receives the keyword in key_search_data.
        assertEquals("耳机", brands.getIntent().getStringExtra("key_search_data"));
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(brands).containsAll(Arrays.asList("绿联", "品胜", "15.0 %")), 8000));
        TestEnv.clickText(brands.getWindow().getDecorView(), "品胜");
        assertTrue(brands.isFinishing());
        assertEquals(ISearchEnum.CODE_RESULT_BRAND, shadowOf(brands).getResultCode());
        // The picker's result is handed back with its own start intent and the brand result code;
        // picking the second brand leaves the other two results.
        shadowOf(results).receiveResult(brands.getIntent(), ISearchEnum.CODE_RESULT_BRAND, shadowOf(brands).getResultIntent());
        assertTrue(showing(results, "运动挂耳式耳机", "有线入耳式耳机 Type-C"));
    }

    @Test
    public void platformTabsAndActivitiesNarrowTheResults() {
        Activity results = results("耳机", 3);
        View tabs = results.findViewById(R.id.tabLayout), acts = results.findViewById(R.id.moreViewLayout);
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(tabs).containsAll(Arrays.asList("全网", "淘宝", "京东", "拼多多")), 8000));
        // The Taobao tab narrows the list to one result and shows that platform's activity
        // filters.
        TestEnv.clickText(tabs, "淘宝");
        assertTrue(showing(results, "有线入耳式耳机 Type-C"));
        assertTrue(TestEnv.texts(acts).contains("聚划算"));
        TestEnv.clickText(acts, "聚划算");
        // This activity matches none of the results, so the no-data view shows.
        assertTrue(TestEnv.waitFor(() -> results.findViewById(R.id.ll_no_data).isShown(), 8000));
        // The all entry restores all three results.
        TestEnv.clickText(acts, "全部");
        assertTrue(showing(results, "真无线蓝牙耳机 降噪", "运动挂耳式耳机", "有线入耳式耳机 Type-C"));

        TestEnv.clickText(acts, "更多");
        Activity picker = TestEnv.startNext();
        // The picker is opened with platform id -1; the default 0 would mean the extra was
        // missing.
        assertEquals(-1, picker.getIntent().getIntExtra("key_pfid", 0));
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(picker).contains("拼多多"), 8000));
        TestEnv.clickText(picker.getWindow().getDecorView(), "拼多多");
        TestEnv.clickText(picker.getWindow().getDecorView(), "百亿补贴");
        assertEquals(ISearchEnum.CODE_RESULT_ACTIVITY, shadowOf(picker).getResultCode());
        // Handed back the same way as the brand result; the chosen activity narrows the list to
        // one row and is added to the activity strip.
        shadowOf(results).receiveResult(picker.getIntent(), ISearchEnum.CODE_RESULT_ACTIVITY, shadowOf(picker).getResultIntent());
        assertTrue(showing(results, "运动挂耳式耳机"));
        assertTrue(TestEnv.texts(acts).contains("百亿补贴"));
    }
}
