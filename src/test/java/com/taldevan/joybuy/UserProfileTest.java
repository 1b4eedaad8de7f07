/*
 * Exercises UserDetialActivity, the profile screen, against the test backend with the user of
 * phone 13800000001 logged in. It covers opening the profile from a post's detail for a result,
 * following and unfollowing, opening a post from the profile's grid, and the failure cases.
 * profile() starts the screen by an authorUid extra, the way the follows, fans and task screens
 * do. Follow state and fan counts are held on the server, so a fresh profile of the same uid shows
 * what an earlier screen changed.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldevan.joybuy.modules.main.ui.acitivity.UserDetialActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ZhongCaoDetialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.taldevan.joybuy.PostDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile page, follow and unfollow, and the follow state handed back to the post's detail. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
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

    /** The profile as the follows, fans and task screens start it. */
    static UserDetialActivity profile(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetialActivity.class).putExtra("authorUid", uid);
        ShadowToast.reset(); // an earlier screen's toast is no answer to this load
        UserDetialActivity a = Robolectric.buildActivity(UserDetialActivity.class, intent).setup().get();
        // The wait ends on whichever comes first: a non-empty follow label, meaning the profile
        // loaded, or any toast, meaning the load failed. After 8 s it gives up without failing, so
        // callers assert the outcome themselves.
        TestEnv.waitFor(() -> text(a, R.id.tv_guangzhu_state).length() > 0 || ShadowToast.getLatestToast() != null, 8000);
        return a;
    }

    @Test
    public void followTheAuthorFromThePostAndTheStateComesBack() {
        // Tapping the avatar starts the profile for a result. The test builds that activity from
        // the captured intent, follows the author, and hands the profile's result code and intent
        // back to the detail with receiveResult, because separately built activities do not pass
        // results to each other here.
        ZhongCaoDetialActivity detail = PostDetailTest.open("20001", "1");
        detail.findViewById(R.id.cv_user_avatar).performClick();
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        UserDetialActivity a = Robolectric.buildActivity(UserDetialActivity.class, started).setup().get();
        assertTrue(TestEnv.waitFor(() -> text(a, R.id.tv_tiezi_num).equals("共2篇帖子"), 8000));
        assertTrue(TestEnv.texts(a).containsAll(java.util.Arrays.asList("种草君", "书桌台灯推荐", "阿玛尼红管口红试色", "128.60元")));
        assertEquals("关注", text(a, R.id.tv_guangzhu_state));
        assertEquals("1", text(a, R.id.tv_fans_num));

        a.findViewById(R.id.tv_guangzhu_state).performClick();
        // Following must raise the fan count from 1 to 2.
        assertTrue(TestEnv.waitFor(() -> text(a, R.id.tv_guangzhu_state).equals("已关注"), 5000));
        assertEquals("2", text(a, R.id.tv_fans_num));
        a.findViewById(R.id.rl_user_back).performClick();
        // The back button must set the result before the detail reads it, and the detail's own
        // follow label must then read followed.
        shadowOf(detail).receiveResult(started, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("已关注", text(detail, R.id.tv_guangzhu));

        // A fresh profile of the same uid reads from the server, which shows the follow was stored
        // there; unfollowing is then checked the same way.
        UserDetialActivity again = profile("20001");
        assertEquals("已关注", text(again, R.id.tv_guangzhu_state));
        assertEquals("2", text(again, R.id.tv_fans_num));
        again.findViewById(R.id.tv_guangzhu_state).performClick();
        assertTrue(TestEnv.waitFor(() -> text(again, R.id.tv_guangzhu_state).equals("关注"), 5000));
        assertEquals("关注", text(profile("20001"), R.id.tv_guangzhu_state));
    }

    @Test
    public void aPostOnTheProfileOpensItsDetail() {
        // The profile of 20002 must show three posts. Tapping the first starts the detail screen,
        // which TestEnv.startNext builds, and its title has to load from the server.
        UserDetialActivity a = profile("20002");
        RecyclerView grid = a.findViewById(R.id.recylerview_user);
        assertTrue(TestEnv.waitFor(() -> grid.getChildCount() == 3, 5000));
        grid.getChildAt(0).performClick();
        Activity detail = TestEnv.startNext();
        assertTrue(TestEnv.waitFor(() -> text(detail, R.id.tv_data_title).equals("旧手机改家用监控"), 8000));
    }

    @Test
    public void aUserWithoutPostsAnUnknownUserAndAnExpiredSession() {
        // The profile kept as own has no posts, so the count reads zero and the grid is GONE
        // rather than empty.
        UserDetialActivity own = profile("10001");
        assertEquals("共0篇帖子", text(own, R.id.tv_tiezi_num));
        assertEquals(View.GONE, own.findViewById(R.id.recylerview_user).getVisibility());

        // An unknown uid must give the load-failure toast; profile() clears earlier toasts first,
        // so the toast read here belongs to this load.
        profile("99999");
        assertEquals("加载详情数据失败", ShadowToast.getTextOfLatestToast());

        UserDetialActivity a = profile("20001");
        // Clearing the server's tokens makes the stored session unknown there, so following fails:
        // the failure toast appears and the label stays on its unfollowed text.
        server.store.tokens.clear();
        a.findViewById(R.id.tv_guangzhu_state).performClick();
        assertTrue(TestEnv.waitFor(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("关注", text(a, R.id.tv_guangzhu_state));
    }
}
