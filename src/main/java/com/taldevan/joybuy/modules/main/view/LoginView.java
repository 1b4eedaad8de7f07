/*
 * Four success callbacks for separate login-flow steps, all carrying ResultInfo, so which method
 * fires, not the payload type, tells the implementer which request completed.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;

public interface LoginView extends BaseView {
    void onGetCodeSuccess(ResultInfo info);
    void onRegisterSuccess(ResultInfo info);
    void onLoginSuccess(ResultInfo info);
    void onSetPasswordSuccess(ResultInfo info);
}
