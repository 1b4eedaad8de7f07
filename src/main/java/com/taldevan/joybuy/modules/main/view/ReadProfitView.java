/*
 * Single callback handing a UserInfo result to the screen, with the same signature MainView
 * declares.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.UserInfo;

public interface ReadProfitView extends BaseView {
    void successGetUserInfo(UserInfo info);
}
