/*
 * Tests the group-management helper's chat. helper() opens it and triggers a push for the user,
 * then waits for the fixture's QUESTION text to confirm the messages were fetched. openedChat()
 * polls for the next started screen and returns the ChatListBean it was given. The tests cover the
 * notice card that opens a group chat, a text reply recorded in the helper conversation, and a
 * kick that updates both the local SQLite record and the server's member list.
 */
package com.taldevan.joybuy.chat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.core.db.SQLiteForGroupMUtils;
import com.taldevan.joybuy.core.greendao.GroupManageData;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNew3Acitivity;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.ChatNewAcitivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chat with the group-management helper; its friend-circle entries are shown without the authority check. */
@RunWith(RobolectricTestRunner.class)
public class HelperChatTest extends ChatFixture {
    /** The helper's screen with its messages fetched. */
    private ChatNew3Acitivity helper() {
        ChatNew3Acitivity chat = ChatTests.open(ChatNew3Acitivity.class, new Intent(app, ChatNew3Acitivity.class));
        // Messages appear only after this push for the user's id; the wait on QUESTION confirms
        // they arrived.
        ChatTests.push(user.id);
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, QUESTION) != null, 5000));
        return chat;
    }

    private static ChatListBean openedChat() {
        // A one-slot array lets the polling lambda keep the intent it found.
        Intent[] started = {null};
        assertTrue(TestEnv.waitFor(() -> (started[0] = ChatTests.started()) != null, 5000));
        Intent next = started[0];
        assertEquals(ChatNewAcitivity2.class.getName(), next.getComponent().getClassName());
        // Reads the same "chatDetails" extra GroupChatTest passes when it opens a conversation.
        return (ChatListBean) next.getSerializableExtra("chatDetails");
    }

    @Test
    public void helperShowsItsNoticesAnswersAndItsGroupCardOpensTheGroupChat() {
        ChatNew3Acitivity chat = helper();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_input_friend_circle).getVisibility());
        assertTrue(ChatTests.text(chat, "您好，我是喜乐群管理助手，群里的事情交给我。") != null);

        ((View) ChatTests.text(chat, "您管理的群今天新增 3 人").getParent()).performClick();
        ChatListBean group = openedChat();
        assertEquals("18800001@chatroom", group.getWxid());
        assertEquals("wxid_robot01", group.getRobotId());
        assertEquals("喜乐优惠1群", group.getWxName());

        ((EditText) chat.findViewById(R.id.et_input_text)).setText("今晚群里发券");
        chat.findViewById(R.id.btn_input_send).performClick();
        List<Map<String, Object>> conversation = user.chats.robots.get("COMPANYHELPER");
        // Once the helper conversation has five entries, the user's text is the fourth, marked
        // robotSend 0.
        assertTrue(TestEnv.waitFor(() -> conversation.size() == 5, 5000));
        assertEquals(0, conversation.get(3).get("robotSend"));
        // A second push is needed before the helper's reply shows.
        ChatTests.push(user.id);
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "群管理助手已收到，群里有新情况会第一时间通知您。") != null, 5000));
    }

    @Test
    public void aQuestionsKickRemovesTheMemberOnceAndItsAnswerOpensTheGroupChat() {
        ChatNew3Acitivity chat = helper();
        ChatTests.text(chat, "删除").performClick();
        // A kick marks the local question record as processed.
        assertTrue(TestEnv.waitFor(() -> SQLiteForGroupMUtils.getInstance().findAll().stream().anyMatch(GroupManageData::getRecordisProcess), 5000));
        assertFalse(members().contains("王五"));
        // Only 王五 leaves the group; 张三 stays.
        assertTrue(members().contains("张三"));
        ChatTests.text(chat, "删除").performClick();
        // A second tap on the same kick is refused with a toast, so the member is removed once.
        assertEquals("问题已处理", ShadowToast.getTextOfLatestToast());

        ChatTests.text(chat, "回答").performClick();
        ChatListBean group = openedChat();
        assertEquals("18800001@chatroom", group.getWxid());
        assertEquals("wxid_robot01", group.getRobotId());
    }

    private String members() {
        // Member names are joined with a trailing comma each; the checks above only test whether a
        // name is contained.
        StringBuilder names = new StringBuilder();
        for (JsonElement m : user.chats.chat("18800001@chatroom").info.getAsJsonArray("members")) {
            names.append(m.getAsJsonObject().get("memberName").getAsString()).append(',');
        }
        return names.toString();
    }
}
