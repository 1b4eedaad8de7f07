/*
 * Request type codes sent as strings, and item link prefixes.
 */
package com.taldevan.joybuy.base.config;

public class HttpConfig {

    /**
     * These three codes form one group. The password codes below reuse "1" and "2", so values are
     * unique only within a group.
     */
    public static final String TYPE_REGISTER = "1";
    public static final String TYPE_LOGIN = "2";
    public static final String TYPE_BIND_PHONE = "3";

    public static final String TYPE_RESET_PASSWORD = "2";
    public static final String TYPE_SET_PASSWORD = "1";

    /**
     * Pxx and Vip have no initializer and read as null until assigned.
     */
    public static String TaoBaoLink = "http://item.taobao.com/item.htm?id=";
    public static String JingDong = "http://item.jd.com/";
    public static String Pxx;
    public static String Vip;
}
