/*
 * Drives the robot chat screen in Robolectric against an in-process backend and checks both what
 * the screen shows and what the backend stored. setUp starts the server, looks up the test user by
 * phone and logs that user in. Each test then opens a conversation the way the chat list does, by
 * handing the screen a ChatListBean. tearDown closes the opened screens before stopping the
 * server. Results that depend on a backend reply are polled with TestEnv.waitFor and a timeout
 * rather than asserted at once. Sent messages are read back from the same Store user the test
 * logged in as.
 */
package com.taldevan.joybuy.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taldevan.joybuy.modules.chat.messages.BrowserImage1Activity;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.ChatNewAcitivity2;
import com.taldevan.joybuy.modules.main.business.chat.frienddetails.FriendDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.AssociationDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A group or friend conversation through a robot (ChatNewAcitivity2), friend details. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    /**
     * Conversation id shared by the group tests; the friend test uses a plain wxid instead, and
     * only the group shows the detail link.
     */
    private static final String GROUP = "18800001@chatroom";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started anew before each test and stopped in tearDown, so messages and tokens do not carry
     * across tests.
     */
    private BackendServer server;
    /**
     * The store record behind the logged-in phone; messages() reads this record's chats, so it
     * shows what the app actually sent.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        user = server.store.userByPhone("13800000001");
        // Runs before any screen opens, so the first screen and the seeding posts in the first
        // test already have a session.
        TestEnv.login(server, user.phone);
    }

    @After
    public void tearDown() {
        // Screens are closed first and the server is stopped last, the reverse of setUp.
        ChatTests.closeAll();
        TestEnv.stopServer(server);
    }

    /** The conversation as the chat list opens it: its row's bean under "chatDetails". */
    private ChatNewAcitivity2 open(String wxid, String name) {
        // Holds the same fields a chat-list row carries: the conversation id and title, plus the
        // robot account that sends for the user.
        ChatListBean row = new ChatListBean();
        row.setWxid(wxid);
        row.setWxName(name);
        row.setRobotId("wxid_robot01");
        row.setRobotName("喜乐小号01");
        // The row goes under the "chatDetails" extra, the same key HelperChatTest reads back when
        // the helper opens a conversation.
        return ChatTests.open(ChatNewAcitivity2.class, new Intent(app, ChatNewAcitivity2.class).putExtra("chatDetails", row));
    }

    private static String token() {
        // Returns "" when no token is stored; used as the token parameter of the direct backend
        // posts that seed history.
        return RuntimeEnvironment.getApplication().getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).getString("short_token", "");
    }

    private List<Map<String, Object>> messages(String wxid) {
        // Messages are kept in send order, so the tests read the last entry to see what a send
        // stored.
        return user.chats.chat(wxid).messages;
    }

    private void type(ChatNewAcitivity2 chat, String text) {
        ((EditText) chat.findViewById(R.id.et_input_text)).setText(text);
        chat.findViewById(R.id.btn_input_send).performClick();
    }

    @Test
    public void aGroupShowsItsLatestPageSendsThroughTheRobotAndPagesBack() throws Exception {
        // Seeds 20 text messages (msgType=1), "第1条" to "第20条", straight through the backend before
        // the screen exists, so its first load already sees all of them.
        for (int i = 1; i <= 20; i++) {
            ChatTests.post(server, "wechatbackend/robotAppMsgAction.do?method=sendMsg",
                    "wxid=" + GROUP + "&robotId=wxid_robot01&msgType=1&content=第" + i + "条&token=" + token());
        }
        ChatNewAcitivity2 chat = open(GROUP, "喜乐优惠1群");
        assertEquals("喜乐优惠1群", ((TextView) chat.findViewById(R.id.tv_title_tv)).getText().toString());
        // Waits for the newest seeded message, then expects exactly 20 rows as the first page.
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "第20条") != null, 5000));
        assertEquals(20, chat.getAdapter().getItemCount());

        type(chat, "明早10点秒杀");
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "明早10点秒杀") != null, 5000));
        Map<String, Object> last = messages(GROUP).get(messages(GROUP).size() - 1);
        assertEquals("明早10点秒杀", last.get("msgContent"));
        // Outside hosting mode, the stored sender is the robot from the row bean.
        assertEquals("wxid_robot01", last.get("wxid"));

        ((SmartRefreshLayout) chat.findViewById(R.id.pull_to_refresh_layout)).autoRefresh();
        assertTrue(TestEnv.waitFor(() -> chat.getAdapter().getItemCount() == 24, 5000));

        chat.findViewById(R.id.rl_more).performClick();
        Intent detail = ChatTests.started();
        assertEquals(AssociationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The group's detail screen is keyed by the group id under "groupId".
        assertEquals(GROUP, detail.getStringExtra("groupId"));
    }

    @Test
    public void hostingModeSendsAsTheHelperWithTheMentionedMembers() {
        ChatNewAcitivity2 chat = open(GROUP, "喜乐优惠1群");
        chat.findViewById(R.id.btn_input_more).performClick();
        // The "助手模式" entry shows up in the more panel only after loading, hence the wait before
        // clicking it.
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "助手模式") != null, 5000));
        ChatTests.text(chat, "助手模式").performClick();
        TextView aide = chat.findViewById(R.id.tv_input_aide);
        // Entering hosting mode relabels the aide button to "退出助手" and raises a toast.
        assertTrue(TestEnv.waitFor(() -> "退出助手".equals(aide.getText().toString()), 5000));
        assertEquals("已进入小助手模式", ShadowToast.getTextOfLatestToast());

        chat.findViewById(R.id.btn_input_more).performClick();
        chat.findViewById(R.id.tv_input_at).performClick();
        Dialog members = ShadowDialog.getLatestDialog();
        // The member dialog fills asynchronously, so this waits for 张三 before tapping that
        // member's row.
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(members.getWindow().getDecorView(), "张三") != null, 3000));
        ChatTests.row(members.getWindow().getDecorView(), "张三").performClick();
        EditText input = chat.findViewById(R.id.et_input_text);
        // Picking a member writes "@张三 " with a trailing space. Appending after it gives the
        // content "@张三 明早10点秒杀" checked below.
        assertEquals("@张三 ", input.getText().toString());
        input.append("明早10点秒杀");
        chat.findViewById(R.id.btn_input_send).performClick();
        assertTrue(TestEnv.waitFor(() -> "@张三 明早10点秒杀".equals(messages(GROUP).get(messages(GROUP).size() - 1).get("msgContent")), 5000));
        // In hosting mode the message is stored as sent by the helper account, not the robot.
        assertEquals("wxid_aide01", messages(GROUP).get(messages(GROUP).size() - 1).get("wxid"));

        aide.performClick();
        assertTrue(TestEnv.waitFor(() -> "已退出小助手模式".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Leaving the mode hides the @ button again.
        assertEquals(View.GONE, chat.findViewById(R.id.tv_input_at).getVisibility());
    }

    @Test
    public void aGroupWithoutHelperAccountsStaysOutOfHostingMode() {
        // This group has no helper accounts, so choosing hosting mode only toasts and leaves the
        // button label unchanged.
        ChatNewAcitivity2 chat = open("18800002@chatroom", "数码好物分享群");
        chat.findViewById(R.id.btn_input_more).performClick();
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "助手模式") != null, 5000));
        ChatTests.text(chat, "助手模式").performClick();
        assertTrue(TestEnv.waitFor(() -> "暂时无可用的小助手".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("助手模式", ((TextView) chat.findViewById(R.id.tv_input_aide)).getText().toString());
    }

    @Test
    public void aFriendChatSendsThroughTheRobotAndHasNoGroupLink() {
        ChatNewAcitivity2 chat = open("wxid_lisi", "李四");
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "上次的洗衣液返利到了吗？") != null, 5000));
        // A friend conversation hides the group-detail link.
        assertEquals(View.GONE, chat.findViewById(R.id.rl_more).getVisibility());
        type(chat, "到账了，请查收");
        assertTrue(TestEnv.waitFor(() -> "到账了，请查收".equals(messages("wxid_lisi").get(messages("wxid_lisi").size() - 1).get("msgContent")), 5000));
        assertTrue(ChatTests.after(5000, () -> ChatTests.text(chat, "到账了，请查收") != null));
    }

    @Test
    public void friendDetailsShowTheServersProfileAndCloseTheLoadingForAnUnknownFriend() {
        FriendDetailsActivity details = ChatTests.open(FriendDetailsActivity.class, new Intent(app, FriendDetailsActivity.class)
                .putExtra("wxid", "wxid_lisi").putExtra("robotId", "wxid_robot01"));
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(details, "李四") != null, 5000));
        // Tags, the usage line, gender and amount all come from the server's profile for
        // wxid_lisi.
        assertNotNull(ChatTests.text(details, "宝妈,爱囤货"));
        assertNotNull(ChatTests.text(details, "共计12次 今日1次 近三日2次 近七日3次 近三十日6次"));
        assertNotNull(ChatTests.text(details, "女"));
        assertNotNull(ChatTests.text(details, "36.50元"));

        ChatTests.open(FriendDetailsActivity.class, new Intent(app, FriendDetailsActivity.class)
                .putExtra("wxid", "wxid_nobody").putExtra("robotId", "wxid_robot01"));
        // Two dialogs have been shown across both opens. The wait passes only once none is still
        // showing, so the unknown friend's loading dialog must close as well.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(TestEnv.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 5000));
    }

    @Test
    public void aPickedImageGoesToTheGroupAndComesBackFromItsUrl() throws Exception {
        // Storage permission is granted before the photo button is tapped, so the tap goes on to
        // the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatNewAcitivity2 chat = open(GROUP, "喜乐优惠1群");
        chat.findViewById(R.id.btn_input_more).performClick();
        chat.findViewById(R.id.tv_input_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        File photo = ChatTests.file("group.jpg", 700);
        // Answers the picker with a one-path "images" array, the way the picker hands back its
        // choice.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("images", new String[]{photo.getPath()}));

        // msgType 3 on the newest stored message marks the image send; 1 was used for text above.
        assertTrue(TestEnv.waitFor(() -> (Integer) messages(GROUP).get(messages(GROUP).size() - 1).get("msgType") == 3, 5000));
        String url = (String) messages(GROUP).get(messages(GROUP).size() - 1).get("bigImgUrl");
        // The bytes served at bigImgUrl must equal the picked file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), ChatTests.get(url));
        // A one-slot array lets the lambda keep the intent it captured.
        Intent[] opened = {null};
        // Retried inside the wait: once four rows show, tap the first bubble and capture the
        // started intent, until that intent carries a filePath.
        assertTrue(TestEnv.waitFor(() -> chat.getAdapter().getItemCount() == 4 && ChatTests.bubble(chat, 0).performClick()
                && (opened[0] = ChatTests.started()).getStringExtra("filePath") != null, 5000));
        Intent viewer = opened[0];
        assertEquals(BrowserImage1Activity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(url, viewer.getStringExtra("pic_url"));
        // The viewer gets both the remote URL and a local file with the same bytes as the upload.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(viewer.getStringExtra("filePath")).toPath()));
    }
}
