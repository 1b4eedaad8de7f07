/*
 * Process-wide mutable flags and a shared drawer string, plus one constant.
 */
package com.taldevan.joybuy.base.config;

public class GlobleConstant {
    /**
     * The chained assignment sets APP_IS_FORCE and then this field to false.
     */
    public static volatile Boolean ACTIVITY_IS_FORCE = APP_IS_FORCE = false;
    public static volatile Boolean APP_IS_FORCE = false;
    public static String DRAWER_DATA = "";
    public static final boolean isAdmin = true;
}
