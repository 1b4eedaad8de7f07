package com.taldevan.joybuy.modules.chat.views.photoview;

import android.view.View;

/**
 * This class is here to provide versions of methods that are not available to earlier versions of Android.
 */
public class SDK16 {
    /**
     * Runs the runnable on the view's next animation frame.
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
