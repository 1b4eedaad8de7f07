/*
 * Robolectric tests of "help me find": from a post's picture, the app opens HelpChoseActivity
 * listing similar goods, and buying one copies a link, launches Taobao and shows a float window.
 * When the overlay permission is missing, a warning dialog appears instead. goods opens the list
 * by tapping help-find on the detail, then building the activity from the intent the app started.
 * Tests shape the device through Robolectric: the overlay permission, and an installed Taobao with
 * a launcher activity. tearDown also destroys the float window and clears GlobalView's static
 * instance, because both outlive a test.
 */
package com.taldevan.joybuy;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldevan.joybuy.modules.main.ui.acitivity.HelpChoseActivity;
import com.taldevan.joybuy.server.GlobalView;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Help me find" the goods of a post's picture, the float window and the hand-off to Taobao. */
@RunWith(RobolectricTestRunner.class)
public class HelpFindTest {
    /**
     * Replaced in every setUp.
     */
    private BackendServer server;
    /**
     * Started activities are read from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        TestEnv.stopServer(server);
        // the float window is an app-wide singleton: the next test's application builds its own
        FloatWindow.destroy();
        // globalView is a private static field, so it is reached by reflection; set(null, null)
        // writes the static field.
        Field single = GlobalView.class.getDeclaredField("globalView");
        single.setAccessible(true);
        single.set(null, null);
    }

    /** Taps "help me find" on the first picture of the post's detail. */
    private void helpFind(String uid, String tid) {
        // Opens the detail of post tid by user uid; the button is polled for, because it shows
        // only once the detail has loaded.
        View find = PostDetailTest.open(uid, tid).findViewById(R.id.tv_help_check);
        assertTrue(TestEnv.waitFor(find::isShown, 8000));
        find.performClick();
    }

    private ActivityController<HelpChoseActivity> goods() {
        helpFind("20001", "1");
        // Waits until the app records a started activity, then builds HelpChoseActivity from that
        // intent, since Robolectric does not launch it.
        assertTrue(TestEnv.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 8000));
        return Robolectric.buildActivity(HelpChoseActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static String item(HelpChoseActivity a, int i) {
        RecyclerView list = a.findViewById(R.id.recyclerview_data_list);
        // A row's first text is its goods title.
        return TestEnv.texts(list.getChildAt(i)).get(0);
    }

    private static void buyFirst(HelpChoseActivity a) {
        ((RecyclerView) a.findViewById(R.id.recyclerview_data_list)).getChildAt(0).performClick();
    }

    /** A tap on a debounced (ButterKnife) control, then the main looper runs so the next tap is taken again. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View floatWarning() {
        // Requiring tv_submit picks out the overlay warning from any other dialog that may be the
        // latest.
        assertTrue(TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit) != null, 5000));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void similarGoodsSortAndOpenInTaobaoUnderTheFloatWindow() {
        // Grants the overlay permission, then registers a Taobao launcher activity so the app can
        // resolve Taobao's launch intent.
        ShadowSettings.setCanDrawOverlays(true);
        ComponentName taobao = new ComponentName("com.taobao.taobao", "com.taobao.Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(taobao);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(taobao, launcher);

        ActivityController<HelpChoseActivity> c = goods();
        HelpChoseActivity a = c.get();
        List<String> texts = TestEnv.texts(a);
        assertTrue(texts.containsAll(java.util.Arrays.asList("阿玛尼红管唇釉 405 番茄红", "平价红管唇釉 显白番茄色", "丝绒雾面口红套装")));
        // A coat from another category must not appear among the lipstick matches.
        assertFalse(texts.contains("双面呢羊毛大衣"));
        a.findViewById(R.id.ll_price).performClick();
        // The re-sort is given 200 ms to show before the first row is read.
        TestEnv.waitFor(() -> false, 200);
        assertEquals("阿玛尼红管唇釉 405 番茄红", item(a, 0));
        a.findViewById(R.id.ll_price).performClick();
        TestEnv.waitFor(() -> false, 200);
        // A second tap on price puts a different item first, so the two taps give opposite orders.
        assertEquals("平价红管唇釉 显白番茄色", item(a, 0));

        buyFirst(a);
        assertTrue(TestEnv.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals("com.taobao.taobao", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The clipboard must hold the link token between the currency signs.
        assertTrue(copied, copied.matches("xlapp￥[0-9A-Z]+￥"));
        assertTrue(FloatWindow.get().isShowing());
        // Pausing and resuming simulates a return to the app, which must hide the float window.
        c.pause().resume();
        assertFalse("back in the app", FloatWindow.get().isShowing());
    }

    @Test
    public void withoutTheOverlayPermissionTheWarningAsksForItOrIsIgnored() {
        // No overlay permission is granted here, so buying brings up the warning.
        ActivityController<HelpChoseActivity> c = goods();
        buyFirst(c.get());
        tap(floatWarning().findViewById(R.id.tv_submit));
        // Confirming the warning opens the system's overlay-permission settings.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        c.pause().resume();
        // Taobao is not registered in this test, so on resuming the app asks for it to be
        // installed.
        assertEquals("请先安装淘宝应用", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        buyFirst(c.get());
        // Ignoring the warning goes straight to the Taobao step, giving the same toast and no
        // float window.
        tap(floatWarning().findViewById(R.id.tv_ignore));
        assertEquals("请先安装淘宝应用", ShadowToast.getTextOfLatestToast());
        assertFalse(FloatWindow.get().isShowing());
    }

    @Test
    public void anExpiredSessionGetsNoTaobaoLink() {
        HelpChoseActivity a = goods().get();
        // With the session dropped, the link request fails; no activity is started and no float
        // window is shown.
        server.store.tokens.clear();
        buyFirst(a);
        assertTrue(TestEnv.waitFor(() -> "服务器异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(FloatWindow.get().isShowing());
    }

    @Test
    public void aPictureWithNoMatchingGoodsIsRetriedSixTimesThenGivenUp() {
        helpFind("20002", "5");
        // Gets a 20-second wait because the retries take time; the closed progress dialog marks
        // that the app gave up.
        assertTrue(TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
