/*
 * Robolectric tests that drive the forum discovery feed inside its generic fragment host, against
 * a local test backend. Each test starts its own server and logs in a fixed phone number first,
 * and stops that server afterwards. The feed helper opens the host and waits until five posts are
 * listed. The list, shown, card and likes helpers then read that RecyclerView, and searchDialog
 * opens the title bar's search dialog. Assertions cover both what the screen shows and what was
 * stored: the search history preference, and the like count in a second, freshly opened feed.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevan.joybuy.base.activity.BaseFragmentActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.main.ui.acitivity.ZhongCaoDetialActivity;
import com.taldevan.joybuy.modules.main.ui.fragment.PlantingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

import static com.taldevan.joybuy.PostDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum's discovery feed (PlantingFragment) hosted by BaseFragmentActivity: search, hot-tag filter, like. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    /**
     * Replaced in every setUp; tests reach into its store to invalidate the session.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        // Logging in needs the running server passed to it, so it must follow startServer.
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /** The fragment in its host, started with the extras BaseFragmentActivity.startActivity puts. */
    private static BaseFragmentActivity feed() {
        // The className extra names the fragment the host builds, the same extra that
        // BaseFragmentActivity.startActivity sets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                .putExtra("className", PlantingFragment.class.getName());
        BaseFragmentActivity a = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        // Polls for up to 8 seconds because the first page arrives from the server asynchronously;
        // the later counts of 2 and 1 are measured against these five posts.
        assertTrue(TestEnv.waitFor(() -> shown(a) == 5, 8000));
        return a;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recylerview_fb);
    }

    private static int shown(Activity a) {
        // Counts adapter items, so rows that are not laid out as child views are included.
        return list(a).getAdapter().getItemCount();
    }

    /** The card of the post with this title. */
    private static View card(Activity a, String title) {
        RecyclerView list = list(a);
        // Only attached child views are searched, so a post the adapter holds but has not laid out
        // still fails the lookup below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestEnv.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        // The failure message lists every text in the list, showing what was on screen instead.
        throw new AssertionError("no card " + title + " in " + TestEnv.texts(list));
    }

    private static String likes(Activity a, String title) {
        return ((TextView) card(a, title).findViewById(R.id.like_count)).getText().toString();
    }

    private static View searchDialog(Activity a) {
        a.findViewById(R.id.rl_title).performClick();
        // Returns the dialog window's decor view so callers can find the dialog's own views by id.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theFeedFiltersByHotTagAndSearchAndItsLikesAreStored() {
        BaseFragmentActivity a = feed();
        // The first text of the first card must be this title, which checks the feed's order and
        // not only its content.
        assertEquals("旧手机改家用监控", TestEnv.texts(list(a).getChildAt(0)).get(0));
        card(a, "阿玛尼粉底液持妆测评").findViewById(R.id.img_hert).performClick();
        // The like is a server call, so the count is polled until the card reads 1.
        assertTrue(TestEnv.waitFor(() -> likes(a, "阿玛尼粉底液持妆测评").equals("1"), 5000));

        RecyclerView hotTags = searchDialog(a).findViewById(R.id.dia_recycle);
        // The hot tags load into the dialog's own RecyclerView; four rows are expected.
        assertTrue(TestEnv.waitFor(() -> hotTags.getChildCount() == 4, 5000));
        // A tag row shows its rank and then its tag text.
        assertEquals(Arrays.asList("1", "美妆"), TestEnv.texts(hotTags.getChildAt(0)));
        hotTags.getChildAt(0).findViewById(R.id.tv_tag_content).performClick();
        // Tapping the tag re-queries the feed, leaving two posts, and the title bar then shows the
        // tag.
        assertTrue(TestEnv.waitFor(() -> shown(a) == 2, 5000));
        assertEquals("美妆", text(a, R.id.bf_title_content));
        // card throws when the title is absent, so this call alone asserts the post survived the
        // filter.
        card(a, "阿玛尼粉底液持妆测评");

        View dialog = searchDialog(a);
        ((EditText) dialog.findViewById(R.id.bf_dia_et)).setText("大衣");
        // The typed query replaces the tag filter, so only one post is expected.
        dialog.findViewById(R.id.bf_dia_search_rl).performClick();
        assertTrue(TestEnv.waitFor(() -> shown(a) == 1, 5000));
        card(a, "秋冬大衣这样穿");
        // The hot_tag preference holds the search history; both the tapped tag and the typed query
        // must be in it.
        String history = a.getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).getString("hot_tag", "");
        assertTrue(history, history.contains("美妆") && history.contains("大衣"));

        // A new feed reloads from the server, so a 1 here shows the like was stored and not only
        // drawn on the card.
        assertEquals("1", likes(feed(), "阿玛尼粉底液持妆测评"));
    }

    @Test
    public void aLikeOnThePostsDetailShowsInTheFeed() {
        BaseFragmentActivity a = feed();
        card(a, "阿玛尼粉底液持妆测评").performClick();
        // The card starts the detail for a result; Robolectric only records the intent, so the
        // test builds the detail from it.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        ZhongCaoDetialActivity detail = Robolectric.buildActivity(ZhongCaoDetialActivity.class, started).setup().get();
        assertTrue(TestEnv.waitFor(() -> text(detail, R.id.tv_data_title).equals("阿玛尼粉底液持妆测评"), 8000));
        detail.findViewById(R.id.dianzan_iv).performClick();
        assertTrue(TestEnv.waitFor(() -> text(detail, R.id.dianzan_num).equals("1"), 5000));
        detail.findViewById(R.id.rl_tag_detial_back).performClick();
        // Robolectric does not deliver results by itself, so the detail's result code and intent
        // are handed back by hand; the feed must then update the card.
        shadowOf(a).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(TestEnv.waitFor(() -> likes(a, "阿玛尼粉底液持妆测评").equals("1"), 2000));
    }

    @Test
    public void anEmptySearchTheBackButtonAndAnExpiredSession() {
        BaseFragmentActivity a = feed();
        View dialog = searchDialog(a);
        // With the field left empty, the search is refused with a toast.
        dialog.findViewById(R.id.bf_dia_search_rl).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.bf_dia_back).performClick();
        // Back closes the dialog without filtering, leaving the default prompt and all five posts.
        assertEquals("大家都在搜 “阿玛尼”", text(a, R.id.bf_title_content));
        assertEquals(5, shown(a));

        // Dropping every server token makes the logged-in session invalid, so the next like is
        // rejected.
        server.store.tokens.clear();
        card(a, "阿玛尼粉底液持妆测评").findViewById(R.id.img_hert).performClick();
        assertTrue(TestEnv.waitFor(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The rejected like must not change the shown count.
        assertEquals("0", likes(a, "阿玛尼粉底液持妆测评"));
    }
}
