/*
 * Declares a single callback that receives one boolean, isClear.
 */
package com.taldevan.joybuy.modules.main.business.details;

public  interface IScrollBottomInterface {
    void callBack(boolean isClear);
}
