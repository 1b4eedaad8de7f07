package com.taldevan.joybuy.utii;

import android.content.Context;

/**
 * Instance form of {@link ToastUtil}, bound to the context it was made with.
 */
public class MyToast {

    private final Context mContext;

    public MyToast(Context context) {
        mContext = context;
    }

    public void showToast(String msg, int duration) {
        ToastUtil.showToast(mContext, msg, duration);
    }
}
