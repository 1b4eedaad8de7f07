/*
 * Robolectric tests of the FragActivity tab host and its five tab fragments, reached through
 * public fields. shown returns the single fragment that is not hidden. Tabs are chosen by the
 * changeTab extra, by tapping the navigation bar's titles, and by RxBus events; a double back
 * press exits.
 */
package com.taldevan.joybuy;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.rxbus2.RxBus;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.modules.main.bean.MainEventBean;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main tab host FragActivity (and the hot-patch query on the way). */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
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

    private static FragActivity start(Intent intent) {
        return Robolectric.buildActivity(FragActivity.class, intent).setup().get();
    }

    /** the one tab fragment not hidden (null when it is not exactly one) */
    private static Fragment shown(FragActivity main) {
        // The array order matches the tab indexes: changeTab 4 gives dFragment, and index 3 gives
        // cFragment.
        Fragment[] tabs = {main.homeFragment, main.bFragment, main.aFragment, main.cFragment, main.dFragment};
        java.util.List<Fragment> visible = new java.util.ArrayList<>();
        for (Fragment f : tabs) if (!f.isHidden()) visible.add(f);
        // Returns null when none or several tabs are visible, so a tab that failed to hide makes
        // the assertEquals fail.
        return visible.size() == 1 ? visible.get(0) : null;
    }

    @Test
    public void fiveTabsSwitchByTapAndByTheChangeTabExtra() {
        // changeTab 4 opens on the fifth tab.
        FragActivity main = start(new Intent(RuntimeEnvironment.getApplication(), FragActivity.class).putExtra("changeTab", 4));
        assertTrue(TestEnv.texts(main.navigationBar).containsAll(java.util.Arrays.asList("首页", "活动导航", "喜乐管家", "社群", "我的")));
        assertEquals(main.dFragment, shown(main));
        TestEnv.clickText(main.navigationBar, "活动导航");
        assertEquals(main.bFragment, shown(main));
    }

    @Test
    public void busEventSwitchesTabOnlyForItsCode() {
        FragActivity main = start(new Intent(RuntimeEnvironment.getApplication(), FragActivity.class));
        assertEquals(main.homeFragment, shown(main));
        // An event with an unknown code must be ignored; the 300 ms wait gives it time to act if
        // it were not.
        RxBus.getDefault().post(new MainEventBean().setWhat(7777).setIndex(3));
        TestEnv.waitFor(() -> false, 300);
        assertEquals(main.homeFragment, shown(main));
        // Only MAIN_SWITCH_EVENT switches tabs, here to index 3.
        RxBus.getDefault().post(new MainEventBean().setWhat(Constant.MAIN_SWITCH_EVENT).setIndex(3));
        assertTrue(TestEnv.waitFor(() -> shown(main) == main.cFragment, 2000));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        FragActivity main = start(new Intent(RuntimeEnvironment.getApplication(), FragActivity.class));
        // The first back press only shows the exit toast.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        // The second press, within two seconds, finishes the activity.
        assertTrue(main.isFinishing());
    }
}
