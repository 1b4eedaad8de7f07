/*
 * Tests for the share screen, which is started directly with the extras the product detail passes:
 * two copies of a poster URL, source "1" and a product id. The screen builds its text from the
 * server's answer; toggle rows then drop parts of it, and copy puts it on the clipboard and in
 * preferences. The picture list enforces a minimum of one selected picture and a per-channel
 * maximum. Saving pictures first needs the storage permission. click() idles the main looper after
 * each tap, so the screen's reaction is already visible when the assertion runs.
 */
package com.taldevan.joybuy;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.modules.main.business.share.ShareActivity;
import com.taldevan.joybuy.utii.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a product's material: the text, copying it, saving and sharing the pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShareTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    private static String content(Activity share) {
        return ((TextView) share.findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Reads the first item of the primary clip, i.e. the last text the app copied.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** the share screen as the product detail opens it, with its poster and one more picture */
    private Activity share(String commid) {
        // Both entries point at the same poster served by the test server; the test only needs two
        // pictures in the list.
        ArrayList<String> images = new ArrayList<>(Arrays.asList(server.url() + "share/poster?id=0", server.url() + "share/poster?id=0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putStringArrayListExtra("intent_key_list", images).putExtra("intent_key_source", "1").putExtra("intent_key_commid", commid);
        // setup() takes the activity through create, start and resume, so its request for the
        // material is already sent.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** taps the control and lets the frame pass (its binding takes one tap per frame) */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Relies on the row being laid out; the tall h1600dp screen of the class config keeps both
     * rows on screen, since a holder that isn't laid out would be null.
     */
    private void select(Activity share, int position) {
        ((RecyclerView) share.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theMaterialShowsItsPartsAndIsCopied() {
        Activity share = share("1001");
        // The invite-code line appears once the material has loaded, so waiting for it avoids
        // reading half-built text.
        assertTrue(TestEnv.waitFor(() -> content(share).contains("邀请码: JB10001"), 8000));
        String all = content(share);
        // The text starts with title, prices and a download link built from the server's URL.
        assertTrue(all.startsWith("纯棉圆领T恤 男女同款\n现价￥39.90 券后￥29.90\n下载喜乐购APP: " + server.url() + "app/joybuy.apk\n"));
        // (?s) lets ".*" cross newlines; the text must end with the code line and then the copy
        // line, whose \w+ is a token that differs from call to call.
        assertTrue(all.matches("(?s).*邀请码: JB10001\n复制这条信息￥\\w+￥打开手机淘宝"));

        click(share, R.id.ll_code);
        // The code row removes exactly its own line and leaves the rest unchanged.
        assertEquals(all.replace("邀请码: JB10001\n", ""), content(share));
        click(share, R.id.ll_copy);
        assertEquals(content(share), clipboard());
        // The copied text also goes into preferences under key_copy, and a dialog confirms it.
        assertEquals(content(share), SpUtils.get(share, SpConfig.SP_APPLICATION, "key_copy", ""));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void oneOfTheLinksStaysInTheTextAndOnePictureIsShared() {
        Activity share = share("1001");
        assertTrue(TestEnv.waitFor(() -> content(share).contains("打开手机淘宝"), 8000));
        click(share, R.id.ll_tkl);
        // Dropping one link removes its line.
        assertFalse(content(share).contains("打开手机淘宝"));
        // Trying to drop the other link too does nothing, so at least one link stays in the text.
        click(share, R.id.ll_down_link);
        assertTrue(content(share).contains("下载喜乐购APP"));

        // Only the first picture starts selected: unselecting it is refused with the minimum
        // toast.
        select(share, 0);
        assertEquals("最少选择1张图片", ShadowToast.getTextOfLatestToast());
        select(share, 1);
        assertEquals("(已选择2张图片)", ((TextView) share.findViewById(R.id.tv_img_num)).getText().toString());
        // The WeChat channel takes at most one picture, so two selected are refused.
        click(share, R.id.ll_wx);
        assertEquals("最多分享1张图片", ShadowToast.getTextOfLatestToast());
        // Unselects the first picture again, which leaves one selected, so the QQ share is not
        // refused for count.
        select(share, 0);
        click(share, R.id.ll_qq);
        assertTrue(TestEnv.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The text shared to the clipboard is the edited one, without the dropped line.
        assertFalse(clipboard().contains("打开手机淘宝"));
    }

    @Test
    public void savingThePicturesAsksForStorageFirst() {
        // A poster record whose four fields are all "1", added so the server has a poster to
        // render when the pictures are saved.
        java.util.Map<String, String> poster = new java.util.HashMap<>();
        for (String f : new String[]{"title", "payPrice", "costPrice", "cashBack"}) poster.put(f, "1");
        server.search.posters.add(poster);
        Activity share = share("1001");
        // Without the storage permission the first tap saves nothing, so the cache folder isn't
        // even created.
        click(share, R.id.ll_save_image);
        assertFalse(new File(Constant.APP_CACHE_IMAGE).exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(share, R.id.ll_save_image);
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("图片已保存到相册，文案已复制，可以去微信分享"), 8000));
        // One file saved, matching the single picture selected by default.
        String[] saved = new File(Constant.APP_CACHE_IMAGE).list();
        assertEquals(1, saved.length);
    }

}
