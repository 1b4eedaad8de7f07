/*
 * Tests for the splash screen, which shows an enter button on first install and otherwise checks
 * the stored session and moves on by itself. splashLeadsTo() marks the app as installed, starts
 * the splash, waits for it to finish and returns the next screen. The session tests log in first
 * and then edit the expiry times in the app's preferences, where prefs() reads the tokens. The
 * results are checked against the server's token store.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SplashActivity;
import com.talromex.commonlibrary.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The splash screen's first-install entry and session check. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private BackendServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // No login here; only the tests that need a session call TestEnv.login.
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE);
    }

    /** Starts the splash of an installed app and returns the screen it leads to. */
    private Activity splashLeadsTo() {
        // Setting first_install to false in the "Installation" preferences makes the splash take
        // the installed path.
        SharedPreferencesUtil.setBooleanSharedPreferences(app, "Installation", "first_install", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On that path the enter button stays hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.btn_enter_now).getVisibility());
        // The wait's result is not asserted; if the splash hasn't finished by then, startNext
        // fails on its own.
        TestEnv.waitFor(splash::isFinishing, 8000);
        return TestEnv.startNext();
    }

    @Test
    public void firstInstallShowsEnterAndLeadsToLogin() {
        // Without that flag set, the splash takes the first-install path and shows the enter
        // button.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View enter = splash.findViewById(R.id.btn_enter_now);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        TestEnv.waitFor(splash::isFinishing, 3000);
        assertTrue(TestEnv.startNext() instanceof PwdQQLoginActivity);
    }

    @Test
    public void noSessionGoesToLogin() {
        assertTrue(splashLeadsTo() instanceof PwdQQLoginActivity);
    }

    @Test
    public void validSessionOpensTheMainTabsWithTheServersCategories() {
        TestEnv.login(server, "13800000001");
        Activity main = splashLeadsTo();
        assertTrue(main instanceof FragActivity);
        // One category comes from the server, so the test waits for it; both labels end up among
        // the main screen's texts.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(main).contains("美食"), 8000));
        assertTrue(TestEnv.texts(main).contains("推荐"));
    }

    @Test
    public void shortTokenNearExpiryIsRefreshedOnTheServer() {
        TestEnv.login(server, "13800000001");
        String oldShort = prefs().getString("short_token", "");
        // An expiry one minute away counts as close enough for the splash to refresh the short
        // token.
        prefs().edit().putLong("exp_short_token_time", System.currentTimeMillis() + 60_000).commit();
        assertTrue(splashLeadsTo() instanceof FragActivity);
        String newShort = prefs().getString("short_token", "");
        assertNotEquals(oldShort, newShort);
        assertNotNull(server.store.userOfToken(newShort));
        // The server now knows only the new token; the old one is revoked.
        assertEquals(null, server.store.userOfToken(oldShort));
    }

    @Test
    public void expiredLongTokenGoesToLoginAndClearsTheSession() {
        TestEnv.login(server, "13800000001");
        // A long token expiring within a minute is treated as expired.
        prefs().edit().putLong("exp_long_token_time", System.currentTimeMillis() + 60_000).commit();
        assertTrue(splashLeadsTo() instanceof PwdQQLoginActivity);
        // The default "x" tells a removed key apart from one cleared to "": the splash leaves the
        // key as an empty string.
        assertEquals("", prefs().getString("long_token", "x"));
    }
}
