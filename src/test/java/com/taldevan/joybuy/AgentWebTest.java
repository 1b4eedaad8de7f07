/*
 * Robolectric tests that log in against a local backend server and tap web shortcuts. The
 * shortcuts are on the main screen's tab, the task screen's help button and the share screen's H5
 * entry. Each test checks that an AgentWebActivity opens and that its WebView loaded the expected
 * page with the saved session token appended. setUp starts the server and logs in before reading
 * the token from shared preferences, so the token exists by then; tearDown stops the server.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.main.business.share.ShareActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.TaskActivity;
import com.taldevan.joybuy.utii.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web shortcuts of the My tab, the task centre and the share screen open their pages with the session token. */
@RunWith(RobolectricTestRunner.class)
public class AgentWebTest {
    private BackendServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
        // The token is read after login with an empty-string default, so if it were missing every
        // expected URL would carry "token=" with nothing after it.
        token = (String) SpUtils.get(RuntimeEnvironment.getApplication(), SpConfig.SP_APPLICATION, "short_token", "");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /** The URL the web screen the app opened last has loaded. */
    static String loaded() {
        // startNext gives the activity the app asked to start. The cast below relies on this
        // assertion, whose message prints what was started instead.
        Activity next = TestEnv.startNext();
        assertTrue(String.valueOf(next), next instanceof AgentWebActivity);
        return shadowOf(((AgentWebActivity) next).mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
    }

    private String withToken(String page, String hash) {
        // For token abc and hash orderList this yields page + "token=abc&type=1#/orderList"; each
        // page passed in already ends with "?".
        return page + "token=" + token + "&type=1#/" + hash;
    }

    @Test
    public void myTabShortcutsOpenTheirPagesWithTheToken() {
        server.pay.balances.get("10001").freeWithdraw = 8; // a balance to withdraw, not a debt to repay
        FragActivity main = Robolectric.buildActivity(FragActivity.class).setup().get();
        // The navigation bar's second child holds the tab buttons, and its fifth child is the tab
        // whose fragment is dFragment.
        ViewGroup bar = (ViewGroup) main.navigationBar.getChildAt(1);
        bar.getChildAt(4).performClick();
        // A condition that is never true just lets the main looper run for 300 ms so the tab
        // switch completes.
        TestEnv.waitFor(() -> false, 300);
        assertTrue(main.dFragment.isVisible());
        View my = main.dFragment.getView();
        ListView list = my.findViewById(R.id.lv_list_self);
        String shop = "https://mp.shop.example/miniprogram/index.jsp?";
        String app = "http://mp.shop.example/appweb/index.html?";
        // Rows are picked by adapter position (0, 2 and 5). Each click is checked through loaded()
        // before the next one, so every assertion reads the activity that click started.
        list.performItemClick(null, 0, 0);
        assertEquals(withToken(shop, "orderList"), loaded());
        list.performItemClick(null, 2, 2);
        assertEquals(withToken(shop, "myCard"), loaded());
        list.performItemClick(null, 5, 5);
        assertEquals(withToken(app, "contactCustomerService"), loaded());
        my.findViewById(R.id.btn_help).performClick();
        assertEquals(withToken(app, "helpCenter"), loaded());
        my.findViewById(R.id.getCash).performClick();
        assertEquals(withToken(app, "myPurseWithdraw"), loaded());
    }

    @Test
    public void taskRulesAndShareStepsOpenWithTheToken() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        task.findViewById(R.id.btn_help).performClick();
        assertEquals(withToken("http://mp.shop.example/appweb/index.html?", "taskRule"), loaded());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putStringArrayListExtra("intent_key_list", new ArrayList<>()).putExtra("intent_key_source", "1");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        share.findViewById(R.id.rl_h5).performClick();
        assertEquals(withToken("http://mp.example/miniprogram/index.jsp?", "shareSteps"), loaded());
    }
}
