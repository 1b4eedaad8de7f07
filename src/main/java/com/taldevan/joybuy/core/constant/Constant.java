/*
 * Holds app-wide constants: web page base addresses, the local database name, cache directory
 * paths, integer event and request codes, and string keys for local settings and login data.
 * APP_CACHE_PATH is built once, when the class is first loaded, from the device's external storage
 * root. The audio, image and video paths each append one child folder to it with File.separator.
 */
package com.taldevan.joybuy.core.constant;

import android.os.Environment;

import java.io.File;

public class Constant {
    /**
     * Ends in a hash route marker, so a page path appended to this base goes into the URL fragment
     * rather than the server path.
     */
    public static final String WEB_HOST = "http://mp.shop.example/appweb/index.html#/";

    /**
     * Same hash-route form as WEB_HOST, but for the JSP entry page.
     */
    public static final String WEB_HOST_JSP = "http://mp.shop.example/miniprogram/index.jsp?#/";
    //本地数据库名
    public static final String DB_NAME = "joybuy_message.db";

    //本地缓存相关
    //应用根缓存目录
    public static final String APP_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ChainAide";

    //音频缓存目录
    public static final String APP_CACHE_AUDIO = APP_CACHE_PATH + File.separator + "audio";
    //图片缓存目录
    public static final String APP_CACHE_IMAGE = APP_CACHE_PATH + File.separator + "image";
    //视频缓存目录
    public static final String APP_CACHE_VIDEO = APP_CACHE_PATH + File.separator + "video";

    //创建关联广播
    public static final int ASSOCIATION_REFRESH = 8738; //消息列表刷新通知码
    //群组刷新通信
    public static final int CHAT_DATA_REFLASH = 4369;

    //机器人图纸请求
    public static final int GET_RE_DRAW = 17476;

    //主界面码
    public static final int MAIN_SWITCH_EVENT = 8888;

    //从超级导航过来的回调码
    public static final int FROMSUPERNAV = 21845;

    //跳转贴吧的回调码
    public static final int GOCLASSIFYTAB = 13107;

    //下载APK
    public static final String APP_DOWNLOAD = "http://dl.shop.example/wechatbusiness/jsp/xilego/template/getAPP.html";
    //首次进入APP
    public static final String FIRST_ENTER = "first_enter";
    //首次安装APP
    public static final String FIRST_INSTALL = "first_install";


    public static final String CHECK_ENTER = "Enterationr";
    public static final String CHECK_INSTALL = "Installation";

    //本地设置
    public static final String OPTION_TABLE = "OPTION_TABLE";
    //本地新创键盘高度
    public static final String OPTION_KEYBOARD_HEIGHT = "OPTION_KEYBOARD_HEIGHT";

    //节即淘数据缓存
    public static final String OPTION_JOYBUY = "OPTION_JOYBUY";

    //角标相应点击回调参数
    public static final int SHOP_ITEM = 1;
    /**
     * The three badge-click values 1, 2 and 3 must stay distinct so a handler can tell the targets
     * apart.
     */
    public static final int PREFERRED_BRAND = 2;
    public static final int PREFERRED_SHOP = 3;

    //本地登录信息表
    public static final String LOCAL_LOGIN_TABLE = "LOGIN_INFO";
    //用户账号
    public static final String LOCAL_USER_ACCOUNT = "USER_ACOUNT";

    //用户token
    public static final String LOCAL_USER_TOKEN = "USER_TOKEN";
}
