/*
 * Checks the chat list tab and the friend-chat list against the test server's seeded chats. Each
 * test starts a new server and logs in the seed user. chatTab opens the main screen, taps the chat
 * tab and waits for the server's list to appear. Tests tap rows, then read the intents the app
 * started in order. For anything that depends on the list reloading itself, they advance the main
 * looper's clock with ChatTests.after rather than waiting in real time. State on the server side
 * is checked through the same user object the server holds.
 */
package com.taldevan.joybuy.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNew3Acitivity;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.ChatFriendAcitivty;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.ChatNewAcitivity2;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The chat list tab, the friend-chat list. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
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
        // Screens are destroyed before the server stops, so their polling timers cannot call a
        // stopped server.
        ChatTests.closeAll();
        TestEnv.stopServer(server);
    }

    /** The main tabs with the chat tab ("喜乐管家") chosen and the server's list shown. */
    private FragActivity chatTab() {
        // The tab is chosen by clicking the parent of its label, since the label itself is only
        // the text inside it.
        FragActivity main = ChatTests.open(FragActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragActivity.class));
        ((View) ChatTests.text(main, "喜乐管家").getParent()).performClick();
        // The group row appears only after the server's list has arrived, so callers start from a
        // loaded list.
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(main, "喜乐优惠1群") != null, 5000));
        return main;
    }

    private static String token() {
        // Same preferences file the login wrote; the token lets the form posted below pass as the
        // user's own request.
        return RuntimeEnvironment.getApplication().getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).getString("short_token", "");
    }

    private static Intent opened() {
        return ChatTests.started();
    }

    private static String unread(Activity a, String row) {
        View badge = ChatTests.row(a, row).findViewById(R.id.tv_chat_unread);
        // Returns "" when the badge is hidden, so "" in an assertion means no unread badge is
        // shown.
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    @Test
    public void listShowsEachKindOfChatOpensItAndTheNextPollShowsItRead() throws Exception {
        FragActivity main = chatTab();
        List<String> t = TestEnv.texts(main);
        // TestEnv.texts lists the screen's texts, so comparing their indexes checks the order of
        // the rows from top to bottom.
        assertTrue(t.indexOf("喜乐自助服务") < t.indexOf("喜乐群管理助手"));
        assertTrue(t.indexOf("喜乐群管理助手") < t.indexOf("好友") && t.indexOf("好友") < t.indexOf("喜乐优惠1群"));
        assertTrue(t.contains("坐等上车"));
        assertEquals("3", unread(main, "喜乐群管理助手"));
        assertEquals("2", unread(main, "喜乐优惠1群"));

        ChatTests.row(main, "喜乐自助服务").performClick();
        // Each click is followed by opened(), which consumes that intent, so the next check sees
        // the next screen started.
        assertEquals(ChatNewAcitivity.class.getName(), opened().getComponent().getClassName());
        ChatTests.row(main, "喜乐群管理助手").performClick();
        assertEquals(ChatNew3Acitivity.class.getName(), opened().getComponent().getClassName());
        ChatTests.row(main, "好友").performClick();
        Intent friends = opened();
        assertEquals(ChatFriendAcitivty.class.getName(), friends.getComponent().getClassName());
        // The default true means this passes only if the app set the extra to false.
        assertFalse(friends.getBooleanExtra("isCustomer", true));
        ChatTests.row(main, "喜乐优惠1群").performClick();
        Intent group = opened();
        assertEquals(ChatNewAcitivity2.class.getName(), group.getComponent().getClassName());
        assertEquals("18800001@chatroom", ((ChatListBean) group.getSerializableExtra("chatDetails")).getWxid());

        // the user's robot posts to the group from elsewhere; the list reloads itself 15 s after its last answer
        ChatTests.post(server, "wechatbackend/robotAppMsgAction.do?method=sendMsg",
                "wxid=18800001@chatroom&robotId=wxid_robot01&msgType=1&content=今晚8点开抢&token=" + token());
        // Advances the looper 15 s so the delayed reload runs, then waits up to 5 s for the posted
        // message to show.
        assertTrue(ChatTests.after(15000, () -> ChatTests.text(main, "今晚8点开抢") != null));
        // After the reload both badges are gone, because the earlier taps opened these chats.
        assertEquals("", unread(main, "喜乐优惠1群"));
        assertEquals("", unread(main, "喜乐群管理助手"));
    }

    @Test
    public void searchAsksTheServerAndClosingItBringsEveryChatBack() {
        FragActivity main = chatTab();
        ((EditText) main.findViewById(R.id.editext)).setText("数码");
        main.findViewById(R.id.iv_search).performClick();
        // The search request finished when the unmatched default group disappears, so the
        // following checks see the result.
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(main, "喜乐优惠1群") == null, 5000));
        assertTrue(ChatTests.text(main, "数码好物分享群") != null);
        assertTrue(ChatTests.text(main, "喜乐群管理助手") == null);

        main.findViewById(R.id.iv_close_chat).performClick();
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(main, "喜乐优惠1群") != null, 5000));
        // Closing the search also empties the search field.
        assertEquals("", ((EditText) main.findViewById(R.id.editext)).getText().toString());
    }

    @Test
    public void unfollowingAGroupRemovesItHereAndOnTheServer() {
        FragActivity main = chatTab();
        ChatTests.row(main, "喜乐优惠1群").performLongClick();
        // ChatTests.shown only finds visible views, so this waits for the unfollow control the
        // long press brings up.
        assertTrue(TestEnv.waitFor(() -> ChatTests.shown(main, R.id.tv_chat_unfollow) != null, 3000));
        ChatTests.shown(main, R.id.tv_chat_unfollow).performClick();
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(main, "喜乐优惠1群") == null, 5000));
        // The server's own record is flagged, not just the row removed locally.
        assertTrue(user.chats.chat("18800001@chatroom").unfollowed);
        // Waiting on another group's row proves the 15 s reload ran, and the unfollowed group
        // still stays out of the list.
        assertTrue(ChatTests.after(15000, () -> ChatTests.text(main, "数码好物分享群") != null));
        assertTrue(ChatTests.text(main, "喜乐优惠1群") == null);
    }

    @Test
    public void aListThatFailedIsAskedForAgain15SecondsLater() {
        String key = "wechatbackend/robotMsgAction.do?method=getAppChatList";
        // route returns the handler it replaces; the saved one is put back below so only the first
        // request fails.
        BackendServer.Handler list = server.route(key, r -> new BackendServer.Status(500, "busy"));
        FragActivity main = ChatTests.open(FragActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragActivity.class));
        ((View) ChatTests.text(main, "喜乐管家").getParent()).performClick();
        // Waiting until no call is running ensures the failing request has finished before the
        // real handler returns.
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(main, "喜乐自助服务") != null && TestEnv.noCallRunning(), 5000));
        server.route(key, list);
        assertTrue(ChatTests.after(15000, () -> ChatTests.text(main, "喜乐优惠1群") != null));
    }

    @Test
    public void anExpiredSessionLeavesOnlyTheSelfServiceRow() {
        // With every server token cleared, the logged-in session is no longer valid for the list
        // request.
        server.store.tokens.clear();
        FragActivity main = ChatTests.open(FragActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragActivity.class));
        ((View) ChatTests.text(main, "喜乐管家").getParent()).performClick();
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(main, "喜乐自助服务") != null, 5000));
        // The condition is always true, so this only advances the clock 16 s, past one reload,
        // before the absence checks.
        ChatTests.after(16000, () -> true);
        assertTrue(ChatTests.text(main, "好友") == null);
        assertTrue(ChatTests.text(main, "喜乐群管理助手") == null);
    }

    @Test
    public void friendEntryListsTheFriendChatsOpensAndUnfollowsThem() throws Exception {
        FragActivity main = chatTab();
        ChatTests.row(main, "好友").performClick();
        // Opens the screen started by the tap so it can be inspected and is destroyed in tearDown.
        Activity friends = ChatTests.next();
        assertTrue(friends instanceof ChatFriendAcitivty);
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(friends, "赵六") != null, 5000));
        assertEquals("1", unread(friends, "李四"));
        // The friend list holds only friend chats, not groups.
        assertTrue(ChatTests.text(friends, "喜乐优惠1群") == null);

        ChatTests.row(friends, "李四").performClick();
        Intent chat = opened();
        assertEquals(ChatNewAcitivity2.class.getName(), chat.getComponent().getClassName());
        assertEquals("wxid_lisi", ((ChatListBean) chat.getSerializableExtra("chatDetails")).getWxid());

        ChatTests.row(friends, "赵六").performLongClick();
        assertTrue(TestEnv.waitFor(() -> ChatTests.shown(friends, R.id.tv_chat_unfollow) != null, 3000));
        ChatTests.shown(friends, R.id.tv_chat_unfollow).performClick();
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(friends, "赵六") == null, 5000));
        // Unfollowing a friend chat is also recorded on the server.
        assertTrue(user.chats.chat("wxid_zhaoliu").unfollowed);
    }
}
