/*
 * Shared constants: payment type codes 1 to 4 and the string keys used for Intent extras.
 */
package com.taldevan.joybuy.modules.main.business.pay.contant;

public interface IPayEnum
{
    int WX_TYPE = 1;
    int MEMBER_TYPE = 2;
    int WELFARE_TYPE = 3;
    int ZFB_TYPE = 4;

    String KEY_INTENT_CODE ="key_intent_code";
    String KEY_INETNT_BAR_CODE = "key_intent_bar_code";
    String KEY_BAR_LINE_MONEY = "key_intent_money";
    String KEY_INTETN_SUCCESS = "key_intent_success";


}
