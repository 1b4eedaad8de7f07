/*
 * Robolectric tests of the clipboard offer on FragActivity. Text on the system clipboard is
 * offered in an UpdateDialog shortly after the screen resumes. Tapping search starts
 * ChatNewAcitivity with that text under the extra "clickboard" and leaves the clipboard empty. The
 * second test drives the lifecycle through an ActivityController. A plain pause and resume does
 * not offer, while stop, restart and resume does. The text saved under key_copy and a link-like
 * text are never offered and are cleared from the clipboard.
 */
package com.taldevan.joybuy;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.dialog.UpdateDialog;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coming to the foreground, the main screen offers to search the copied text in the robot chat. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardSearchTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same clipboard service the app reads, so copy() sets exactly what the screen
     * will find.
     */
    private final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    private void copy(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** the search offer shown within 2 s (it comes 1 s after the screen resumes), or null */
    private static UpdateDialog offer() {
        // Runs the looper for 1.5 s with no early exit, past the 1 s delay the offer waits for.
        TestEnv.waitFor(() -> false, 1500);
        // Only a dialog still showing counts, so a dialog dismissed earlier is not returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateDialog && d.isShowing()) return (UpdateDialog) d;
        return null;
    }

    @Test
    public void copiedTextOpensTheRobotChatWithIt() {
        copy("蓝牙耳机 降噪");
        Robolectric.buildActivity(FragActivity.class).setup();
        UpdateDialog dialog = offer();
        assertTrue(TestEnv.texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("猜你想找", "蓝牙耳机 降噪")));
        TestEnv.clickText(dialog.getWindow().getDecorView(), "立即搜索");

        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatNewAcitivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("蓝牙耳机 降噪", chat.getStringExtra("clickboard"));
        // Accepting leaves the clipboard holding an empty text rather than removing the clip.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void offeredOnlyOnComingToTheForegroundAndNotForTheAppsOwnOrEmptyText() {
        ActivityController<FragActivity> main = Robolectric.buildActivity(FragActivity.class).setup();
        // With nothing copied, the first resume offers nothing.
        assertNull(offer());

        // commit writes synchronously, so the saved text is in place before the screen next
        // resumes.
        app.getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).edit().putString("key_copy", "分享的商品文案").commit();
        String[] ignored = {"分享的商品文案", "xlapp://goods/1001"};
        for (String text : ignored) {
            copy(text);
            // A full stop, restart and resume is the return to the foreground that triggers the
            // clipboard check.
            main.pause().stop().restart().resume();
            assertNull(text, offer());
        }
        // Each ignored text is replaced on the clipboard by an empty one.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        copy("夏季连衣裙");
        // A pause and resume without a stop does not count as returning to the foreground.
        main.pause().resume();
        assertNull(offer());
        main.pause().stop().restart().resume();
        assertFalse(offer() == null);
    }
}
