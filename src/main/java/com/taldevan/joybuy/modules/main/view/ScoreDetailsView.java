/*
 * Callbacks for score details, share data, chain phone data and errors, declared without extending
 * BaseView.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.modules.main.bean.ChainPhoneInfo;
import com.taldevan.joybuy.modules.main.bean.ShareInfo;

public interface ScoreDetailsView {
    /**
     * The payload is typed Object, so the implementer must check and cast it before use.
     */
    void onScoreDetailsSuccess(Object info);
    void onError(String info);
    void onGetShareSuccess(ShareInfo info);
    void onGetChainSuccess(ChainPhoneInfo info);
}
