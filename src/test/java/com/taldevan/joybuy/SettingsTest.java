/*
 * Robolectric tests drive the settings screen against a local BackendServer that each test starts
 * and logs into first, then stops. settings() reaches the screen the way a user does and waits for
 * the profile to load. pickAvatar() opens the avatar chooser, catches the pick intent the screen
 * starts, and answers it with a bundled picture the way the album or the camera would. The tests
 * then check the toast, the user record in the server's store, the head image and the stored
 * preference, or check that a failed profile load keeps some rows inert.
 */
package com.taldevan.joybuy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.modules.main.business.mine.setting.SettingActivity;
import com.taldevan.joybuy.utii.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import backend.BackendServer;

import static com.taldevan.joybuy.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: the profile, a new avatar from the album or the camera, the account web pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * A new server for each test, created in setUp and stopped in tearDown.
     */
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server has to be running before login, which stores the session the app sends with
        // its calls.
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /** The settings screen as the My tab's avatar opens it, its profile loaded. */
    private static SettingActivity settings() {
        // The screen is opened through the My tab's avatar rather than built directly; startNext
        // returns the activity that this click started.
        ProfileTest.myTab().findViewById(R.id.img_avatar).performClick();
        SettingActivity a = (SettingActivity) TestEnv.startNext();
        // The bound-phone field showing the login number means the profile request has answered;
        // the wait gives up after 5000 ms.
        assertTrue(TestEnv.waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_bindding_phone).equals("13800000001"), 5000));
        return a;
    }

    /** Picks a picture through the album or the camera, answered the way the system apps answer. */
    private void pickAvatar(SettingActivity a, int source) throws Exception {
        // Tapping the head image opens a popup, and the chosen row (album or camera) is clicked
        // inside the latest popup window.
        a.findViewById(R.id.iv_head).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(source).performClick();
        // A one-element array, so the lambda below can store the intent it finds.
        Intent[] pick = new Intent[1];
        assertTrue(TestEnv.waitFor(() -> {
            // Drains the recorded starts until one has a non-negative request code, since
            // Robolectric records a plain startActivity with a negative one.
            for (ShadowActivity.IntentForResult f; pick[0] == null && (f = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
                if (f.requestCode >= 0) pick[0] = f.intent; // passes over the settings screen's own start
            }
            return pick[0] != null;
        }, 3000));
        // The same picture serves both sources; it is loaded as a resource next to the
        // BackendServer class.
        InputStream picture = BackendServer.class.getResourceAsStream("forum/coat.png");
        // For the camera, the screen names an output URI in MediaStore.EXTRA_OUTPUT; registering
        // the picture's stream for that URI lets the app read it back, and the result carries no
        // data, as a camera's does.
        if (source == R.id.tv_camera) {
            shadowOf(app.getContentResolver()).registerInputStream(pick[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture);
            shadowOf(a).receiveResult(pick[0], Activity.RESULT_OK, null);
            return;
        }
        // For the album, the picture is copied to a real file, and its file URI comes back as the
        // result's data.
        File file = new File(app.getCacheDir(), "avatar.png");
        try (InputStream in = picture; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, so the loop stops there.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        shadowOf(a).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void anAlbumPictureBecomesTheAvatarOnTheServerAndInTheApp() throws Exception {
        SettingActivity a = settings();
        // The profile's nickname is shown before anything is changed.
        assertEquals("小乐", text(a.getWindow().getDecorView(), R.id.tv_name));
        pickAvatar(a, R.id.tv_album);
        assertTrue(TestEnv.waitFor(() -> "修改头像成功".equals(TestEnv.toast()), 8000));
        // User 10001 is the account behind the login number; its avatar field is what the upload
        // changed.
        String avatar = server.store.userById("10001").avatar;
        // The new avatar must be a URL on the test server; the avatar string doubles as the
        // failure message.
        assertTrue(avatar, avatar.startsWith(server.url()));
        // Fetching the URL and decoding it with ImageIO proves the server stores and serves a real
        // image, not just a path.
        try (InputStream served = new URL(avatar).openStream()) {
            assertNotNull(javax.imageio.ImageIO.read(served));
        }
        assertTrue(TestEnv.waitFor(() -> ((ImageView) a.findViewById(R.id.iv_head)).getDrawable() != null, 5000));

        // Opening the My tab again is what stores the avatar under user_avatar in the app's
        // preferences.
        ProfileTest.myTab();
        assertEquals(avatar, SpUtils.get(app, SpConfig.SP_APPLICATION, "user_avatar", ""));
    }

    @Test
    public void aCameraPictureIsUploadedToo() throws Exception {
        pickAvatar(settings(), R.id.tv_camera);
        assertTrue(TestEnv.waitFor(() -> "修改头像成功".equals(TestEnv.toast()), 8000));
        assertTrue(server.store.userById("10001").avatar.startsWith(server.url()));
    }

    @Test
    public void anExpiredSessionKeepsTheOldAvatar() throws Exception {
        SettingActivity a = settings();
        // Clearing the server's tokens expires the session after the profile has already loaded,
        // so only the upload meets it.
        server.store.tokens.clear();
        pickAvatar(a, R.id.tv_album);
        assertTrue(TestEnv.waitFor(() -> "登录已过期".equals(TestEnv.toast()), 8000));
        // The avatar stays the empty string the account starts with.
        assertEquals("", server.store.userById("10001").avatar);
    }

    @Test
    public void aRefusedUploadClosesTheProgressAndSaysSo() throws Exception {
        SettingActivity a = settings();
        // Overrides only the avatar upload route, answering 500, so the profile load still
        // succeeds.
        server.route("upload/imgupload?act=appavatar", r -> new BackendServer.Status(500, "busy"));
        pickAvatar(a, R.id.tv_album);
        assertTrue(TestEnv.waitFor(() -> "修改头像失败".equals(TestEnv.toast()), 8000));
        // The latest dialog is the upload progress, which must be dismissed on failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePhoneAndPasswordRowsWaitForTheProfile() {
        View my = ProfileTest.myTab();
        // With user/setInfo failing, the profile never loads.
        server.route("user/setInfo", r -> new BackendServer.Status(500, "busy"));
        my.findViewById(R.id.img_avatar).performClick();
        SettingActivity a = (SettingActivity) TestEnv.startNext();
        // Waits until no request is in flight, so the clicks below happen after the failed load,
        // not before it.
        assertTrue(TestEnv.waitFor(TestEnv::noCallRunning, 5000));
        a.findViewById(R.id.ll_phone_root).performClick();
        a.findViewById(R.id.ll_updata_password_root).performClick();
        // Neither row starts anything while the profile is missing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theAccountRowsOpenTheirWebPages() {
        SettingActivity a = settings();
        // The page URL is quoted in the pattern, so its dots match only dots.
        String page = "http://mp.app-web.example/appweb/index.html";
        int[] rows = {R.id.ll_money_root, R.id.ll_name_root, R.id.ll_phone_root, R.id.ll_updata_password_root};
        // Each hash carries a VNK value of one letter plus seven digits, which differs from call
        // to call; the phone rows also pass the bound number.
        String[] hashes = {"#/bankCardList\\?VNK=b\\d{7}", "#/nickname\\?VNK=a\\d{7}", "#/modifyNewPhone\\?VNK=c\\d{7}&phone=13800000001",
                "#/forgetPwd\\?phone=13800000001&VNK=d\\d{7}"};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            // AgentWebTest.loaded() reports the URL the web view loaded for this click.
            String loaded = AgentWebTest.loaded();
            assertTrue(loaded, loaded.matches(java.util.regex.Pattern.quote(page) + ".*" + hashes[i]));
        }
    }
}
