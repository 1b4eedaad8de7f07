/*
 * Walks each fragment manager from the last added fragment back to the first. Each child manager
 * is asked before its own fragment, so the most deeply nested visible fragment gets the key first.
 */
package com.taldevan.joybuy.utii;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Offers the Back key to the visible fragments (innermost first) that implement {@link HandleBackInterface}.
 */
public class HandleBackUtil {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Fragments that are hidden, detached or marked not visible to the user, such as
            // off-screen pager pages, never see the key.
            if (fragment == null || !fragment.isAdded() || !fragment.isVisible() || !fragment.getUserVisibleHint()) continue;
            if (handleBackPress(fragment.getChildFragmentManager())) return true;
            if (fragment instanceof HandleBackInterface && ((HandleBackInterface) fragment).onBackPressed()) return true;
        }
        return false;
    }
}
