/*
 * Callback pair: linkData delivers a LinkBean on success; error carries nothing.
 */
package com.taldevan.joybuy.modules.main.business.search.config;

import com.taldevan.joybuy.modules.main.bean.LinkBean;

public interface ILinkUrlInterface {

    void linkData(LinkBean linkBean);

    void error();
}
