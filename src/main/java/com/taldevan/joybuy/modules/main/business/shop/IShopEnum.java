/*
 * String keys for Intent extras on the shop list screen. ShopActivity reads the TOP, SECOND and
 * BRANDID keys to build its request.
 */
package com.taldevan.joybuy.modules.main.business.shop;

/**
 * 作用：    全类型商品列表页面的Enum
 */
public interface IShopEnum {
    String INTENT_KRY_SOURCE = "intent_key_source";
    String INTENT_KRY_LIST = "intent_key_list";
    String INTENT_KRY_COMMID = "intent_key_commid";
    String INTENT_KEY_TOP = "intent_key_top";
    String INTENT_KEY_SECOND = "intent_key_second";
    String INTENT_KEY_BRANDID = "intent_key_branid";

}
