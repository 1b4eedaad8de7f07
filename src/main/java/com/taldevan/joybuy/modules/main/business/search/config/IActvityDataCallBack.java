/*
 * Receives the MoreViewBean list MoreAcitivityViewLayout loads, possibly null, before it renders.
 */
package com.taldevan.joybuy.modules.main.business.search.config;

import com.taldevan.joybuy.modules.main.business.search.bean.MoreViewBean;

import java.util.List;

public interface IActvityDataCallBack {

    void callBack(List<MoreViewBean> mData);
}
