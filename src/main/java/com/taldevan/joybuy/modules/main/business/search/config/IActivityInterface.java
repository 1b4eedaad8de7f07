/*
 * Callbacks for MoreAcitivityViewLayout item taps (null from its all-row) and its more-row.
 */
package com.taldevan.joybuy.modules.main.business.search.config;

import com.taldevan.joybuy.modules.main.business.search.bean.MoreViewBean;

public interface IActivityInterface {

    void clickItemActivity(MoreViewBean.ActsBean paId);

    void clickMore();
}
