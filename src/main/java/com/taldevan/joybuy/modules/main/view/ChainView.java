/*
 * Callback contract with a single success method that hands a ChainInfo result to the implementing
 * screen.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.ChainInfo;

public interface ChainView extends BaseView {
    void onGetChainSuccess(ChainInfo info);
}
