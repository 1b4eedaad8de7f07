/*
 * Tests group search against the test backend: results for a query, search history tags kept in
 * the "group_tag" preference, clearing them after a confirmation dialog, and joining from a
 * result. Each test reaches the search screen the way a user does, through the community tab's
 * search icon in open(). It then types and taps search with search(), and reads the history both
 * as shown tags and as the stored string. Empty queries are rejected locally and a query without
 * matches shows the end-of-list text.
 */
package com.taldevan.joybuy.groups;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.ui.acitivity.GroupSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching groups (GroupSearchActivity): results, history tags, clearing them, joining from a result. */
@RunWith(RobolectricTestRunner.class)
public class GroupSearchTest {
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

    /** The search screen as the community tab's search icon opens it. */
    private static Activity open() {
        // Opens the community tab, taps its toolbar's right icon and expects the next started
        // activity to be the search screen.
        GroupTests.community("喜乐优惠1群").cFragment.toolBar.getRightIcon().performClick();
        Activity search = TestEnv.startNext();
        assertTrue(search instanceof GroupSearchActivity);
        return search;
    }

    /**
     * Fills the search box and taps the search button; results load asynchronously.
     */
    private static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.bf_dia_et)).setText(text);
        a.findViewById(R.id.tv_search).performClick();
    }

    private static List<String> history(Activity a) {
        return TestEnv.texts(a.findViewById(R.id.id_flowlayout));
    }

    /**
     * The raw history string, empty when nothing was stored.
     */
    private static String stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).getString("group_tag", "");
    }

    @Test
    public void aSearchListsTheMatchingGroupsKeepsItAsATagAndAResultCanBeJoined() throws Exception {
        Activity a = open();
        // With no stored history the history section starts hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rl_history_search).getVisibility());
        search(a, "数码");
        View results = a.findViewById(R.id.dia_recycle);
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(results).contains("数码发烧友"), 5000));
        assertTrue(TestEnv.texts(results).contains("数码好物分享群"));
        assertFalse(TestEnv.texts(results).contains("宝妈育儿交流群"));

        search(a, "宝妈");
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(results).contains("宝妈育儿交流群"), 5000));
        // Tags are shown newest first.
        assertEquals(Arrays.asList("宝妈", "数码"), history(a));
        // Each tag is stored followed by "#-#-#", newest first, so "宝妈" after "数码" gives
        // "宝妈#-#-#数码#-#-#".
        assertEquals("宝妈#-#-#数码#-#-#", stored());
        // Tapping a tag puts it back in the box and searches again.
        TestEnv.clickText(a.findViewById(R.id.id_flowlayout), "数码");
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(results).contains("数码发烧友"), 5000));
        assertEquals("数码", ((EditText) a.findViewById(R.id.bf_dia_et)).getText().toString());

        // Joining from a result hides its join label, sets the server status to 2 and opens the
        // group's chat.
        GroupTests.row(results, "数码发烧友").findViewById(R.id.ll_join).performClick();
        assertTrue(TestEnv.waitFor(() -> GroupTests.row(results, "数码发烧友").findViewById(R.id.tv_join).getVisibility() == View.GONE, 5000));
        assertEquals(2, GroupTests.status(server, "18900003@chatroom"));
        assertEquals("18900003@chatroom", ((ChatListBean) GroupTests.started().getSerializableExtra("chatDetails")).getWxid());
    }

    @Test
    public void clearingAsksFirstThenEmptiesTheHistory() {
        Activity a = open();
        search(a, "数码");
        assertEquals(Arrays.asList("数码"), history(a));
        a.findViewById(R.id.icon_delete).performClick();
        // Cancelling the confirmation keeps the stored history.
        TestEnv.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals("数码#-#-#", stored());

        a.findViewById(R.id.icon_delete).performClick();
        // Confirming empties the stored string and hides the section, also on a newly opened
        // search screen.
        TestEnv.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertEquals("", stored());
        assertEquals(View.GONE, a.findViewById(R.id.rl_history_search).getVisibility());
        assertEquals(View.GONE, open().findViewById(R.id.rl_history_search).getVisibility());
    }

    @Test
    public void anEmptyQueryIsNotSentAndOneWithoutMatchesSaysSo() {
        Activity a = open();
        // A query of blanks only gets a toast and is neither searched nor stored.
        search(a, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals("", stored());

        search(a, "火星");
        // A query with no matching group shows the list's end-of-data text.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(a.findViewById(R.id.dia_recycle)).contains("没有更多数据"), 5000));
    }
}
