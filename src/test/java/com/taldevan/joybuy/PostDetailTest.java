/*
 * Tests a forum post's detail screen against a local BackendServer with a logged-in user. Each
 * test opens the screen with a uid and tid and waits until the comment count has loaded. It then
 * taps like, collect, follow, comment, expand or share, and checks the counters, toasts or lists.
 * Reopening the same post reloads it from the server, which shows the actions were stored. read()
 * advances the main looper one simulated second at a time to drive the reading countdown.
 */
package com.taldevan.joybuy;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taldevan.joybuy.modules.main.ui.acitivity.ZhongCaoDetialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forum post's detail (comments, like, collect, follow, share, the reading countdown). */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    /**
     * Started per test, so likes, collects, follows and comments never leak between tests.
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

    /** The detail of post 1 (by 种草君, uid 20001), started the way the works, favourites and profile lists start it. */
    static ZhongCaoDetialActivity open(String uid, String tid) {
        // The avatar is empty and the nick name is fixed; only uid and tid vary between posts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhongCaoDetialActivity.class)
                .putExtra("avatar_url", "").putExtra("nick_name", "种草君").putExtra("uid", uid).putExtra("tid", tid);
        ZhongCaoDetialActivity a = Robolectric.buildActivity(ZhongCaoDetialActivity.class, intent).setup().get();
        // A non-empty comment count marks the post's data as loaded, so callers can read the other
        // fields at once.
        assertTrue(TestEnv.waitFor(() -> text(a, R.id.pinlun_num).length() > 0, 8000));
        return a;
    }

    /**
     * Kept package-visible because MyListsTest imports it statically.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void likeCollectFollowAndCommentAreStoredAndShowOnTheNextLoad() {
        ZhongCaoDetialActivity a = open("20001", "1");
        assertEquals("阿玛尼红管口红试色", text(a, R.id.tv_data_title));
        assertEquals("1", text(a, R.id.dianzan_num));
        // The 22 comments here become 23 after the comment below is sent.
        assertEquals("共22条评论", text(a, R.id.tv_replay_num));
        a.findViewById(R.id.dianzan_iv).performClick();
        assertTrue(TestEnv.waitFor(() -> text(a, R.id.dianzan_num).equals("2"), 5000));
        a.findViewById(R.id.shoucan_iv).performClick();
        assertTrue(TestEnv.waitFor(() -> text(a, R.id.shoucan_num).equals("1"), 5000));
        a.findViewById(R.id.tv_guangzhu).performClick();
        assertTrue(TestEnv.waitFor(() -> text(a, R.id.tv_guangzhu).equals("已关注"), 5000));
        // Tapping the comment bar opens the input where the text is typed and sent.
        a.findViewById(R.id.et_pinlun_text).performClick();
        ((EditText) a.findViewById(R.id.et_detial_content)).setText("买了同款");
        a.findViewById(R.id.tv_detial_send).performClick();
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(a).contains("买了同款"), 5000));

        // A second screen for the same post loads everything again from the server, so the counts
        // and follow state show what was stored.
        ZhongCaoDetialActivity again = open("20001", "1");
        assertEquals("2", text(again, R.id.dianzan_num));
        assertEquals("1", text(again, R.id.shoucan_num));
        assertEquals("已关注", text(again, R.id.tv_guangzhu));
        assertEquals("共23条评论", text(again, R.id.tv_replay_num));
        assertTrue(TestEnv.texts(again).contains("买了同款"));
    }

    @Test
    public void expandedCommentsLoadPageByPage() {
        ZhongCaoDetialActivity a = open("20001", "1");
        RecyclerView all = a.findViewById(R.id.rycle_show_next);
        a.findViewById(R.id.tv_show_pinlun).performClick();
        // Expanding loads a first page of 20 comments into the full list and hides the short list.
        // Loading more brings in the remaining 2, for 22 in all.
        assertTrue(TestEnv.waitFor(() -> all.getAdapter().getItemCount() == 20, 5000));
        assertEquals(View.GONE, a.findViewById(R.id.rycle_pinlun).getVisibility());
        ((SmartRefreshLayout) a.findViewById(R.id.pull_to_refresh_layout_detial)).autoLoadMore();
        assertTrue(TestEnv.waitFor(() -> all.getAdapter().getItemCount() == 22, 5000));
    }

    @Test
    public void anEmptyCommentOrAnExpiredSessionChangesNothing() {
        ZhongCaoDetialActivity a = open("20001", "1");
        // An empty comment is refused on the screen itself, so the toast is checked without
        // waiting.
        a.findViewById(R.id.tv_detial_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // With the tokens cleared, each action fails on the server. The toasts name the failure
        // and no counter or label changes.
        server.store.tokens.clear();
        a.findViewById(R.id.tv_guangzhu).performClick();
        assertTrue(TestEnv.waitFor(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        a.findViewById(R.id.dianzan_iv).performClick();
        assertTrue(TestEnv.waitFor(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) a.findViewById(R.id.et_detial_content)).setText("买了同款");
        a.findViewById(R.id.tv_detial_send).performClick();
        assertTrue(TestEnv.waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("关注", text(a, R.id.tv_guangzhu));
        assertEquals("1", text(a, R.id.dianzan_num));
        assertEquals("共22条评论", text(a, R.id.tv_replay_num));
    }

    @Test
    public void shareOpensTheBoardAndReportsTheMissingApp() {
        ZhongCaoDetialActivity a = open("20001", "1");
        a.findViewById(R.id.iv_share_detial).performClick();
        // Picks the first share target. With no app to share to, the failure toast appears after a
        // 200 ms pause.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestEnv.waitFor(() -> false, 200);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper seconds long, one second at a time, letting the network answer. */
    private static void read(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            // Each step advances the looper's clock by one second and runs the due tasks. The
            // short real sleep lets network threads answer, and idle() then runs the callbacks
            // they posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean achieved(ZhongCaoDetialActivity a) {
        // The countdown counts as done when its background was created from the mission_achieve
        // drawable.
        return shadowOf(a.findViewById(R.id.cpb_countdown).getBackground()).getCreatedFromResId() == R.drawable.mission_achieve;
    }

    @Test
    public void readingEarnsTheBonusUntilTheDaysTaskIsDone() throws InterruptedException {
        ZhongCaoDetialActivity a = open("20001", "1");
        assertFalse(achieved(a));
        // After 3 * 21 simulated seconds the countdown is done. Opening another post then shows it
        // done from the start, since the day's task is already complete.
        read(3 * 21);
        assertTrue(achieved(a));
        assertTrue(achieved(open("20002", "2")));
    }
}
