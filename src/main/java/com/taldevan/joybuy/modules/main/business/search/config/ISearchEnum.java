/*
 * String keys and int request and result codes held as constants; interface fields are implicitly
 * public static final, so implementers can use them unqualified.
 */
package com.taldevan.joybuy.modules.main.business.search.config;

public interface ISearchEnum {

    String KEY_PFID = "key_pfid";
    String KEY_PFID_ACTIVITY = "result_key_pfid_activity";


    String KEY_TAB = "key_tab";
    String KEY_PID = "key_pid";
    String KEY_SEARCH_DATA = "key_search_data";
    String KEY_RESULT_BRAND = "result_key_brand";
    String SEARCH_KEY = "search_key";
    String KEY_RESULT_ACTIVITY = "result_key_activity";
    String KEY_CALL_SEARCH = "key_call_search";


    /**
     * 品牌
     */
    int CODE_REQUEST_BRAND = 620;
    int CODE_RESULT_BRAND = 600;
    /**
     * 活动
     */
    int CODE_RESULT_ACTIVITY = 101;

}
