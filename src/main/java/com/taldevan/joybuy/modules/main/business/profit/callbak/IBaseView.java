/*
 * Empty interface with no methods; implementers take on no obligations.
 */
package com.taldevan.joybuy.modules.main.business.profit.callbak;

public interface IBaseView {

}
