/*
 * Single callback delivering a QueryTypeInfo result, the same bean PreferentialPageView's
 * onSuccess receives.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.QueryTypeInfo;

public interface ScoreTypeView extends BaseView {
    void onScoreTypeSuccess(QueryTypeInfo queryTypeInfo);
}
