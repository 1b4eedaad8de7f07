/*
 * Tests for the reading-earnings screen and the task centre against a logged-in test server.
 * readTheDaysPeriods() credits the day's three reading periods through the app's own Retrofit
 * client with the stored short token, so later screens show a finished reading task and its coins.
 * tasks() opens a new task centre and waits until the user's name loads; next() turns the next
 * started intent into a short "Class:changeTab" string that the tests compare. Several task
 * centres opened side by side check that each bonus can be claimed only once, even from a stale
 * screen.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.ui.acitivity.ReadProfitActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.TaskActivity;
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

import backend.BackendServer;

import static com.taldevan.joybuy.PostDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading earnings and the task centre: where each to-do leads, bonuses credited once. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    private static TaskActivity tasks(String name) {
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // The name is loaded from the server; a mismatch after 5000 ms fails the test.
        assertTrue(TestEnv.waitFor(() -> text(a, R.id.tv_name).equals(name), 5000));
        return a;
    }

    /** the simple class name and the changeTab extra of the next screen the app started */
    private String next() {
        // Consumes the next recorded start, so each call sees a different intent.
        Intent i = shadowOf(app).getNextStartedActivity();
        String cls = i.getComponent().getClassName();
        // A component ending in ".FragActivity" with changeTab 4 becomes "FragActivity:4"; without
        // the extra only the simple name remains.
        return cls.substring(cls.lastIndexOf('.') + 1) + (i.hasExtra("changeTab") ? ":" + i.getIntExtra("changeTab", -1) : "");
    }

    /** the three reading periods of the day, credited the way a post's reading countdown asks for them */
    private void readTheDaysPeriods() throws Exception {
        String token = (String) SpUtils.get(app, SpConfig.SP_APPLICATION, "short_token", "");
        // Synchronous calls; closing each body releases the connection before the next call.
        for (int i = 0; i < 3; i++) ApiClient.retrofit().create(ApiService.class).addBonus(token, 211).execute().body().close();
    }

    @Test
    public void readingEarningsShowTodaysCoinsAndLeadToTheTaskCentre() throws Exception {
        readTheDaysPeriods();
        // Opens a post's detail, whose countdown leads to the reading earnings.
        ZhongCaoDetialActivity detail = PostDetailTest.open("20001", "1");
        TestEnv.tap(detail.findViewById(R.id.cpb_countdown));
        Activity read = TestEnv.startNext();
        assertTrue(read instanceof ReadProfitActivity);
        // After the three periods the screen shows 12.5 in total and 30 today.
        assertTrue(TestEnv.waitFor(() -> text(read, R.id.tv_my_profit).equals("12.5"), 5000));
        assertEquals("30", text(read, R.id.tv_dayliy_profit));

        TestEnv.tap(read.findViewById(R.id.rl_left));
        // The left area leads back to the main tabs with changeTab 4.
        assertEquals("FragActivity:4", next());
        TestEnv.tap(read.findViewById(R.id.iv_go_mission_center));
        Activity task = TestEnv.startNext();
        assertTrue(task instanceof TaskActivity);
        // 3530 is the 3500 the account starts with (see the next test) plus the 30 read today.
        assertTrue(TestEnv.waitFor(() -> text(task, R.id.tv_xile_coin).equals("3530"), 5000));
    }

    @Test
    public void theNewcomerAndInvitedBonusesAreCreditedOnce() {
        // Marks user 10001 as invited by 10002, which makes the invited bonus claimable.
        server.user.invitedBy.put("10001", "10002");
        // Both screens load before any claim, so the second one keeps showing the unclaimed state.
        TaskActivity a = tasks("小乐"), other = tasks("小乐");
        assertEquals("3500", text(a, R.id.tv_xile_coin));
        TestEnv.tap(a.findViewById(R.id.btn_new_to_do));
        assertTrue(TestEnv.waitFor(() -> text(a, R.id.btn_new_to_do).equals("已领取"), 5000));
        assertTrue(TestEnv.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("+2000金币"));
        TestEnv.tap(a.findViewById(R.id.btn_be_invited_to_do));
        assertTrue(TestEnv.waitFor(() -> text(a, R.id.btn_be_invited_to_do).equals("已领取"), 5000));
        // 3500 plus 2000 for the newcomer bonus plus 2000 for the invited bonus gives 7500.
        assertEquals("7500", text(a, R.id.tv_xile_coin));

        TestEnv.tap(other.findViewById(R.id.btn_new_to_do));
        // The condition never holds, so this is a plain one-second pause that lets any request
        // from the stale tap finish.
        TestEnv.waitFor(() -> false, 1000);
        // The stale screen's claim is not granted.
        assertEquals("领取", text(other, R.id.btn_new_to_do));
        TaskActivity again = tasks("小乐");
        // A freshly loaded screen shows the balance unchanged, so nothing was credited twice.
        assertEquals("7500", text(again, R.id.tv_xile_coin));
        assertFalse(again.findViewById(R.id.btn_new_to_do).isEnabled());
        assertEquals("已领取", text(again, R.id.btn_be_invited_to_do));
    }

    @Test
    public void theInviteRewardIsClaimedOncePerInvitee() {
        TestEnv.login(server, "13800000002");
        TaskActivity a = tasks("乐乐");
        // User 10002 was invited by no one, so the invited row is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btn_be_invited_to_do).getVisibility());
        // With no invitee yet, the invite button copies the download link instead of claiming.
        TestEnv.tap(a.findViewById(R.id.btn_invite_to_do));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString().endsWith("getAPP.html"));
        assertEquals("链接已复制", TestEnv.toast());

        // 10002 now has an invitee, so its invite reward becomes claimable.
        server.user.invitedBy.put("10001", "10002");
        TaskActivity b = tasks("乐乐");
        assertEquals("领取", text(b, R.id.btn_invite_to_do));
        TestEnv.tap(b.findViewById(R.id.btn_invite_to_do));
        assertTrue(TestEnv.waitFor(() -> text(b, R.id.tv_xile_coin).equals("2000"), 5000));
        // After the claim the button goes back to inviting.
        assertEquals("去邀请", text(b, R.id.btn_invite_to_do));
        TaskActivity c = tasks("乐乐");
        // A new screen shows the same 2000 and no reward left to claim.
        assertEquals("2000", text(c, R.id.tv_xile_coin));
        assertEquals("去邀请", text(c, R.id.btn_invite_to_do));
    }

    @Test
    public void eachToDoLeadsWhereItsCodeSaysAndADoneOneIsLocked() throws Exception {
        readTheDaysPeriods();
        TaskActivity a = tasks("小乐");
        assertEquals("已完成", text(a, R.id.tv_read_to_do));
        // The reading card is disabled once the day's reading is complete.
        assertFalse(a.findViewById(R.id.cv_read_to_do).isEnabled());
        assertEquals("3530", text(a, R.id.tv_xile_coin));
        int[] cards = {R.id.cv_zan_to_do, R.id.cv_share_to_do, R.id.cv_post_to_do, R.id.cv_interact_to_do};
        // Expected destinations in the same order as the cards, as next() formats them.
        String[] screens = {"FragActivity:1", "FragActivity:1", "PostActivity", "UserDetialActivity"};
        for (int i = 0; i < cards.length; i++) {
            TestEnv.tap(a.findViewById(cards[i]));
            // Peeks without consuming, so next() below still reads this same intent and its extras
            // can be checked afterwards.
            Intent next = shadowOf(app).peekNextStartedActivity();
            assertEquals(screens[i], next());
            // The interaction card opens the profile of user 10001, passed as authorUid.
            if (cards[i] == R.id.cv_interact_to_do) assertEquals("10001", next.getStringExtra("authorUid"));
        }
    }
}
