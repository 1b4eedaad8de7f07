/*
 * Checks that the robot and helper chat screens keep their messages in the local database and page
 * them from there. Each test starts from ChatFixture: a new server, the seed user logged in, and
 * fresh database singletons. Two tests receive a message while the server is up, destroy the
 * screens, stop the server, then reopen the screen, so anything shown must come from the database.
 * The paging test writes 40 rows directly and opens the robot chat with the server already
 * stopped.
 */
package com.taldevan.joybuy.chat;

import android.content.Intent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.core.db.SQLiteUtils;
import com.taldevan.joybuy.core.greendao.HistoryData;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNew3Acitivity;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Local chat history: the robot chats' messages are kept in the app's own database and paged from it. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest extends ChatFixture {
    private <T extends android.app.Activity> T open(Class<T> cls) {
        // Opening through ChatTests.open registers the screen so closeAll destroys it and ends its
        // timers.
        return ChatTests.open(cls, new Intent(app, cls));
    }

    @Test
    public void theRobotChatComesBackFromTheDatabase() {
        ChatNewAcitivity chat = open(ChatNewAcitivity.class);
        // The push broadcast makes the open screen fetch its new messages, which include the
        // welcome text.
        ChatTests.push(user.id);
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, WELCOME) != null, 5000));
        ChatTests.closeAll();
        server.stop();

        ChatNewAcitivity again = open(ChatNewAcitivity.class);
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(again, WELCOME) != null, 3000));
    }

    @Test
    public void pullingDownLoadsTheNextThirtyOlderMessages() {
        // Rows 1 to 40 alternate userType between 1 and 0 (i % 2), and each msgId is its own
        // number as text.
        for (int i = 1; i <= 40; i++) {
            HistoryData row = new HistoryData();
            row.setUserId(user.id);
            row.setUserType(i % 2);
            row.setType(1);
            row.setText("消息" + i);
            row.setSendState(1);
            row.setMsgId(String.valueOf(i));
            SQLiteUtils.getInstance().addData(row);
        }
        server.stop();
        ChatNewAcitivity chat = open(ChatNewAcitivity.class);
        // The first load shows 31 items, and the newest row, number 40, must be among them.
        assertEquals(31, chat.getAdapter().getItemCount());
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "消息40") != null, 3000));
        ((SmartRefreshLayout) chat.findViewById(R.id.pull_to_refresh_layout)).autoRefresh();
        // Pulling down loads the older rows until the adapter holds 40 items.
        assertTrue(TestEnv.waitFor(() -> chat.getAdapter().getItemCount() == 40, 5000));
    }

    @Test
    public void theHelperKeepsItsOwnHistory() {
        ChatNew3Acitivity helper = open(ChatNew3Acitivity.class);
        ChatTests.push(user.id);
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(helper, QUESTION) != null, 5000));
        ChatTests.closeAll();
        server.stop();

        ChatNew3Acitivity again = open(ChatNew3Acitivity.class);
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(again, QUESTION) != null, 3000));
        ChatNewAcitivity robot = open(ChatNewAcitivity.class);
        // The condition never holds, so this just waits 500 ms for the robot screen to load its
        // history before the absence check.
        TestEnv.waitFor(() -> false, 500);
        assertNull(ChatTests.text(robot, QUESTION));
    }
}
