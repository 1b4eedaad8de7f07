/*
 * Drives the self-service robot chat screen end to end against the test backend: text and link
 * messages with the robot's product-card replies, long-press copy, the clipboard text the chat is
 * opened with, picked images, recorded voice, camera video, a voice sent by the robot, a session
 * refreshed after a 401, and a failed text resent after reopening. Each test opens the chat with
 * chat(Intent), acts through views or activity results, then waits for the backend to record the
 * message. It checks what the user sent with sent() and content(). Robot replies only show after
 * ChatTests.push signals the user's new messages.
 */
package com.taldevan.joybuy.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.ezreal.photoselector.PhotoSelectActivity;
import com.google.gson.JsonObject;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.TestEnv;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.chat.messages.BrowserImage1Activity;
import com.taldevan.joybuy.modules.chat.messages.VideoActivity;
import com.taldevan.joybuy.modules.ezchat.ui.CameraActivity;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;
import com.taldevan.joybuy.receiver.IPushIntetface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with the self-service robot (text, links, long-press copy, images, voice, video; its friend-circle entries stay hidden), the push broadcast, the media viewers. */
@RunWith(RobolectricTestRunner.class)
public class RobotChatTest extends ChatFixture {
    /**
     * Sets the chat activity as the intent's target so callers can pass a bare intent carrying
     * only extras, then opens it through ChatTests.open.
     */
    private ChatNewAcitivity chat(Intent intent) {
        return ChatTests.open(ChatNewAcitivity.class, intent.setClass(app, ChatNewAcitivity.class));
    }

    /** What the user sent to the robot, oldest first. */
    private List<Map<String, Object>> sent() {
        // Copies the robot conversation into a new list, so the removeIf below never changes the
        // backend's stored messages; with no chats yet the result is empty.
        List<Map<String, Object>> out = new ArrayList<>();
        if (user.chats != null) out.addAll(user.chats.robots.get("XLYGHAPP"));
        // Messages with robotSend 1 come from the robot, so only the user's own messages remain
        // and sent().size() counts uploads.
        out.removeIf(m -> (Integer) m.get("robotSend") == 1);
        return out;
    }

    /**
     * The message's content is stored as an untyped map, so the cast cannot be checked.
     */
    @SuppressWarnings("unchecked")
    private static String content(Map<String, Object> message, String key) {
        return (String) ((Map<String, Object>) message.get("content")).get(key);
    }

