/*
 * Three string keys and two int codes, held as implicitly public static final interface constants.
 */
package com.taldevan.joybuy.modules.main.business.pay.coupons;

public interface ICouponsEnum {
    String KEY_DATA = "key_data";
    String KEY_MONEY = "key_money";
    String KEY_NUM = "key_num";


    int REQEUST_CODE = 200;
    int ROUCE_CODE = 300;
}
