/*
 * Callback that receives a fetched user, or null when the request fails.
 */
package com.taldevan.joybuy.utii.linkurl;

import com.taldevan.joybuy.modules.main.bean.UserBean;

public interface IUserInfoCallBack {
    void callBackUser(UserBean userBean);
}
