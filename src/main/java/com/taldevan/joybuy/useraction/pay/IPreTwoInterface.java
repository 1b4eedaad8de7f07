/*
 * Callback that receives the PreTwoBean loaded by the second payment request.
 */
package com.taldevan.joybuy.useraction.pay;

import com.taldevan.joybuy.modules.main.business.mine.backmoney.bean.PreTwoBean;

public interface IPreTwoInterface {

    void callBack(PreTwoBean mPreTwoBean);
}
