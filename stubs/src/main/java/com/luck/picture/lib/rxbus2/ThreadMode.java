// Stand-in for PictureSelector's rxbus2 (com.luck.picture.lib): the thread a @Subscribe method runs on.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** On the Android main thread, after the posting code has returned. */
    MAIN
}
