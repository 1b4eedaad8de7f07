/*
 * Builds a web share card from the link, title, thumbnail and description. It then opens the UMeng
 * share board, limited to WeChat, WeChat Moments, QQ and Qzone. One static listener turns the
 * outcome of every share into a toast through ToastUtil's application-context form.
 */
package com.taldevan.joybuy.utii;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link (title, thumbnail, description) through the share board.
 */
public class ShareUtils {

    public static void shareAction(String title, String linkUrl, String imgUrl, String description, Activity activity) {
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(title);
        // The thumbnail is loaded from the image URL with the activity as context.
        web.setThumb(new UMImage(activity, imgUrl));
        web.setDescription(description);
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(LISTENER)
                .open();
    }

    /**
     * One listener is used by all shares; it holds no activity and only shows toasts, so nothing
     * happens on start.
     */
    private static final UMShareListener LISTENER = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The three messages read share succeeded, share failed and share cancelled.
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享取消");
        }
    };
}
