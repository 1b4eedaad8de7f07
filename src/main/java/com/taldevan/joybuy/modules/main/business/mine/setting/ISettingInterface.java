/*
 * Declares two string constants, QUIT_LOGIN_KEY and QUIT, shared through the interface.
 */
package com.taldevan.joybuy.modules.main.business.mine.setting;

public interface ISettingInterface {
    String QUIT_LOGIN_KEY = "quit_login_key";
    String QUIT = "quit";

}
