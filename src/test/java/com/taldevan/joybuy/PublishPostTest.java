/*
 * Tests the post composer in three cases: a post with a hot tag and an album picture is published
 * and then shows on the author's page, the form's checks fire in a fixed order, and a post sent
 * after the server's tokens are cleared fails while the form keeps its text. The composer is built
 * through a kept ActivityController so tearDown can close it. pickTag goes through the tag dialog,
 * and pickPicture answers the picture request the way the album or camera app would, using a
 * bundled image. dialogText reads the texts of the result dialog.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.taldevan.joybuy.modules.main.ui.acitivity.PostActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.UserDetialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import backend.BackendServer;

import static com.taldevan.joybuy.PostDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post (hot tag, pictures from the album uploaded to the server), then listed on the author's page. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {
    private BackendServer server;
    /**
     * Field initializers run for each test instance JUnit creates, so each test reads the
     * application of its own Robolectric environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can take the activity down; it stays null when a test never composes.
     */
    private ActivityController<PostActivity> composer;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
        // closed, so a picture still being compressed can't lay it out during the next test's setup
        if (composer != null) composer.pause().stop().destroy();
    }

    private PostActivity compose() {
        composer = Robolectric.buildActivity(PostActivity.class).setup();
        PostActivity a = composer.get();
        // The condition is never true, so this call only spends its 500 waiting, which gives the
        // freshly set up screen time before it is used.
        TestEnv.waitFor(() -> false, 500);
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void pickTag(PostActivity a) {
        // Tapping the tag row opens a dialog, so the hot tag list is looked up in the latest
        // dialog.
        a.findViewById(R.id.rl_tag).performClick();
        RecyclerView tags = ShadowDialog.getLatestDialog().findViewById(R.id.rv_weight_hot_tag);
        // The tags load after the dialog shows. The wait's result is not asserted, but the click
        // below needs at least one tag.
        TestEnv.waitFor(() -> tags.getChildCount() > 0, 2000);
        // The first hot tag is the one the publishing test expects to see in tv_tag.
        tags.getChildAt(0).performClick();
    }

    /** Picks a picture from the album or takes one with the camera, answered the way the system apps answer. */
    private void pickPicture(PostActivity a, int source) throws Exception {
        ((RecyclerView) a.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // The first cell of the picture grid opens a popup; source is the id of the album or
        // camera entry in it.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(source).performClick();
        // Peeks here so the wait does not consume the request; the next line takes it.
        assertTrue(TestEnv.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 3000));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Loaded from the resources beside BackendServer; the same bytes answer both sources.
        InputStream picture = BackendServer.class.getResourceAsStream("forum/lamp.png");
        if (source == R.id.tv_camera) {
            // The camera answer returns no data: the screen reads the picture from the URI it put
            // in EXTRA_OUTPUT, so the stream is registered for that URI and the result intent is
            // null.
            shadowOf(app.getContentResolver()).registerInputStream(pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture);
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, null);
            return;
        }
        // The album answer returns a file URI, so the picture is first copied into the app's cache
        // directory.
        File file = new File(app.getCacheDir(), "album.png");
        try (InputStream in = picture; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            // Copies in blocks of 4096 bytes until read returns no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Returns an empty string when no dialog has been shown, which lets the form-check test assert
     * that none appeared; otherwise it returns the string form of all texts in the latest dialog.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : String.valueOf(TestEnv.texts(d.getWindow().getDecorView()));
    }

    @Test
    public void aPostWithATagAndAPictureIsPublishedAndListedOnTheAuthorsPage() throws Exception {
        PostActivity a = compose();
        pickTag(a);
        assertEquals("美妆", text(a, R.id.tv_tag));
        pickPicture(a, R.id.tv_album);
        type(a, R.id.edt_title, "新买的台灯");
        type(a, R.id.edt_content, "晚上看书不累眼");
        a.findViewById(R.id.btn_post).performClick();
        // The outcome is shown in a dialog, not a toast, once the upload and the post request
        // finish.
        assertTrue(TestEnv.waitFor(() -> dialogText().contains("发布成功"), 8000));

        // Opens the page of user 10001 through UserProfileTest's helper; its post count is
        // expected to be 1 after this post.
        UserDetialActivity mine = UserProfileTest.profile("10001");
        assertEquals("共1篇帖子", text(mine, R.id.tv_tiezi_num));
        assertTrue(TestEnv.texts(mine).contains("新买的台灯"));
    }

    @Test
    public void theFormIsCheckedPictureTitleContentTagInThatOrder() throws Exception {
        PostActivity a = compose();
        // Each tap raises the toast for the first missing field, and the fields are filled one at
        // a time so that each later check is reached.
        a.findViewById(R.id.btn_post).performClick();
        assertEquals("请选择要上传的图片!", ShadowToast.getTextOfLatestToast());
        pickPicture(a, R.id.tv_album);
        a.findViewById(R.id.btn_post).performClick();
        assertEquals("标题不能为空哦!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_title, "新买的台灯");
        a.findViewById(R.id.btn_post).performClick();
        assertEquals("内容不能为空哦!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_content, "晚上看书不累眼");
        a.findViewById(R.id.btn_post).performClick();
        assertEquals("请先添加个标签吧!", ShadowToast.getTextOfLatestToast());
        // No result dialog appears while any check fails.
        assertEquals("", dialogText());
    }

    @Test
    public void aPostSentAfterTheSessionExpiredFailsAndKeepsTheForm() throws Exception {
        PostActivity a = compose();
        pickTag(a);
        pickPicture(a, R.id.tv_camera);
        type(a, R.id.edt_title, "新买的台灯");
        type(a, R.id.edt_content, "晚上看书不累眼");
        // The tokens are cleared after the form is filled, so only the publish request meets the
        // unknown session.
        server.store.tokens.clear();
        a.findViewById(R.id.btn_post).performClick();
        assertTrue(TestEnv.waitFor(() -> dialogText().contains("发布失败"), 8000));
        // The title field still holds its text after the failure.
        assertEquals("新买的台灯", text(a, R.id.edt_title));
    }
}
