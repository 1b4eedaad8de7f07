/*
 * Robolectric tests of the home screen of FragActivity: server-loaded category tabs, the recommend
 * feed with banners, tiles, flash-sale slots, paging and go-to-top, and the activity navigation
 * tab that filters the feed. The fragment, rows and list helpers are package-visible statics; rows
 * returns 0 before a fragment or its view exists, so feed can poll for a row count from the moment
 * the activity starts. Each test starts the server and logs in first; one test stops it to show
 * the failure screen.
 */
package com.taldevan.joybuy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.fragment.RecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home category tabs, the recommend feed, the activity navigation tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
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

    static <T extends Fragment> T fragment(FragActivity main, Class<T> type) {
        // Searches the fragments currently added to the manager and returns null when none has
        // this type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** rows in the fragment's product list */
    static int rows(Fragment f) {
        // Zero for a missing fragment or view lets waits poll before the fragment is created.
        return f == null || f.getView() == null ? 0 : list(f).getAdapter().getItemCount();
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv_recommend);
    }

    private static RecommendFragment feed(FragActivity main, int rows) {
        // The fragment is looked up again on every poll, because it may not exist yet when waiting
        // starts.
        assertTrue(TestEnv.waitFor(() -> rows(fragment(main, RecommendFragment.class)) == rows, 8000));
        return fragment(main, RecommendFragment.class);
    }

    private static String activeTip(Fragment f) {
        return ((TextView) f.getView().findViewById(R.id.tv_active_tip)).getText().toString();
    }

    @Test
    public void categoryTabsComeFromTheServerAndReloadAfterAFailure() throws Exception {
        // With the server down before the activity starts, the category request fails and the home
        // tab shows the network error.
        server.stop();
        FragActivity main = Robolectric.buildActivity(FragActivity.class).setup().get();
        View home = main.homeFragment.getView();
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(home).contains("网络异常，请检查网络后重试"), 8000));

        // A fresh server answers the reload that the retry text triggers.
        server = TestEnv.startServer();
        TestEnv.clickText(home, "重新加载");
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(home).containsAll(Arrays.asList("推荐", "女装", "美食", "数码")), 8000));
        // The app-wide cached category list holds three entries, while four tab titles are shown.
        assertEquals(3, ChainApp.getInstance().getClassifyListInfo().getData().size());
    }

    @Test
    public void recommendFeedShowsBannersAndPagesTheFlashSaleToItsEnd() {
        FragActivity main = Robolectric.buildActivity(FragActivity.class).setup().get();
        RecommendFragment rec = feed(main, 20);
        assertTrue(TestEnv.texts(rec.getView()).contains("券￥10"));

        BGABanner banner = rec.getView().findViewById(R.id.bgabanner);
        assertEquals(2, banner.getItemCount());
        banner.getViews().get(1).performClick();
        // The second banner opens the web activity, whose URL the test reads from the static mUrl.
        assertEquals(AgentWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://act.example/banner/new", AgentWebActivity.mUrl);

        SmartRefreshLayout refresh = rec.getView().findViewById(R.id.refreshLayout);
        // autoLoadMore reports whether a load was triggered, so it is polled until it is; the
        // second page brings the rows from 20 to 22.
        assertTrue(TestEnv.waitFor(refresh::autoLoadMore, 3000));
        feed(main, 22);
        assertTrue(TestEnv.waitFor(refresh::autoLoadMore, 3000));
        list(rec).scrollToPosition(rows(rec) - 1);
        // After the pages run out, the last row shows the no-more-data footer.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(rec.getView()).contains("没有更多数据啦"), 3000));
    }

    @Test
    public void tilesAndFlashSlotsFilterTheFeedAndAnItemOpensItsDetail() {
        FragActivity main = Robolectric.buildActivity(FragActivity.class).setup().get();
        RecommendFragment rec = feed(main, 20);
        rec.getView().findViewById(R.id.iv_left).performClick();
        assertEquals(AgentWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://act.example/daily", AgentWebActivity.mUrl);
        rec.getView().findViewById(R.id.iv_right_one).performClick();
        // The first right-hand tile filters the feed to four rows and sets its tip.
        feed(main, 4);
        assertEquals("品牌特卖", activeTip(rec));
        assertTrue(TestEnv.texts(rec.getView()).contains("纯棉圆领T恤 男女同款"));
        TestEnv.clickText(rec.getView(), "纯棉圆领T恤 男女同款");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ScoreDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is started with the item's id, source "1" and isSearch set.
        assertEquals("1001", detail.getStringExtra("commid"));
        assertEquals("1", detail.getStringExtra("intent_key_source"));
        assertTrue(detail.getBooleanExtra("isSearch", false));

        // each tap clears the list and the last answer fills it, so a slot is tapped once the one before has answered
        rec.getView().findViewById(R.id.iv_right_three).performClick();
        // Waits for the slot tab's answer before a time slot is tapped.
        assertTrue(TestEnv.waitFor(() -> rows(rec) > 0, 8000));
        TestEnv.clickText(rec.getView(), "08:00");
        feed(main, 6);
        TestEnv.clickText(rec.getView(), "20:00");
        // Each time slot gives its own list: 6 rows for 08:00, 5 for 20:00.
        feed(main, 5);
        assertTrue(TestEnv.texts(rec.getView()).contains("￥59.00"));
    }

    @Test
    public void goToTopShowsAfterAScreenOfScrollingAndReturnsToTheFirstItem() {
        FragActivity main = Robolectric.buildActivity(FragActivity.class).setup().get();
        RecommendFragment rec = feed(main, 20);
        View top = rec.getView().findViewById(R.id.iv_go_top);
        assertEquals(View.GONE, top.getVisibility());
        // 5000 px is more than a screen, which is what shows the button.
        list(rec).scrollBy(0, 5000);
        assertEquals(View.VISIBLE, top.getVisibility());
        // the scroll reached the end, so a next page loads; its arrival would stop the smooth scroll
        TestEnv.waitFor(() -> rows(rec) > 21, 3000);
        top.performClick();
        // Always times out; it lets the smooth scroll finish before the first visible position is
        // checked.
        TestEnv.waitFor(() -> false, 1000);
        assertEquals(0, ((LinearLayoutManager) list(rec).getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void choosingAnActivityInTheNavigationTabFiltersTheRecommendFeed() {
        FragActivity main = Robolectric.buildActivity(FragActivity.class).setup().get();
        feed(main, 20);
        TestEnv.clickText(main.navigationBar, "活动导航");
        View nav = main.bFragment.getView();
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(nav).containsAll(Arrays.asList("全网", "淘宝", "京东", "拼多多", "每日精选", "超级返利")), 5000));
        TestEnv.clickText(nav, "京东");
        List<String> shown = TestEnv.texts(nav);
        assertTrue(shown.containsAll(Arrays.asList("京东秒杀", "京东自营")));
        // Choosing a platform replaces its activity list, so the all-network entries go away.
        assertTrue(!shown.contains("每日精选"));

        TestEnv.clickText(nav, "京东秒杀");
        RecommendFragment rec = feed(main, 2);
        // Choosing an activity switches back to the home tab and filters the feed to two rows.
        assertTrue(TestEnv.waitFor(() -> !main.homeFragment.isHidden(), 1000));
        assertEquals("京东秒杀", activeTip(rec));
        assertTrue(TestEnv.texts(rec.getView()).contains("真丝质感衬衫 通勤款"));
    }
}
