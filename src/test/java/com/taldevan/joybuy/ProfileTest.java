/*
 * Checks the My tab of the main screen against a local backend server, logged in as one test user
 * before each test. myTab opens the main activity on tab 4 and waits until the profile has loaded
 * from the server. The test then reads the counts, balances and invite code the server returned,
 * copies the code to the clipboard, and taps the cash entry to check that the repay screen is
 * started with the negative balance.
 */
package com.taldevan.joybuy;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldevan.joybuy.modules.main.business.mine.backmoney.BackMoneyActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's summary (counts and balances from the server) and copying the invite code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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

    /** The My tab, its profile loaded. */
    static View myTab() {
        // changeTab 4 selects the My tab; its view is reached through the activity's dFragment
        // field.
        FragActivity main = Robolectric.buildActivity(FragActivity.class, new Intent().putExtra("changeTab", 4)).setup().get();
        View my = main.dFragment.getView();
        // The test waits for both the name and a non-empty invite text, because the profile
        // arrives from the server after setup.
        assertTrue(TestEnv.waitFor(() -> text(my, R.id.tv_name).equals("小乐") && text(my, R.id.tv_invite).length() > 0, 8000));
        return my;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theSummaryShowsTheServersCountsAndBalancesAndTheInviteCodeIsCopied() {
        View my = myTab();
        assertEquals("0", text(my, R.id.tv_opus));
        assertEquals("1", text(my, R.id.tv_follow));
        assertEquals("1", text(my, R.id.tv_fans));
        assertEquals("1", text(my, R.id.tv_favorite));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_point_3).getVisibility());
        assertEquals("¥ 12.5", text(my, R.id.tv_total_profit));
        assertEquals("2.67", text(my, R.id.tv_account_now));
        assertEquals("1.0", text(my, R.id.tv_reward));
        assertEquals("3500", text(my, R.id.tv_xile_coin));
        // The cash entry shows -12.5, and the tap below passes that same value on as a double.
        assertEquals("可提现-12.5元", text(my, R.id.getCash));
        assertEquals("邀请码: JB10001", text(my, R.id.tv_invite));

        my.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JB10001", clip.getText().toString());
        assertEquals("复制成功", TestEnv.toast());

        my.findViewById(R.id.getCash).performClick();
        // The repay screen is started through the application, so the intent is read from the
        // application's shadow.
        Intent repay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BackMoneyActivity.class.getName(), repay.getComponent().getClassName());
        // A delta of 0 demands exactly -12.5; the default of 0 would fail the check if the extra
        // were missing.
        assertEquals(-12.5, repay.getDoubleExtra("key_back_money", 0), 0);
    }
}
