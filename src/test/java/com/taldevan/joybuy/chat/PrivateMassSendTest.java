/*
 * Tests a private mass-send to friends of the user's robots. The flow runs from the helper chat
 * through SelectRobotActivity and SelectFriendsActivity to GroupSendActivity. The result is
 * checked as a task in the backend's massSend list, whose robotFriendInfos maps each robot id to
 * the chosen friends' wxids. search() drives the search dialog that both pickers share. compose()
 * builds the path with one robot and one friend.
 */
package com.taldevan.joybuy.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNew3Acitivity;
import com.taldevan.joybuy.modules.ezchat.ui.GroupSendActivity;
import com.taldevan.joybuy.modules.ezchat.ui.SelectFriendsActivity;
import com.taldevan.joybuy.modules.ezchat.ui.SelectRobotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A private mass-send to friends of the user's robots, from the group-management helper's chat input. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMassSendTest extends ChatFixture {
    private SelectRobotActivity robots() {
        ChatNew3Acitivity chat = ChatTests.open(ChatNew3Acitivity.class, new Intent(app, ChatNew3Acitivity.class));
        chat.findViewById(R.id.tv_input_mass_private).performClick();
        SelectRobotActivity robots = ChatTests.next(SelectRobotActivity.class);
        // Robots are listed in pinyin order: 阿福 before 喜乐.
        assertEquals(Arrays.asList("阿福小号02", "喜乐小号01"), rows(robots));
        return robots;
    }

    private static List<String> rows(Activity a) {
        return TestEnv.texts(a.findViewById(R.id.recycler_list));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Finds the row by the keyword in the screen's search dialog and confirms it there. */
    private static void search(Activity a, String keyword, String row) {
        TestEnv.clickText(a.getWindow().getDecorView(), "搜索");
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        // Waits until the filter leaves exactly the wanted row, then picks and confirms it.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(search.findViewById(R.id.recycler_list)).equals(Collections.singletonList(row)), 3000));
        TestEnv.clickText(search.getWindow().getDecorView(), row);
        TestEnv.clickText(search.getWindow().getDecorView(), "确定");
        // Confirming closes the dialog.
        assertFalse(search.isShowing());
    }

    /** The send screen for 赵六 (found by name), the friend of 喜乐小号01 (found by its initials). */
    private GroupSendActivity compose() {
        SelectRobotActivity robots = robots();
        // Next stays disabled until a robot is picked.
        assertFalse(robots.findViewById(R.id.rl_next).isClickable());
        // "xlxh" is the initials of 喜乐小号.
        search(robots, "xlxh", "喜乐小号01");
        assertEquals("下一步(1)", text(robots, R.id.tv_next));
        robots.findViewById(R.id.rl_next).performClick();
        SelectFriendsActivity friends = ChatTests.next(SelectFriendsActivity.class);
        // Friends of wxid_robot01 load asynchronously, in pinyin order: 李 (li) before 赵 (zhao).
        assertTrue(TestEnv.waitFor(() -> rows(friends).equals(Arrays.asList("李四", "赵六")), 5000));
        // The friend search also matches on a plain character, here "赵".
        search(friends, "赵", "赵六");
        assertEquals("下一步(1)", text(friends, R.id.tv_next));
        friends.findViewById(R.id.rl_next).performClick();
        GroupSendActivity send = ChatTests.next(GroupSendActivity.class);
        assertEquals("1位好友", text(send, R.id.tv_group_num));
        assertEquals("赵六", text(send, R.id.tv_friend_name));
        ((EditText) send.findViewById(R.id.edt_msg_content)).setText("耳机券到了");
        return send;
    }

    @Test
    public void aFriendOfTheChosenRobotGetsTheTextAndPicture() throws Exception {
        GroupSendActivity send = compose();
        ChatTests.pick(send, ChatTests.picture("lamp.png"));
        send.findViewById(R.id.btn_post).performClick();
        assertTrue(TestEnv.waitFor(() -> !server.massSend.tasks.isEmpty(), 8000));
        Map<String, Object> task = server.massSend.tasks.get(0);
        assertEquals("耳机券到了", task.get("content"));
        // The task maps the chosen robot to a list of its chosen friends' wxids.
        assertEquals(Collections.singletonMap("wxid_robot01", Arrays.asList("wxid_zhaoliu")), task.get("robotFriendInfos"));
        assertTrue(ChatTests.get((String) ((List<?>) task.get("images")).get(0)).length > 0);
        assertTrue(TestEnv.waitFor(send::isFinishing, 3000));
        assertEquals("发布群发消息成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapKeepsOneRobotWhileSelectAllListsTheFriendsOfBothInPinyinOrder() {
        SelectRobotActivity robots = robots();
        TestEnv.clickText(robots.getWindow().getDecorView(), "阿福小号02");
        TestEnv.clickText(robots.getWindow().getDecorView(), "喜乐小号01");
        // Tapping a second robot replaces the first, so the count stays at 1.
        assertEquals("下一步(1)", text(robots, R.id.tv_next));
        robots.findViewById(R.id.rl_all_select).performClick();
        // Select-all picks both robots.
        assertEquals("下一步(2)", text(robots, R.id.tv_next));
        robots.findViewById(R.id.rl_next).performClick();
        SelectFriendsActivity friends = ChatTests.next(SelectFriendsActivity.class);
        // The friends of both robots are merged and sorted by pinyin: 陈 (chen), 李 (li), 赵 (zhao).
        assertTrue(TestEnv.waitFor(() -> rows(friends).equals(Arrays.asList("陈七", "李四", "赵六")), 5000));
    }

    @Test
    public void aTextRefusedForAnExpiredSessionStaysAndGoesOutWithoutPictureOnceLoggedIn() {
        GroupSendActivity send = compose();
        server.store.tokens.clear();
        send.findViewById(R.id.btn_post).performClick();
        // With tokens cleared, the send is refused with an expired-login toast, and the screen
        // stays open for a retry.
        assertTrue(TestEnv.waitFor(() -> "发布群发消息失败:登录已过期".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(send.isFinishing());

        TestEnv.login(server, "13800000001");
        send.findViewById(R.id.btn_post).performClick();
        assertTrue(TestEnv.waitFor(() -> !server.massSend.tasks.isEmpty(), 5000));
        // After logging in again, the retry goes out with an empty images list, since no picture
        // was picked.
        assertEquals(Arrays.asList(), server.massSend.tasks.get(0).get("images"));
    }
}
