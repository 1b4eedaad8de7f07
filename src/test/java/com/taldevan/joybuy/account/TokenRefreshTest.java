/*
 * Checks how the app renews its session when the server rejects an expired token. Each test starts
 * a new server, logs in the seed phone number, then backdates one or both tokens on the server
 * only, so the app's stored copies still look valid. Opening the main screen on tab 4 sends the
 * first authenticated request. When only the short token has expired, the profile must still load
 * under a new short token. When both have expired, the app must clear the stored session and ask
 * for the login screen.
 */
package com.taldevan.joybuy.account;

import android.content.Intent;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.taldevan.joybuy.account.Screens.nextScreen;
import static com.taldevan.joybuy.account.Screens.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A 401 for an expired short token renews it with the long one; a refused renewal forces a new login. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The server is created per test and stopped in tearDown, so token changes never carry
        // over between tests.
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /** the server lets the token run out while the app still holds it as valid */
    private void expireOnServer(String key) {
        // Finds the server's token record by the value the app stored under this key, then sets
        // its expiry one millisecond in the past.
        server.store.tokens.get(session().getString(key, "")).expires = System.currentTimeMillis() - 1;
    }

    private FragActivity myTab() {
        // setup() runs the screen through create, start and resume, which starts its first
        // request.
        return Robolectric.buildActivity(FragActivity.class, new Intent().putExtra("changeTab", 4)).setup().get();
    }

    @Test
    public void expiredShortTokenIsRenewedAndTheProfileShows() {
        // Read before expiry so the later comparison proves the app stored a different token.
        String expired = session().getString("short_token", "");
        expireOnServer("short_token");
        FragActivity main = myTab();
        TextView name = main.findViewById(R.id.tv_name);
        // Waits up to 8 s for the seed user's name; the profile can only arrive after the renewal
        // succeeded.
        assertTrue(TestEnv.waitFor(() -> "小乐".equals(name.getText().toString()), 8000));
        String renewed = session().getString("short_token", "");
        assertTrue(!renewed.equals(expired));
        // The renewed token is known to the server and the expired one is gone from its store.
        assertNotNull(server.store.userOfToken(renewed));
        assertNull(server.store.tokens.get(expired));
    }

    @Test
    public void refusedRenewalClearsTheSessionAndOpensTheLogin() {
        // With the long token also expired, the renewal request itself is refused.
        expireOnServer("short_token");
        expireOnServer("long_token");
        myTab();
        assertTrue(TestEnv.waitFor(() -> session().getString("long_token", "").isEmpty(), 8000));
        // The default "x" makes the check strict: it passes only if user_id is still stored and
        // holds an empty string, not if it was removed.
        assertEquals("", session().getString("user_id", "x"));
        // nextScreen skips intents without a component and returns the first app screen that was
        // requested.
        assertEquals(PwdQQLoginActivity.class.getName(), nextScreen());
    }
}
