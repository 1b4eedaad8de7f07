/*
 * Delivers a HomeRecInfo result with the same signature as HomeRecView's, so one class could
 * satisfy both with one method.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.HomeRecInfo;

public interface ChatListView extends BaseView {
    void onSuccess(HomeRecInfo info);
}
