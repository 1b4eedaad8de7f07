/*
 * Drives FragActivity's start-up against the test backend and checks what it leaves behind: an
 * update dialog when the server reports a newer version, the download service that writes the APK
 * and then raises a notification and an install intent, link patterns saved to shared preferences,
 * and a first-run notice. Each test logs a user in before any activity starts and stops the server
 * afterwards. Several tests start FragActivity more than once on one server. Those starts share
 * state that outlives each activity: the server's settings, the app's preferences and
 * Robolectric's list of shown dialogs.
 */
package com.taldevan.joybuy;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.Gson;
import com.taldevan.joybuy.appupdate.DownloadService;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.dialog.PropDialog;
import com.taldevan.joybuy.modules.main.bean.PatternInfo;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check and APK download, the link patterns, the first-run notice: all from FragActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Created fresh for each test in setUp; tests change its reported app version and compare the
     * downloaded file with its APK bytes.
     */
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Logging in before any activity exists means FragActivity starts with a session already
        // stored.
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /**
     * Builds and resumes a new FragActivity. It then waits up to 5 s for the pattern_str
     * preference, taken as the sign that start-up replies have been handled; on a second start the
     * key is already there from the first, so that wait returns at once. The second wait's
     * condition is always false, so it always runs its full 500 ms of main-looper time, giving any
     * remaining replies a chance to open their dialogs.
     */
    private FragActivity start() {
        FragActivity main = Robolectric.buildActivity(FragActivity.class).setup().get();
        TestEnv.waitFor(() -> app.getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).contains("pattern_str"), 5000);
        TestEnv.waitFor(() -> false, 500);
        return main;
    }

    /**
     * Returns the first dialog of the type in the shown-dialog list that is still showing, or
     * null. Dismissed dialogs stay in that list, which is why isShowing is checked as well.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        return null;
    }

    /**
     * The confirm tap closes the offer and starts DownloadService with the server's APK URL.
     * Running that intent by hand then writes update.apk, which must match the server's bytes
     * exactly, posts a notification and starts an install activity with the package-archive MIME
     * type.
     */
    @Test
    public void newerServerVersionOffersUpdateAndTheServiceDownloadsTheApk() throws Exception {
        // Granted before start so the confirm tap can lead to a download; the next test shows that
        // without it the tap leaves the dialog open.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        PropDialog dialog = shown(PropDialog.class);
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialog_two_button).performClick();
        assertFalse(dialog.isShowing());

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(server.url() + "app/joybuy.apk", service.getStringExtra("url"));
        // Robolectric does not run a started service on its own, so the captured intent is
        // replayed into a built DownloadService; handleIntent runs on this thread, so the file
        // exists when it is read below.
        Robolectric.buildIntentService(DownloadService.class, service).create().handleIntent();

        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertArrayEquals(server.app.apk, Files.readAllBytes(apk.toPath()));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("下载完成", n.extras.getString(Notification.EXTRA_TEXT));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void noOfferWhenTheServerIsNotNewerAndNoDownloadWithoutPermissionOrOnCancel() {
        // Three starts on one server. Version 2.3.1 is the same version the first-run notice
        // names, and it must bring no dialog. 2.10.0 must be offered, so the test requires a
        // number-by-number comparison: compared as text, "2.10.0" sorts below "2.3.1" because '1'
        // comes before '3'. "3.0", with fewer parts, must be offered too.
        server.app.version = "2.3.1";
        start();
        assertNull(shown(PropDialog.class));

        server.app.version = "2.10.0";
        start();
        PropDialog dialog = shown(PropDialog.class);
        // No storage permission was granted in this test, so the confirm tap keeps the dialog open
        // and starts no service; the other button then closes it.
        dialog.findViewById(R.id.dialog_two_button).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_one_button).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());

        // The dialog from the 2.10.0 start is dismissed and the 2.3.1 start showed none, so a
        // non-null result here can only come from this third start.
        server.app.version = "3.0";
        start();
        assertNotNull(shown(PropDialog.class));
    }

    @Test
    public void linkPatternsAreStoredFromTheServer() {
        // The stored preference is parsed back with Gson, so it must be the pattern JSON in
        // PatternInfo's shape, holding the server's regex entry and its four-entry list.
        start();
        String json = app.getSharedPreferences(SpConfig.SP_APPLICATION, Context.MODE_PRIVATE).getString("pattern_str", "");
        PatternInfo info = new Gson().fromJson(json, PatternInfo.class);
        assertTrue(info.getData().getJdLink().contains(".*jd\\.com.*"));
        assertEquals(4, info.getData().getTbLink().size());
    }

    @Test
    public void firstRunNoticeIsShownOnceAndLeadsToTheUserCentre() {
        FragActivity main = start();
        Dialog notice = null;
        // The notice is recognised by its user-centre button. If several dialogs match, the last
        // one in the list is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.tv_weight_user_center_go) != null) notice = d;
        assertTrue(TestEnv.texts(notice.getWindow().getDecorView()).contains("欢迎使用喜乐购 2.3.1：在「我的」里可以查看返利、邀请好友和绑定微信。"));
        notice.findViewById(R.id.tv_weight_user_center_go).performClick();
        assertFalse(notice.isShowing());
        // The button must close the notice and, within a second, make main.dFragment visible.
        assertTrue(TestEnv.waitFor(() -> !main.dFragment.isHidden(), 1000));

        // Counting the dialogs first means only those opened by the second start are checked, and
        // none of them may be the notice.
        int before = ShadowDialog.getShownDialogs().size();
        start();
        for (Dialog d : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
            assertNull(d.findViewById(R.id.tv_weight_user_center_go));
        }
    }
}
