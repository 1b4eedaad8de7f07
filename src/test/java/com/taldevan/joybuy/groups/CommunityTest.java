/*
 * Exercises the community tab's category pages against the test backend: tabs and their group
 * lists, joining from a row, opening a joined group's chat or another group's detail, a refused
 * join, and a refused refresh with its reload. Each test logs in the same seeded user, waits
 * through GroupTests.community for the first page to show a known group, then finds rows by their
 * text. The tall h1600dp screen lets each list lay out enough rows for those lookups.
 */
package com.taldevan.joybuy.groups;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.ChatNewAcitivity2;
import com.taldevan.joybuy.modules.main.ui.acitivity.AssociationDetailActivity;
import com.taldevan.joybuy.modules.main.ui.fragment.CFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The community tab's categories, browsing and joining groups (AssociationListFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CommunityTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown.
     */
    private BackendServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        // A user seeded in the backend's store by this phone number; the app is logged in as them.
        user = server.store.userByPhone("13800000001");
        TestEnv.login(server, user.phone);
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /**
     * Returns the community fragment once its first category page shows the given group name.
     */
    private static CFragment community(String shown) {
        return GroupTests.community(shown).cFragment;
    }

    private static View page(CFragment c) {
        return GroupTests.page(c);
    }

    @Test
    public void tabsAreAllAndTheServersCategoriesEachListingItsGroups() {
        CFragment c = community("宝妈育儿交流群");
        // The first tab is always "全部", followed by the server's categories in their order.
        assertEquals(Arrays.asList("全部", "优惠省钱", "数码科技", "宝妈育儿", "美食生活"), TestEnv.texts(c.tabLayout));
        List<String> all = TestEnv.texts(page(c));
        assertTrue(all.containsAll(Arrays.asList("喜乐优惠1群", "数码好物分享群", "宝妈育儿交流群", "吃货美食分享群", "数码发烧友")));

        // Switching tabs loads that category's page asynchronously, hence the wait for a digital
        // group before checking that other categories' groups are absent.
        TestEnv.clickText(c.tabLayout, "数码科技");
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(page(c)).contains("数码发烧友"), 5000));
        List<String> digital = TestEnv.texts(page(c));
        assertTrue(digital.contains("数码好物分享群"));
        assertFalse(digital.contains("宝妈育儿交流群"));
    }

    @Test
    public void joiningFromTheListMarksTheRowJoinedOnTheServerAndOpensTheGroupsChat() throws Exception {
        CFragment c = community("宝妈育儿交流群");
        View row = GroupTests.row(page(c), "宝妈育儿交流群");
        assertEquals("加入", ((TextView) row.findViewById(R.id.tv_join)).getText().toString());
        // The row shows the group's member count, 3 before joining.
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_per_num)).getText().toString());
        row.findViewById(R.id.ll_join).performClick();

        // A successful join hides the row's join label.
        assertTrue(TestEnv.waitFor(() -> GroupTests.row(page(c), "宝妈育儿交流群").findViewById(R.id.tv_join).getVisibility() == View.GONE, 5000));
        // The backend reports join status 2 for a joined group, and the user's chat for it is
        // followed.
        assertEquals(2, GroupTests.status(server, "18900001@chatroom"));
        assertFalse(user.chats.chat("18900001@chatroom").unfollowed);
        Intent chat = GroupTests.started();
        assertEquals(ChatNewAcitivity2.class.getName(), chat.getComponent().getClassName());
        ChatListBean bean = (ChatListBean) chat.getSerializableExtra("chatDetails");
        assertEquals("18900001@chatroom", bean.getWxid());
        // The opened chat carries the group's id and the robot id that serves it.
        assertEquals("wxid_robot02", bean.getRobotId());
    }

    @Test
    public void aJoinedRowOpensTheChatAndAnotherOpensTheGroupsDetail() {
        CFragment c = community("宝妈育儿交流群");
        assertEquals("2", ((TextView) GroupTests.row(page(c), "喜乐优惠1群").findViewById(R.id.tv_read)).getText().toString());
        // A row of a group the user already belongs to opens its chat; a row of any other group
        // opens the group's detail with its id.
        GroupTests.row(page(c), "喜乐优惠1群").performClick();
        assertEquals(ChatNewAcitivity2.class.getName(), GroupTests.started().getComponent().getClassName());

        GroupTests.row(page(c), "吃货美食分享群").performClick();
        Intent detail = GroupTests.started();
        assertEquals(AssociationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("18900002@chatroom", detail.getStringExtra("groupId"));
    }

    @Test
    public void aJoinTheServerRefusesLeavesTheRowAsItWas() throws Exception {
        CFragment c = community("宝妈育儿交流群");
        // Joining the group from outside the app first means the app's own join, from a row still
        // showing it unjoined, is refused.
        GroupTests.post(server, "group/applyjoin", "18900001@chatroom");
        GroupTests.row(page(c), "宝妈育儿交流群").findViewById(R.id.ll_join).performClick();
        assertTrue(TestEnv.waitFor(() -> "加入失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.VISIBLE, GroupTests.row(page(c), "宝妈育儿交流群").findViewById(R.id.tv_join).getVisibility());
        // No screen of the app is started within 5 s after the refused join.
        assertEquals(null, GroupTests.started());
    }

    @Test
    public void aRefreshTheServerRefusesShowsTheErrorTipAndReloadAsksAgain() {
        CFragment c = community("宝妈育儿交流群");
        // Keeps the removed token so it can be put back under its value before reloading.
        Store.Token session = server.store.tokens.remove(GroupTests.token());
        ((SmartRefreshLayout) page(c).findViewById(R.id.pull_to_refresh_layout_fb)).autoRefresh();
        // With the session refused, the page shows the network error tip instead of the groups.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(page(c)).contains("网络异常，请检查网络后重试"), 5000));
        assertFalse(TestEnv.texts(page(c)).contains("喜乐优惠1群"));
        server.store.tokens.put(session.value, session);
        // The reload button asks the server again, which now accepts the restored token.
        TestEnv.clickText(page(c), "重新加载");
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(page(c)).contains("喜乐优惠1群"), 5000));
    }
}
