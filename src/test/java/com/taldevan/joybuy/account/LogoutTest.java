/*
 * Checks logging out from SettingActivity, which is reached from FragActivity opened on the tab
 * that holds the settings button. Logging out must start the login screen with
 * FLAG_ACTIVITY_CLEAR_TASK and blank the four session keys. Without any session, opening the
 * settings screen redirects to login.
 */
package com.taldevan.joybuy.account;

import android.content.Intent;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.modules.main.business.mine.setting.SettingActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.taldevan.joybuy.account.Screens.click;
import static com.taldevan.joybuy.account.Screens.nextScreen;
import static com.taldevan.joybuy.account.Screens.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    @Test
    public void logoutClearsTheSessionAndGoesToTheLogin() {
        TestEnv.login(server, "13800000001");
        // The changeTab extra set to 4 opens the tab whose layout holds btn_setting.
        FragActivity main = Robolectric.buildActivity(FragActivity.class, new Intent().putExtra("changeTab", 4)).setup().get();
        click(main, R.id.btn_setting);
        SettingActivity setting = (SettingActivity) TestEnv.startNext();
        // startNext already took the settings intent, so no other screen may have been started.
        assertNull(nextScreen());
        click(setting, R.id.ll_quit_login);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PwdQQLoginActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag drops the logged-in screens from the task, so going back from login
        // cannot return to them.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        for (String key : new String[]{"token_str", "long_token", "short_token", "user_id"}) {
            assertEquals("", session().getString(key, ""));
        }
    }

    @Test
    public void settingsWithoutASessionSendsToTheLogin() {
        // This test never logs in, so the settings screen finds no session.
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(PwdQQLoginActivity.class.getName(), nextScreen());
    }
}
