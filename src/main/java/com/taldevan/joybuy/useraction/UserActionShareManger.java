/*
 * Singleton facade for sharing. Each method passes its activity, target SHARE_MEDIA platform,
 * content and result callback unchanged to the ShareUtils singleton. shareText sends a text
 * string, shareImage sends an image URL, and this class keeps no state besides its own instance.
 */
package com.taldevan.joybuy.useraction;

import android.app.Activity;

import com.taldevan.joybuy.useraction.share.IShareCallInterface;
import com.taldevan.joybuy.useraction.share.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UserActionShareManger {

    private static UserActionShareManger mUserActionShareManger;

    /**
     * Created lazily on the first call, with the null check repeated inside the lock.
     */
    public static UserActionShareManger getInstance() {
        if (mUserActionShareManger == null) {
            synchronized (UserActionShareManger.class) {
                if (mUserActionShareManger == null) {
                    mUserActionShareManger = new UserActionShareManger();

                }
            }
        }
        return mUserActionShareManger;
    }

    public void shareText(Activity context, SHARE_MEDIA share_media, String shareTxt, IShareCallInterface iShareCallInterface) {
        ShareUtils.getInstance().shareText(context,share_media,shareTxt,iShareCallInterface);
    }

    public void shareImage(Activity context, SHARE_MEDIA share_media, String imgUrl, IShareCallInterface iShareCallInterface) {
        ShareUtils.getInstance().shareImage(context, share_media, imgUrl, iShareCallInterface);
    }
}
