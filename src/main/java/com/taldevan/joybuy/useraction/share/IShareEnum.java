package com.taldevan.joybuy.useraction.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方分享平台枚举
 */
public interface IShareEnum {

    /**
     * qq
     */
    SHARE_MEDIA QQ = SHARE_MEDIA.QQ;
    /**
     * qq空间
     */
    SHARE_MEDIA QZONE = SHARE_MEDIA.QZONE;
    /**
     * 微信
     */
    SHARE_MEDIA WEIXIN = SHARE_MEDIA.WEIXIN;
    /**
     * 微信朋友圈
     */
    SHARE_MEDIA WEIXIN_CIRCLE = SHARE_MEDIA.WEIXIN_CIRCLE;
}
