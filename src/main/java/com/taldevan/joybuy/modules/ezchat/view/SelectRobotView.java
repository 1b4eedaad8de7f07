/*
 * Declares the success and failure callbacks for fetching friend info as a WxFriendInfoBean.
 */
package com.taldevan.joybuy.modules.ezchat.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.ezchat.bean.WxFriendInfoBean;

public interface SelectRobotView extends BaseView {
    void successGetFriendInfos(WxFriendInfoBean mData);

    void failedGetFriendInfos(String err);

}