    @Test
    public void aProductLinkGetsARebateReplyWhoseTapCopiesTheTaoWord() {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(new Intent(IPushIntetface.ACTION), 0);
        // The push action must resolve to the app's GetNewMsgReceiver in the manifest, or
        // ChatTests.push would not reach the chat.
        assertTrue(receivers.get(0).activityInfo.name.endsWith(".receiver.GetNewMsgReceiver"));
        ChatNewAcitivity chat = chat(new Intent());
        // The robot chat keeps the friend-circle entry of the input panel hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.tv_input_friend_circle).getVisibility());
        ChatTests.push(user.id);
        // The welcome text only arrives after the first push, so later replies are matched after
        // it.
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, WELCOME) != null, 5000));

        ((EditText) chat.findViewById(R.id.et_input_text)).setText("帮我看看 https://item.taobao.com/item.htm?id=600100");
        chat.findViewById(R.id.btn_input_send).performClick();
        // Waits for the backend to store the upload before checking the shown bubble and the
        // stored text, which must match the input exactly, link included.
        assertTrue(TestEnv.waitFor(() -> sent().size() == 1, 5000));
        assertNotNull(ChatTests.text(chat, "帮我看看 https://item.taobao.com/item.htm?id=600100"));
        assertEquals("帮我看看 https://item.taobao.com/item.htm?id=600100", content(sent().get(0), "text"));

        ChatTests.push(user.id);
        // The second push delivers the robot's product card, recognised by its title prefix.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(chat).stream().anyMatch(t -> t.startsWith("【维达抽纸")), 5000));
        ChatTests.bubble(chat, 0).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Index 2 relies on the conversation holding the welcome, the user's link and then the
        // robot's card, in that order; the card's data is a Gson object.
        JsonObject card = (JsonObject) ((Map<?, ?>) user.chats.robots.get("XLYGHAPP").get(2).get("content")).get("data");
        // Tapping the card copies "xlapp" followed by the card's taoWord, and, with no such app
        // installed under Robolectric, the toast below asks the user to install it.
        assertEquals("xlapp" + card.get("taoWord").getAsString(), clipboard.getText().toString());
        assertEquals("请先安装淘宝应用!", ShadowToast.getTextOfLatestToast());

        ((View) ChatTests.text(chat, WELCOME).getParent()).performLongClick();
        ChatTests.text(shadowOf(app).getLatestPopupWindow().getContentView(), "复制").performClick();
        assertEquals(WELCOME, clipboard.getText().toString());
    }

    @Test
    public void theClipboardTextItIsOpenedWithIsSentAndItsReplyOpensThePurchasePage() {
        ChatNewAcitivity chat = chat(new Intent().putExtra("clickboard", "xlapphttps://item.jd.com/100200.html"));
        assertTrue(TestEnv.waitFor(() -> sent().size() == 1, 5000));
        assertEquals("https://item.jd.com/100200.html", content(sent().get(0), "text"));
        assertTrue(ChatTests.after(5000, () -> TestEnv.texts(chat).stream().anyMatch(t -> t.startsWith("【蓝牙降噪耳机"))));
        ChatTests.bubble(chat, 0).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // For this card the tap opens a browser view whose link ends in pid=mm_ plus the user's
        // id.
        assertEquals("https://item.example/100200?pid=mm_" + user.id, browser.getDataString());
    }

    @Test
    public void pickedImagesUploadAndOpenInTheViewer() throws Exception {
        // Granting the read permission up front lets the photo tab start the picker without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatNewAcitivity chat = chat(new Intent());
        chat.findViewById(R.id.btn_input_more).performClick();
        chat.findViewById(R.id.tv_input_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PhotoSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = ChatTests.file("photo.jpg", 600);
        // The picker's result hands back the chosen paths as a String array under "images".
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("images", new String[]{photo.getPath()}));

        assertTrue(TestEnv.waitFor(() -> sent().size() == 1, 5000));
        // Image messages are stored with msgType 3; the bytes downloaded from bImageUrl must equal
        // the picked file.
        assertEquals(3, sent().get(0).get("msgType"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), ChatTests.get(content(sent().get(0), "bImageUrl")));

        ChatTests.bubble(chat, 0).performClick();
        Activity viewer = ChatTests.next();
        assertTrue(viewer instanceof BrowserImage1Activity);
        // The viewer gets the local path and fromType "user" for the user's own image.
        assertEquals(photo.getPath(), viewer.getIntent().getStringExtra("filePath"));
        assertEquals("user", viewer.getIntent().getStringExtra("fromType"));
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void voiceAndACameraVideoUploadAndTheVideoOpensInThePlayer() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ChatNewAcitivity chat = chat(new Intent());
        File voice = ChatTests.file("voice.amr", 300);
        // Calls the recorder's finish callback directly with a 3000 ms recording, skipping the
        // recording UI.
        chat.audioRecordFinish(voice.getPath(), 3000);
        assertTrue(TestEnv.waitFor(() -> sent().size() == 1, 5000));
        // Voice messages use msgType 34, videos 43 below.
        assertEquals(34, sent().get(0).get("msgType"));
        assertArrayEquals(Files.readAllBytes(voice.toPath()), ChatTests.get(content(sent().get(0), "voiceUrl")));

        chat.findViewById(R.id.btn_input_more).performClick();
        chat.findViewById(R.id.tv_input_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File video = ChatTests.file("clip.mp4", 900);
        // The shadow retriever reports 4000 ms for the clip, which the bubble shows as "▶ 0:04".
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // CameraActivity answers with its own RESULT_VIDEO code and the clip's path under
        // "videoPath".
        shadowOf(chat).receiveResult(camera.intent, CameraActivity.RESULT_VIDEO, new Intent().putExtra("videoPath", video.getPath()));
        assertTrue(TestEnv.waitFor(() -> sent().size() == 2, 5000));
        assertEquals(43, sent().get(1).get("msgType"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), ChatTests.get(content(sent().get(1), "videoUrl")));

        ((View) ChatTests.text(chat, "\u25B6 0:04").getParent()).performClick();
        Activity player = ChatTests.next();
        assertTrue(player instanceof VideoActivity);
        assertEquals(video.getPath(), player.getIntent().getStringExtra("VIDEO_PATH"));
        assertTrue(((ProgressBar) player.findViewById(R.id.progress_bar)).isIndeterminate());
    }

    @Test
    public void aVoiceFromTheRobotIsShown() throws Exception {
        byte[] voice = Files.readAllBytes(ChatTests.file("robot.amr", 300).toPath());
        server.route("files/chat/robot.amr", r -> voice);
        ChatNewAcitivity chat = chat(new Intent());
        ChatTests.push(user.id);
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, WELCOME) != null, 5000));
        List<Map<String, Object>> conversation = user.chats.robots.get("XLYGHAPP");
        // The new message's id is one above the highest stored id, so it is newer than every
        // message already shown.
        long last = conversation.stream().mapToLong(m -> Long.parseLong((String) m.get("msgId"))).max().getAsLong();
        Map<String, Object> content = new HashMap<>();
        content.put("voiceUrl", server.url() + "files/chat/robot.amr");
        content.put("voiceTime", 3);
        Map<String, Object> message = new HashMap<>();
        message.put("msgId", String.valueOf(last + 1));
        message.put("msgType", 34);
        // Marking it robotSend 1 makes it the robot's message, which sent() leaves out.
        message.put("robotSend", 1);
        message.put("createTime", System.currentTimeMillis());
        message.put("content", content);
        conversation.add(message);
        ChatTests.push(user.id);
        // A voiceTime of 3 is shown as ▶ 3".
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "\u25B6 3\"") != null, 5000));
    }

    @Test
    public void anExpiredSessionIsRefreshedWhenTheServerAnswers401() {
        String old = app.getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).getString("short_token", "");
        // Dropping the stored token from the backend makes the next request fail with 401.
        server.store.tokens.remove(old);
        ChatNewAcitivity chat = chat(new Intent());
        ((EditText) chat.findViewById(R.id.et_input_text)).setText("在吗");
        chat.findViewById(R.id.btn_input_send).performClick();
        // Waits until the app stores a new short_token, which must belong to the same user on the
        // backend.
        assertTrue(TestEnv.waitFor(() -> !old.equals(app.getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).getString("short_token", "")), 5000));
        assertEquals(user, server.store.userOfToken(app.getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).getString("short_token", "")));
        // The text that met the 401 is still marked with "!" as failed.
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "!") != null, 3000));
    }

    @Test
    public void aTextThatFailedToSendIsMarkedWhenTheChatReopensAndTappingTheMarkSendsIt() throws Exception {
        ChatNewAcitivity first = chat(new Intent());
        int port = Integer.parseInt(server.url().replaceAll("\\D+$", "").replaceAll(".*:", ""));
        server.stop();
        ((EditText) first.findViewById(R.id.et_input_text)).setText("在吗");
        first.findViewById(R.id.btn_input_send).performClick();
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(first, "!") != null, 3000));
        // Closing every activity makes the second chat rebuild its messages from storage, where
        // the failed text must keep its mark.
        ChatTests.closeAll();

        server.start(port);
        ChatNewAcitivity chat = chat(new Intent());
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "!") != null, 3000));
        // Tapping the mark resends the text; once stored on the backend the mark disappears.
        ChatTests.text(chat, "!").performClick();
        assertTrue(TestEnv.waitFor(() -> sent().size() == 1, 5000));
        assertEquals("在吗", content(sent().get(0), "text"));
        assertTrue(TestEnv.waitFor(() -> ChatTests.text(chat, "!") == null, 3000));
    }
}
