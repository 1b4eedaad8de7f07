/*
 * Tests the My tab's own lists against a local BackendServer, with the same user logged in before
 * each test. A list is opened by clicking its row on the tab (ProfileTest.myTab()), following the
 * started activity, and waiting until either the given number of rows is laid out or, for zero,
 * the empty view shows. Works are created by posting straight to the server over HTTP with the
 * token the app stored at login. Delete confirmations go through whichever shown dialog holds the
 * wanted button.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.main.business.mine.collection.CollectionActivity;
import com.taldevan.joybuy.modules.main.business.mine.fans.FansActivity;
import com.taldevan.joybuy.modules.main.business.mine.follow.FollowActivity;
import com.taldevan.joybuy.modules.main.business.mine.works.WorksActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.UserDetialActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ZhongCaoDetialActivity;
import com.taldevan.joybuy.utii.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import backend.BackendServer;

import static com.taldevan.joybuy.PostDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The My tab's own lists: works (open, delete), follows, fans and favourites. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    /**
     * Started and logged in before each test and stopped after it, so works posted in one test
     * never appear in another.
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

    /** a topic of the signed-in user, posted to the server the way the publish screen posts it */
    private void post(String title) throws Exception {
        // The session token is read from the app's SharedPreferences under "short_token", where
        // login stored it. If it is absent, the default "" is sent instead.
        String token = (String) SpUtils.get(RuntimeEnvironment.getApplication(), SpConfig.SP_APPLICATION, "short_token", "");
        // server.url() is joined to the path with no separator.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "forum/my/topic/post").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // A form-encoded body in which title and tag are URL-encoded as UTF-8, while token,
            // content and image path are sent as they are.
            out.write(("token=" + token + "&title=" + URLEncoder.encode(title, "UTF-8") + "&content=x&imgUrls=upload/img/lamp.png&tagIds="
                    + URLEncoder.encode("家居", "UTF-8")).getBytes("UTF-8"));
        }
        // getResponseCode sends the request and waits for the answer. Anything but 200 fails the
        // test before any screen is opened.
        assertEquals(200, c.getResponseCode());
    }

    /** the list a row of the My tab's summary opens, with its first rows loaded */
    private static Activity open(int row, int rows) {
        ProfileTest.myTab().findViewById(row).performClick();
        Activity a = TestEnv.startNext();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // A rows value of 0 waits for the empty view. Otherwise the count is of laid-out children,
        // not adapter items, so it only works for lists short enough to fit on screen.
        assertTrue(TestEnv.waitFor(() -> rows == 0 ? a.findViewById(R.id.ll_no_data).isShown() : list.getChildCount() == rows, 5000));
        return a;
    }

    private static View row(Activity a, int i) {
        // Returns the i-th laid-out row, or null when fewer rows are shown.
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(i);
    }

    /** taps a button of the delete dialog that shows */
    private static void inDeleteDialog(int button) {
        // Every dialog that is still showing and holds the button gets the tap, so dialogs already
        // dismissed by earlier steps are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(button) != null) TestEnv.tap(d.findViewById(button));
        }
    }

    @Test
    public void worksAreListedOpenedAndDeleted() throws Exception {
        post("旧台灯改造");
        post("新台灯开箱");
        // Two posts give two rows. The later post is listed first, as the detail check below
        // relies on.
        Activity works = open(R.id.rl_opus, 2);
        assertTrue(works instanceof WorksActivity);
        assertEquals("我的作品:2", text(works, R.id.tv_works_num));
        assertTrue(TestEnv.texts(works).containsAll(Arrays.asList("新台灯开箱", "旧台灯改造", "小乐")));

        row(works, 0).findViewById(R.id.iv_tianmao).performClick();
        Activity detail = TestEnv.startNext();
        assertTrue(TestEnv.waitFor(() -> text(detail, R.id.tv_data_title).equals("新台灯开箱"), 8000));

        // Deleting the first row and confirming removes the newer work, so the counter drops to 1
        // and reopening the list shows only the older one.
        row(works, 0).findViewById(R.id.iv_delete).performClick();
        inDeleteDialog(R.id.tv_commit);
        assertTrue(TestEnv.waitFor(() -> text(works, R.id.tv_works_num).equals("我的作品:1"), 5000));
        assertEquals(Arrays.asList("旧台灯改造"), Arrays.asList(text(open(R.id.rl_opus, 1), R.id.tv_detials)));
    }

    @Test
    public void noWorksShowTheEmptyViewAndCancellingTheDeleteKeepsTheWork() throws Exception {
        // Before any post, the works list opens to its empty view.
        assertTrue(open(R.id.rl_opus, 0).findViewById(R.id.ll_no_data).isShown());
        post("旧台灯改造");
        Activity works = open(R.id.rl_opus, 1);
        row(works, 0).findViewById(R.id.iv_delete).performClick();
        inDeleteDialog(R.id.tv_cancle);
        // A fixed 500 ms pause gives a wrongly sent delete time to arrive before the counter and a
        // fresh list are checked.
        TestEnv.waitFor(() -> false, 500);
        assertEquals("我的作品:1", text(works, R.id.tv_works_num));
        assertEquals(1, ((RecyclerView) open(R.id.rl_opus, 1).findViewById(R.id.recyclerview)).getChildCount());
    }

    @Test
    public void followsListTheFollowedUsersAndOpenTheirProfiles() {
        // The follows row's marker shows until a followed user's profile has been opened from the
        // list.
        assertEquals(View.VISIBLE, ProfileTest.myTab().findViewById(R.id.tv_point_2).getVisibility());
        Activity follows = open(R.id.rl_follow, 1);
        assertTrue(follows instanceof FollowActivity);
        // Each followed user shows a name and a works-and-count line.
        assertTrue(TestEnv.texts(follows).containsAll(Arrays.asList("美妆小雨", "3作品·0")));
        TestEnv.clickText(follows.getWindow().getDecorView(), "美妆小雨");
        UserDetialActivity profile = (UserDetialActivity) TestEnv.startNext();
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(profile).contains("美妆小雨"), 8000));
        assertEquals(View.GONE, ProfileTest.myTab().findViewById(R.id.tv_point_2).getVisibility());
    }

    @Test
    public void fansListTheFollowersAndOpenTheirProfiles() {
        Activity fans = open(R.id.rl_fans, 1);
        assertTrue(fans instanceof FansActivity);
        // A fan row shows the follower's name and a timestamp.
        assertTrue(TestEnv.texts(fans).containsAll(Arrays.asList("种草君", "2024-05-06 08:00")));
        TestEnv.clickText(fans.getWindow().getDecorView(), "种草君");
        UserDetialActivity profile = (UserDetialActivity) TestEnv.startNext();
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(profile).contains("种草君"), 8000));
        // Opening a fan's profile hides the fans row's marker on the tab.
        assertEquals(View.GONE, ProfileTest.myTab().findViewById(R.id.tv_point_3).getVisibility());
    }

    @Test
    public void favouritesOpenTheirPostAndAnUncollectedPostLeavesTheList() {
        Activity favourites = open(R.id.rl_favorite, 1);
        assertTrue(favourites instanceof CollectionActivity);
        assertTrue(TestEnv.texts(favourites).contains("秋冬大衣这样穿"));
        row(favourites, 0).findViewById(R.id.iv_tianmao).performClick();
        ZhongCaoDetialActivity detail = (ZhongCaoDetialActivity) TestEnv.startNext();
        // The post arrives collected once. Tapping collect again uncollects it, and reopening the
        // favourites then shows the empty view.
        assertTrue(TestEnv.waitFor(() -> text(detail, R.id.shoucan_num).equals("1"), 8000));
        detail.findViewById(R.id.shoucan_iv).performClick();
        assertTrue(TestEnv.waitFor(() -> text(detail, R.id.shoucan_num).equals("0"), 5000));
        assertTrue(open(R.id.rl_favorite, 0).findViewById(R.id.ll_no_data).isShown());
    }

    @Test
    public void anExpiredSessionShowsTheServersMessageOnTheLists() {
        // Clearing the server's tokens turns the stored session into an expired one.
        server.store.tokens.clear();
        for (Class<? extends Activity> list : Arrays.asList(FollowActivity.class, FansActivity.class, CollectionActivity.class)) {
            // The toast record is reset per screen, so a toast left by the previous screen cannot
            // satisfy the wait.
            ShadowToast.reset();
            Robolectric.buildActivity(list).setup();
            // The screen's class name becomes the failure message, which identifies which list did
            // not show the server's text.
            assertTrue(list.getSimpleName(), TestEnv.waitFor(() -> "登录已过期".equals(TestEnv.toast()), 5000));
        }
    }
}
