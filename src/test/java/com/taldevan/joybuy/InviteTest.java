/*
 * Robolectric tests of InviteActivity, where a user enters the code of the user who invited them.
 * It is opened from the fourth row of the My tab's list. submit clears the toast, types a code,
 * taps confirm and waits until a toast appears or the bound panel shows, then returns the toast,
 * which may be null. Results are checked both on screen and in the server's invitedBy map.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taldevan.joybuy.modules.main.ui.acitivity.InviteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.taldevan.joybuy.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Entering the invite code of the user who invited one. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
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

    /** the screen a row of the My tab's list opens */
    static Activity fromMyList(int row) {
        // fromMyList is package-visible and returns whatever screen the row starts.
        ListView list = ProfileTest.myTab().findViewById(R.id.lv_list_self);
        // The row index is passed as both position and id.
        list.performItemClick(null, row, row);
        return TestEnv.startNext();
    }

    private static String submit(Activity a, String code) {
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.edt_invite_code)).setText(code);
        a.findViewById(R.id.btn_confirm).performClick();
        // Either outcome ends the wait; the returned toast is null when only the bound panel
        // appeared.
        TestEnv.waitFor(() -> TestEnv.toast() != null || a.findViewById(R.id.ll_binded).isShown(), 5000);
        return TestEnv.toast();
    }

    @Test
    public void theInvitersCodeBindsTheInviterWhomTheScreenShowsFromThenOn() {
        Activity a = fromMyList(3);
        assertTrue(a instanceof InviteActivity);
        // The screen's calls must have finished and the unbound panel must show before a code is
        // submitted.
        assertTrue(TestEnv.waitFor(() -> TestEnv.noCallRunning() && a.findViewById(R.id.ll_no_bind).isShown(), 5000));
        submit(a, "JB10002");
        assertEquals("乐乐", text(a.getWindow().getDecorView(), R.id.tv_inviter));
        assertEquals(View.GONE, a.findViewById(R.id.ll_no_bind).getVisibility());
        // The server maps the invitee's id to the inviter's id.
        assertEquals("10002", server.user.invitedBy.get("10001"));

        // A new instance reloads the binding from the server; it shows the bound panel, and
        // confirm becomes a close button.
        InviteActivity again = Robolectric.buildActivity(InviteActivity.class, new Intent()).setup().get();
        assertTrue(TestEnv.waitFor(() -> again.findViewById(R.id.ll_binded).isShown(), 5000));
        assertEquals("乐乐", text(again.getWindow().getDecorView(), R.id.tv_inviter));
        assertEquals("关闭", text(again.getWindow().getDecorView(), R.id.btn_confirm));
        again.findViewById(R.id.btn_confirm).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void anEmptyUnknownOrOwnCodeIsRefused() {
        Activity a = fromMyList(3);
        // A code of only spaces counts as empty.
        assertEquals("请先填写邀请码!", submit(a, "  "));
        assertEquals("邀请码不存在", submit(a, "JB99999"));
        // JB10001 is the logged-in user's own code, and it is refused.
        assertEquals("不能填写自己的邀请码", submit(a, "JB10001"));
        assertTrue(a.findViewById(R.id.ll_no_bind).isShown());
        // None of the refused codes may have been stored.
        assertTrue(server.user.invitedBy.isEmpty());
    }
}
