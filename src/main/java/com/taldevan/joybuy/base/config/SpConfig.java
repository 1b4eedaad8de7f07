/*
 * Holds the name of the app's preference store and the string keys for tokens and their expiry
 * times, keyboard height, user fields and tags.
 */
package com.taldevan.joybuy.base.config;

import com.taldevan.joybuy.app.ChainApp;

public class SpConfig {

    /**
     * Computed once, when SpConfig is initialized, from the application's package name plus
     * "_prefs". Reading it before ChainApp.getInstance() is usable fails class initialization. The
     * other keys are compile-time constants, so reading them does not trigger that initialization.
     */
    public static final String SP_APPLICATION = ChainApp.getInstance().getPackageName() + "_prefs";
    public static final String tokenInfo = "token_info";
    public static final String TOKEN_STR = "token_str";
    public static final String SHORT_TOKEN = "short_token";
    public static final String LONG_TOKEN = "long_token";
    public static final String EXP_SHORT_TOKEN_TIME = "exp_short_token_time";
    public static final String EXP_LONG_TOKEN_TIME = "exp_long_token_time";
    public static final String KEYBORD_HEIGHT = "keybord_height";
    public static final String USER_ID = "user_id";
    public static final String USEE_AVATAR = "user_avatar";
    public static final String USEE_NICKNAME = "user_nickname";
    public static final String PATTERN_STR = "pattern_str";
    public static final String KEY_COPY = "key_copy";
    public static final String HOT_TAG = "hot_tag";
    public static final String GROUP_TAG = "group_tag";


}
