/*
 * Single success callback carrying a HomeRecInfo result, identical in signature to ChatListView's
 * onSuccess.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.HomeRecInfo;

public interface HomeRecView extends BaseView {
    void onSuccess(HomeRecInfo info);
}
