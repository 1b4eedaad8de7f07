/*
 * Lazily created shared entry point that sends an image or a text to a social platform through the
 * Umeng share SDK. Each share method first stores the caller's callback in one instance field,
 * then starts a ShareAction wired to the single shared listener, which hands the result to that
 * callback. Because only one callback is held, starting a second share before the first reports
 * replaces it, and the earlier share's result goes to the newer callback.
 */
package com.taldevan.joybuy.useraction.share;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 调用三方分享统一入口
 */

public class ShareUtils {

    public static ShareUtils mShareUtils;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock keeps two racing first callers from each
     * creating one.
     */
    public static ShareUtils getInstance() {
        if (mShareUtils == null) {
            synchronized (ShareUtils.class) {
                if (mShareUtils == null) {
                    mShareUtils = new ShareUtils();
                }
            }
        }
        return mShareUtils;
    }
    public IShareCallInterface mIShareCallInterface;

    public void shareImage(Activity ctx, SHARE_MEDIA platform, String path, IShareCallInterface mIShareCallInterface) {
        this.mIShareCallInterface = mIShareCallInterface;
        UMImage image = new UMImage(ctx, path);
        image.setThumb(new UMImage(ctx, path));
        image.compressStyle = UMImage.CompressStyle.SCALE; //大小压缩
        new ShareAction(ctx)
                .setPlatform(platform)
                .setCallback(mShareListener)
                .withMedias(image)
                .share();
    }

    public void shareText(Activity ctx, SHARE_MEDIA platform, String text, IShareCallInterface mIShareCallInterface) {
        this.mIShareCallInterface = mIShareCallInterface;
        new ShareAction(ctx)
                .setPlatform(platform)
                .withText(text)
                .setCallback(mShareListener)
                .share();
    }


    public UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("TAG", "成功了");
            // Reading then clearing the field before calling out means each stored callback
            // receives at most one result; when none is stored the result is only logged.
            IShareCallInterface callback = mIShareCallInterface;
            mIShareCallInterface = null;
            if (callback != null) {
                callback.success(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("TAG", "失败");
            IShareCallInterface callback = mIShareCallInterface;
            mIShareCallInterface = null;
            if (callback != null) {
                callback.error(platform);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("TAG", "取消了");
            IShareCallInterface callback = mIShareCallInterface;
            mIShareCallInterface = null;
            if (callback != null) {
                callback.cancle(platform);
            }
        }
    };
}
