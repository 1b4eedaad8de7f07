/*
 * Tests mass-sending a message, with an optional picture, to the groups of the user's robots. The
 * flow runs from the helper chat's mass-send button through SelectGroupActivity to
 * PostGroupActivity. The result is checked as a task recorded in the backend's massSend list.
 * groups() and post() walk the shared opening steps. The server, app and user come from
 * ChatFixture.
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
import com.taldevan.joybuy.modules.ezchat.ui.PostGroupActivity;
import com.taldevan.joybuy.modules.ezchat.ui.SelectGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mass-sending goods to the WeChat groups of the user's robots, from the group-management helper's chat input. */
@RunWith(RobolectricTestRunner.class)
public class GroupMassSendTest extends ChatFixture {
    /**
     * Opens the helper chat, taps mass-send and returns the group picker that the tap started.
     */
    private SelectGroupActivity groups() {
        ChatNew3Acitivity chat = ChatTests.open(ChatNew3Acitivity.class, new Intent(app, ChatNew3Acitivity.class));
        chat.findViewById(R.id.tv_input_mass_send).performClick();
        return ChatTests.next(SelectGroupActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The post screen for both groups (chosen with select-all). */
    private PostGroupActivity post() {
        // Select-all picks both groups before moving on, so the post screen always covers two
        // groups.
        SelectGroupActivity groups = groups();
        groups.findViewById(R.id.rl_all_select).performClick();
        groups.findViewById(R.id.rl_next).performClick();
        return ChatTests.next(PostGroupActivity.class);
    }

    @Test
    public void groupsSortedByPinyinFoundByInitialsAllSelectedGetTheGoodsWithAPicture() throws Exception {
        SelectGroupActivity groups = groups();
        // The list is in pinyin order: 数码 (shu) sorts before 喜乐 (xi).
        assertEquals(Arrays.asList("数码好物分享群", "喜乐优惠1群"), TestEnv.texts(groups.findViewById(R.id.recycler_list)));
        assertEquals("下一步(0)", text(groups, R.id.tv_next));
        // With nothing picked, the count reads 0 and next cannot be tapped.
        assertFalse(groups.findViewById(R.id.rl_next).isClickable());
        TestEnv.clickText(groups.getWindow().getDecorView(), "搜索");
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText("xlyh");
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(search.findViewById(R.id.recycler_list)).equals(Arrays.asList("喜乐优惠1群")), 3000));
        TestEnv.clickText(search.getWindow().getDecorView(), "喜乐优惠1群");
        TestEnv.clickText(search.getWindow().getDecorView(), "确定");
        // Confirming in the search dialog carries that pick back into the screen's count.
        assertEquals("下一步(1)", text(groups, R.id.tv_next));
        groups.findViewById(R.id.rl_all_select).performClick();
        // Select-all then selects both, and its label flips to "全不选".
        assertEquals("全不选", text(groups, R.id.tv_select_tag));
        assertEquals("下一步(2)", text(groups, R.id.tv_next));

        groups.findViewById(R.id.rl_next).performClick();
        PostGroupActivity post = ChatTests.next(PostGroupActivity.class);
        assertEquals("2个群", text(post, R.id.tv_group_num));
        // Group names are joined with "、" in list order, and groupIds below keep the same order.
        assertEquals("数码好物分享群、喜乐优惠1群", text(post, R.id.edt_groups_name));
        ((EditText) post.findViewById(R.id.edt_msg_content)).setText("纸巾今晚半价");
        ChatTests.pick(post, ChatTests.picture("lamp.png"));
        post.findViewById(R.id.btn_post).performClick();
        assertTrue(TestEnv.waitFor(() -> !server.massSend.tasks.isEmpty(), 8000));
        Map<String, Object> task = server.massSend.tasks.get(0);
        assertEquals("纸巾今晚半价", task.get("content"));
        assertEquals(Arrays.asList("18800002@chatroom", "18800001@chatroom"), task.get("groupIds"));
        List<?> images = (List<?>) task.get("images");
        // The image URL in the task must serve a non-empty body, which shows the upload happened.
        assertTrue(ChatTests.get((String) images.get(0)).length > 0);
        assertTrue(TestEnv.waitFor(post::isFinishing, 3000));
        assertEquals("发布群消息成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTextRefusedForAnExpiredSessionStaysAndGoesOutWithoutPictureOnceLoggedIn() {
        PostGroupActivity post = post();
        ((EditText) post.findViewById(R.id.edt_msg_content)).setText("纸巾今晚半价");
        // Clearing the server's tokens expires the session before posting.
        server.store.tokens.clear();
        post.findViewById(R.id.btn_post).performClick();
        // Even with no picture picked, the refusal shows the upload-failure toast. The screen
        // stays open and no task is stored.
        assertTrue(TestEnv.waitFor(() -> "上传图片失败,请重新发表".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(post.isFinishing());
        assertTrue(server.massSend.tasks.isEmpty());

        TestEnv.login(server, "13800000001");
        post.findViewById(R.id.btn_post).performClick();
        assertTrue(TestEnv.waitFor(() -> !server.massSend.tasks.isEmpty(), 5000));
        // After logging in again, a resend with no picture goes out with an empty images list.
        assertEquals(Arrays.asList(), server.massSend.tasks.get(0).get("images"));
    }
}
