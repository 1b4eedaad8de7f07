/*
 * Callback contract for the main screen, covering image upload, goods actions, WeChat binding,
 * pattern updates, invites, user info, update checks, tasks and posting. Most callbacks receive a
 * typed result bean, while the invite code and invite results arrive as plain strings.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.modules.main.bean.ImageInfo;
import com.taldevan.joybuy.modules.main.bean.InviteInfo;
import com.taldevan.joybuy.modules.main.bean.PatternInfo;
import com.taldevan.joybuy.modules.main.bean.TaskInfo;
import com.taldevan.joybuy.modules.main.bean.UpdateInfo;
import com.taldevan.joybuy.modules.main.bean.UserInfo;
import com.taldevan.joybuy.modules.main.bean.WechatInfo;

public interface MainView extends BaseView {

    void successUploadImage(ImageInfo info);

    void successToGetGoodsAction(GoodsActionInfo info);

    void successToBindWechat(WechatInfo info);

    /**
     * Failure receives the same WechatInfo bean as success, so the implementer reads error details
     * from that bean.
     */
    void failureToBindWechat(WechatInfo info);

    void successGetBindWechat(WechatInfo info);

    void failureGetBindWechat(WechatInfo info);

    void successUpdatePattern(PatternInfo info);

    void successGetInvite(InviteInfo info);

    void successGetInviteCode(String info);

    /**
     * Takes no argument, unlike the bean-based failures above, so no cause reaches the
     * implementer.
     */
    void failureGetInvite();

    void successGetUserInfo(UserInfo info);

    void successGetUpdate(UpdateInfo info);

    void successGetTask(TaskInfo info);

    void successInvite(String info);

    /**
     * successPost and failurePost carry no payload, and only the choice of method signals the
     * outcome.
     */
    void successPost();

    void failurePost();
}
