/*
 * Single success callback passing a QueryTypeInfo result, the same bean type ScoreTypeView
 * receives.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.QueryTypeInfo;

public interface PreferentialPageView extends BaseView {
    void onSuccess(QueryTypeInfo info);
}
