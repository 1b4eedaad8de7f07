/*
 * Tests posting to WeChat moments through the user's helper robots. compose() opens
 * PostShareActivity from the helper chat's friend-circle button. chooseAides() runs the
 * SelectAiderActivity picker via its search dialog and hands the picker's result back to the post
 * screen. The tests check when posting is enabled, the picture and video limits, and the fields of
 * the task stored in the backend's massSend list. The last test checks that an expired token is
 * renewed before the post screen can open.
 */
package com.taldevan.joybuy.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNew3Acitivity;
import com.taldevan.joybuy.modules.ezchat.ui.PostShareActivity;
import com.taldevan.joybuy.modules.ezchat.ui.SelectAiderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A WeChat moments post through the user's helper robots, from the group-management helper's chat input. */
@RunWith(RobolectricTestRunner.class)
public class MomentsPostTest extends ChatFixture {
    /** The post screen, opened from the helper chat's friend-circle button. */
    private PostShareActivity compose() throws Exception {
        ChatNew3Acitivity chat = ChatTests.open(ChatNew3Acitivity.class, new Intent(app, ChatNew3Acitivity.class));
        chat.findViewById(R.id.tv_input_friend_circle).performClick();
        return ChatTests.next(PostShareActivity.class);
    }

    /** Picks helpers in the helper picker (found with its search dialog) and hands the choice back. */
    private void chooseAides(PostShareActivity post, String keyword, String name) {
        post.findViewById(R.id.rl_tag).performClick();
        // rl_tag starts the helper picker for a result; the test then opens that same intent as
        // the picker.
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        SelectAiderActivity aides = ChatTests.open(SelectAiderActivity.class, pick.intent);
        List<String> rows = TestEnv.texts(aides.findViewById(R.id.recycler_list));
        // Both helpers are listed in pinyin order: 阿福 (a) before 喜乐 (xi).
        assertEquals(Arrays.asList("阿福小号02", "喜乐小号01"), rows);
        TestEnv.clickText(aides.getWindow().getDecorView(), "搜索");
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(search.findViewById(R.id.recycler_list)).equals(Arrays.asList(name)), 3000));
        TestEnv.clickText(search.getWindow().getDecorView(), name);
        TestEnv.clickText(search.getWindow().getDecorView(), "确定");
        assertFalse(search.isShowing());
        // Confirming closes the search dialog, and one helper is now counted.
        assertEquals("确认(1)", ((TextView) aides.findViewById(R.id.tv_sure)).getText().toString());
        aides.findViewById(R.id.rl_sure).performClick();
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is delivered to the post screen by hand.
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(aides).getResultIntent());
    }

    @Test
    public void aPostWithAPictureThroughAHelperFoundByItsInitialsIsStored() throws Exception {
        PostShareActivity post = compose();
        ((EditText) post.findViewById(R.id.edt_idea)).setText("今日好物推荐");
        ((EditText) post.findViewById(R.id.edt_content)).setText("评论区有券");
        // Content alone does not enable posting; a helper must be chosen first.
        assertFalse(post.findViewById(R.id.btn_post).isClickable());
        chooseAides(post, "xl", "喜乐小号01");
        assertEquals("1", ((TextView) post.findViewById(R.id.tv_ready_select)).getText().toString());
        assertTrue(post.findViewById(R.id.btn_post).isClickable());
        File picture = ChatTests.picture("lamp.png");
        ChatTests.pick(post, picture);

        post.findViewById(R.id.btn_post).performClick();
        assertTrue(TestEnv.waitFor(() -> !server.massSend.tasks.isEmpty(), 8000));
        Map<String, Object> task = server.massSend.tasks.get(0);
        assertEquals("今日好物推荐", task.get("content"));
        assertEquals("评论区有券", task.get("comment"));
        assertEquals(Arrays.asList("wxid_robot01"), task.get("robotIds"));
        // With no video picked, the video field is an empty string.
        assertEquals("", task.get("video"));
        List<?> images = (List<?>) task.get("images");
        assertEquals(1, images.size());
        assertTrue(ChatTests.get((String) images.get(0)).length > 0);
        assertTrue(TestEnv.waitFor(post::isFinishing, 3000));
        assertEquals("发布朋友圈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTextOnlyPostGoesOutWithNoUpload() throws Exception {
        PostShareActivity post = compose();
        ((EditText) post.findViewById(R.id.edt_idea)).setText("今日好物推荐");
        chooseAides(post, "xl", "喜乐小号01");

        post.findViewById(R.id.btn_post).performClick();
        assertTrue(TestEnv.waitFor(() -> !server.massSend.tasks.isEmpty(), 8000));
        Map<String, Object> task = server.massSend.tasks.get(0);
        assertEquals("今日好物推荐", task.get("content"));
        // A text-only post stores an empty images list.
        assertEquals(Arrays.asList(), task.get("images"));
        assertTrue(TestEnv.waitFor(post::isFinishing, 3000));
    }

    /**
     * Makes n distinct picture files named p0.png, p1.png and so on.
     */
    private static File[] pictures(int n) throws Exception {
        File[] files = new File[n];
        for (int i = 0; i < n; i++) files[i] = ChatTests.picture("p" + i + ".png");
        return files;
    }

    @Test
    public void picturesPastNineAndAVideoBesidePicturesAreRefused() throws Exception {
        // Robolectric's MIME map starts empty, so mp4 is registered for the screen to recognise
        // the file as a video.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        PostShareActivity post = compose();
        ChatTests.pick(post, pictures(5));
        ChatTests.pick(post, pictures(5));
        // A second batch of five would make ten pictures, past the limit of nine, and is refused
        // with a toast.
        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        ChatTests.pick(post, ChatTests.file("unbox.mp4", 900));
        // A video beside pictures is refused.
        assertEquals("不能同时存在视频和图片", ShadowToast.getTextOfLatestToast());
        assertEquals(6, ((RecyclerView) post.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aVideoGoesUpAsThePostsVideoAndNoPictureMayJoinIt() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        PostShareActivity post = compose();
        ((EditText) post.findViewById(R.id.edt_idea)).setText("开箱视频");
        // "afxh" is the initials of 阿福小号, which selects wxid_robot02.
        chooseAides(post, "afxh", "阿福小号02");
        File video = ChatTests.file("unbox.mp4", 900);
        ChatTests.pick(post, video);
        ChatTests.pick(post, ChatTests.picture("lamp.png"));
        // Once a video is chosen, a picture is refused in turn.
        assertEquals("不能同时存在视频和图片", ShadowToast.getTextOfLatestToast());

        post.findViewById(R.id.btn_post).performClick();
        assertTrue(TestEnv.waitFor(() -> !server.massSend.tasks.isEmpty(), 8000));
        Map<String, Object> task = server.massSend.tasks.get(0);
        assertEquals(Arrays.asList("wxid_robot02"), task.get("robotIds"));
        assertEquals(Arrays.asList(), task.get("images"));
        // The video is uploaded, and its served bytes equal the picked file.
        assertArrayEquals(Files.readAllBytes(video.toPath()), ChatTests.get((String) task.get("video")));
    }

    @Test
    public void anExpiredSessionIsRenewedInsteadOfOpeningThePostScreen() throws Exception {
        String old = token();
        // Removing only the current token on the server leaves the app holding a stale one.
        server.store.tokens.remove(old);
        ChatNew3Acitivity chat = ChatTests.open(ChatNew3Acitivity.class, new Intent(app, ChatNew3Acitivity.class));
        chat.findViewById(R.id.tv_input_friend_circle).performClick();
        // The stored token changing shows the session was renewed.
        assertTrue(TestEnv.waitFor(() -> !old.equals(token()), 5000));
        // The tap renews the session instead of starting the post screen.
        assertNull(ChatTests.started());
        // Once renewed, the friend-circle button opens the post screen as usual.
        assertNotNull(compose());
    }

    private String token() {
        return app.getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).getString("short_token", "");
    }
}
