/*
 * The success callback passes a TestModel, while failure passes only a String tag instead of a
 * result.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.models.TestModel;

public interface TestView extends BaseView {
    void getDataSuccess(TestModel testModel);

    void getDataFail(String tag);
}
