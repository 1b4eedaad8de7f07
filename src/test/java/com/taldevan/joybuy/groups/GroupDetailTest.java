/*
 * Tests a group's detail screen, its member list and the group chat preview against the test
 * backend. detail() and preview() build the activities straight from their intents, as the app
 * would start them, and wait for known text. Joins and leaves are then checked both on screen
 * through the join label and on the server through GroupTests.status. Some tests first change the
 * server's state by posting as the user from outside the app, or by dropping the session token,
 * before opening a screen.
 */
package com.taldevan.joybuy.groups;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.ChatNewAcitivity2;
import com.taldevan.joybuy.modules.main.ui.acitivity.AssociationDetailActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.GroupChartActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.GroupMemberListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A group's detail (join, leave, members, chat), its member list, the group chat preview and join. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GroupDetailTest {
    /**
     * A seeded group the user has not joined at the start of each test.
     */
    private static final String GROUP = "18900001@chatroom";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        user = server.store.userByPhone("13800000001");
        TestEnv.login(server, user.phone);
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /** The detail as a list row or the chat's title opens it. */
    private AssociationDetailActivity detail(String groupId, String shown) {
        AssociationDetailActivity a = Robolectric.buildActivity(AssociationDetailActivity.class,
                new Intent(app, AssociationDetailActivity.class).putExtra("groupId", groupId)).setup().get();
        // Returns only once the given text is shown, since the detail loads asynchronously.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(a).contains(shown), 5000));
        return a;
    }

    /**
     * The join button's text doubles as the join state: "加入" unjoined, "取消关注" or "已加入" joined, and
     * empty when nothing loaded.
     */
    private static String join(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_join)).getText().toString();
    }

    @Test
    public void theDetailJoinsOpensTheChatAndLeaves() throws Exception {
        AssociationDetailActivity a = detail(GROUP, "宝妈育儿交流群");
        List<String> t = TestEnv.texts(a);
        // The detail lists owner, tags, category, member count and the member names.
        assertTrue(t.containsAll(Arrays.asList("群主：陈老师", "群标签：母婴、育儿经验", "群分类：宝妈育儿", "群成员：3人", "孙七", "周八", "吴九")));
        assertEquals("加入", join(a));
        // The group chat button stays hidden until the user has joined.
        assertEquals(View.GONE, a.findViewById(R.id.tv_group_chart).getVisibility());

        // Joining switches the label, sets the server status to 2 and opens the group's chat.
        a.findViewById(R.id.tv_join).performClick();
        assertTrue(TestEnv.waitFor(() -> "取消关注".equals(join(a)), 5000));
        assertEquals(2, GroupTests.status(server, GROUP));
        Intent chat = GroupTests.started();
        assertEquals(ChatNewAcitivity2.class.getName(), chat.getComponent().getClassName());
        assertEquals(GROUP, ((ChatListBean) chat.getSerializableExtra("chatDetails")).getWxid());
        a.findViewById(R.id.tv_group_chart).performClick();
        assertEquals(GROUP, ((ChatListBean) GroupTests.started().getSerializableExtra("chatDetails")).getWxid());

        // The same button leaves the group: the server status returns to 1 and the user's chat for
        // it is marked unfollowed.
        a.findViewById(R.id.tv_join).performClick();
        assertTrue(TestEnv.waitFor(() -> "加入".equals(join(a)), 5000));
        assertEquals(1, GroupTests.status(server, GROUP));
        assertTrue(user.chats.chat(GROUP).unfollowed);
    }

    @Test
    public void leavingAGroupOfTheUsersChatsShowsInTheCommunityList() throws Exception {
        // Keeps the community list built before leaving, to check that it updates without a
        // reload.
        View list = GroupTests.page(GroupTests.community("喜乐优惠1群").cFragment);
        assertEquals(View.GONE, GroupTests.row(list, "喜乐优惠1群").findViewById(R.id.tv_join).getVisibility());

        // A group among the user's chats, with 4 members, so its row shows no join label.
        AssociationDetailActivity a = detail("18800001@chatroom", "群成员：4人");
        assertTrue(TestEnv.texts(a).contains("小乐"));
        a.findViewById(R.id.tv_join).performClick();
        assertTrue(TestEnv.waitFor(() -> "加入".equals(join(a)), 5000));
        assertTrue(user.chats.chat("18800001@chatroom").unfollowed);
        assertEquals(1, GroupTests.status(server, "18800001@chatroom"));
        // After leaving in the detail, the row kept earlier shows its join label again with "加入".
        TextView rowJoin = GroupTests.row(list, "喜乐优惠1群").findViewById(R.id.tv_join);
        assertEquals(View.VISIBLE, rowJoin.getVisibility());
        assertEquals("加入", rowJoin.getText().toString());
    }

    @Test
    public void anUnknownGroupShowsTheServerErrorAndNoButton() {
        AssociationDetailActivity a = Robolectric.buildActivity(AssociationDetailActivity.class,
                new Intent(app, AssociationDetailActivity.class).putExtra("groupId", "nobody@chatroom")).setup().get();
        // An unknown group id gets the server error toast and the join button stays empty.
        assertTrue(TestEnv.waitFor(() -> "服务器异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", join(a));
    }

    @Test
    public void theMemberListShowsTheMembersAndTheUsersWhoJoined() throws Exception {
        // Joins from outside the app so the count rises from 3 to 4 and the member list includes
        // the user who joined.
        GroupTests.post(server, "group/applyjoin", GROUP);
        AssociationDetailActivity a = detail(GROUP, "群成员：4人");
        // The more icon opens the member list, which loads its names asynchronously.
        a.findViewById(R.id.iv_more).performClick();
        Activity members = TestEnv.startNext();
        assertTrue(members instanceof GroupMemberListActivity);
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(members).containsAll(Arrays.asList("孙七", "周八", "吴九", "小乐")), 5000));
        assertTrue(TestEnv.texts(members).contains("群员列表"));
    }

    @Test
    public void theMemberListOfARefusedSessionStaysEmpty() {
        // Without a valid token the member list request fails, so the error toast shows and no
        // member names appear.
        server.store.tokens.remove(GroupTests.token());
        Activity members = Robolectric.buildActivity(GroupMemberListActivity.class,
                new Intent(app, GroupMemberListActivity.class).putExtra("groupId", GROUP)).setup().get();
        assertTrue(TestEnv.waitFor(() -> "服务器异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(TestEnv.texts(members).contains("孙七"));
    }

    /** The preview as GroupChartActivity.startActivity opens it. */
    private GroupChartActivity preview(String groupId, int status) {
        // joinGroupStatus is passed as an extra, so the preview starts from the status given
        // rather than asking for it.
        return Robolectric.buildActivity(GroupChartActivity.class, new Intent(app, GroupChartActivity.class)
                .putExtra("groupId", groupId).putExtra("groupName", "宝妈育儿交流群").putExtra("joinGroupStatus", status)).setup().get();
    }

    @Test
    public void thePreviewShowsTheGroupsMessagesAndJoiningLeadsToItsChat() throws Exception {
        // Status 1 means not joined, so the preview offers "加入".
        GroupChartActivity a = preview(GROUP, 1);
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(a).containsAll(Arrays.asList("孙七", "纸尿裤第二件半价", "周八", "宝宝辅食有推荐吗")), 5000));
        assertEquals("加入", join(a));
        a.findViewById(R.id.tv_join).performClick();
        assertTrue(TestEnv.waitFor(() -> "已加入".equals(join(a)), 5000));
        assertEquals(2, GroupTests.status(server, GROUP));

        // After joining, a dialog offers to go to the chat, which opens with the group's id and
        // its robot id.
        TestEnv.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去聊天");
        ChatListBean chat = (ChatListBean) GroupTests.started().getSerializableExtra("chatDetails");
        assertEquals(GROUP, chat.getWxid());
        assertEquals("wxid_robot02", chat.getRobotId());
    }

    @Test
    public void aJoinedPreviewDoesNotJoinAgainAndAnUnknownGroupShowsTheServerError() throws Exception {
        // Started with status 2, the preview refuses to join again; the server status stays 1, so
        // no join request was sent.
        GroupChartActivity a = preview(GROUP, 2);
        assertEquals("已加入", join(a));
        a.findViewById(R.id.tv_join).performClick();
        assertEquals("你已经加入了哦，不要重复加入", ShadowToast.getTextOfLatestToast());
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(a).contains("孙七"), 5000));
        assertEquals(1, GroupTests.status(server, GROUP));

        // An unknown group id in the preview also shows the server error toast.
        preview("nobody@chatroom", 1);
        assertTrue(TestEnv.waitFor(() -> "服务器异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
