/*
 * Callbacks for switching the detail tab by type string, running a filtered search with a
 * ProSearchBean, and reporting a successful coupon exchange.
 */
package com.taldevan.joybuy.modules.main.business.profit.callbak;

import com.taldevan.joybuy.modules.main.bean.ProSearchBean;

public interface ISwitchTypeInterface {
    /**
     * 标签切换
     */
    void switchCall(String type);

    /**
     * 条件搜索
     */
    void search(ProSearchBean proSearchBean, String type);

    /**
     * 兑换优惠券成功
     */
    void exchangeSuccess();
}
