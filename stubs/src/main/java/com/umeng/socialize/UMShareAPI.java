// Stand-in for UMeng share (com.umeng.socialize): no QQ/WeChat client is reachable, so sign-in reports the platform not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Unlike UMeng, which signs in through the platform app, this stub always posts onError with code
 * 2 right after onStart.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        main.post(() -> listener.onError(platform, 2, new Throwable(platform + " is not installed")));
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) main.post(() -> listener.onCancel(platform, 1));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
