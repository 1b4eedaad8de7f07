/*
 * Callback contract through which a share reports success, error or cancellation for the platform
 * it targeted.
 */
package com.taldevan.joybuy.useraction.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 接回分享事件回调
 */

public interface IShareCallInterface {

    void success(SHARE_MEDIA platform);

    void error(SHARE_MEDIA platform);

    void cancle(SHARE_MEDIA platform);
}
