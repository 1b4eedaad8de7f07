/*
 * Sets up process-wide state once at start. attachBaseContext publishes the instance and starts
 * the patch manager with the app version. onCreate then adds the logger, maps the API domain names
 * to hosts, opens the greenDAO session, registers the WeChat API, starts the pay manager,
 * configures the share and login platforms and starts the trade SDK asynchronously. A lifecycle
 * callback counts started activities to drive the global foreground flags. The instance also holds
 * small shared values, the WeChat login code and the home classify list, which screens set and
 * read through getInstance.
 */
package com.taldevan.joybuy.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.base.config.GlobleConstant;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.core.greendao.DaoMaster;
import com.taldevan.joybuy.core.greendao.DaoSession;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.bean.HomeShopClassifyInfo;
import com.taldevan.joybuy.useraction.UserActionPayManager;
import com.taobao.sophix.SophixManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * The application: registers the API hosts, opens the message database, and sets up WeChat,
 * the share/login and trade SDKs and the logger. It also tracks whether the app is in the
 * foreground for the clipboard check in MvpActivity.
 */
public class ChainApp extends Application {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    /**
     * Assigned in attachBaseContext, so getInstance returns null only before the base context has
     * been attached.
     */
    private static ChainApp sInstance;

    /**
     * Set when a WeChat login starts; WXEntryActivity and the login screens read it.
     */
    public boolean isWXLogin;
    /**
     * Created and registered in onCreate; loginWeChat dereferences it without a null check, so it
     * must not be used before onCreate has run.
     */
    public IWXAPI weChatApi;
    /**
     * Reset to null by loginWeChat before each WeChat request and filled through setWxCode.
     */
    private String wxCode;
    /**
     * Home classify list kept in memory for other screens; null until setClassifyListInfo is
     * called.
     */
    private HomeShopClassifyInfo classifyListInfo;
    /**
     * One session over the writable database, opened once in onCreate and shared through
     * getDaoSession.
     */
    private DaoSession daoSession;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; only the lifecycle
     * callbacks change it, and they run on the main thread.
     */
    private int startedActivities;

    public static ChainApp getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before anything can load SpConfig, whose static field reads getInstance().
        sInstance = this;
        // Stays empty if the package lookup throws, and the patch manager is still initialised
        // with the empty version.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        SophixManager.getInstance().setContext(this).setAppVersion(version).initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Done before the managers below are set up, so the domain map is already filled when they
        // run.
        registerDomains();

        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive such an upgrade.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, Constant.DB_NAME).getWritableDb()).newSession();

        // The true argument asks the WeChat SDK to check the app signature.
        weChatApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        weChatApi.registerApp(WX_APP_ID);
        UserActionPayManager.getInstance().init();

        UMConfigure.init(this, UMENG_APP_KEY, "joybuy", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET);
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        // Both outcomes are only logged, and nothing in onCreate waits for the callback.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Logger.t("ChainApp").i("AlibcTradeSDK ready");
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.t("ChainApp").i("AlibcTradeSDK init failed: " + code + " " + msg);
            }
        });

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Coming to the foreground arms the clipboard check of the next resumed screen.
                if (startedActivities++ == 0) {
                    // Reached only on the 0 to 1 transition, because the counter is compared
                    // before it is incremented. Opening a second screen over the first (1 to 2)
                    // leaves the flags alone.
                    GlobleConstant.APP_IS_FORCE = true;
                    GlobleConstant.ACTIVITY_IS_FORCE = true;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only APP_IS_FORCE is cleared when the last started screen stops;
                // ACTIVITY_IS_FORCE is left as it is here. Moving from screen A to screen B starts
                // B before A stops, so the count goes 1, 2, 1 and never reaches 0 during the
                // switch.
                if (--startedActivities == 0) GlobleConstant.APP_IS_FORCE = false;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Each Domain-Name header of ApiService to its host.
     */
    private void registerDomains() {
        // A request whose Domain-Name header carries one of these names has its base host replaced
        // by the mapped URL.
        RetrofitUrlManager manager = RetrofitUrlManager.getInstance();
        manager.putDomain(ApiService.ZHONGCAO_DOMAIN_NAME, ApiService.API_SERVERURL_ZHONGCAO);
        manager.putDomain(ApiService.TEST_DOMAIN_NAME, ApiService.API_SERVER_URL_TEST);
        manager.putDomain(ApiService.CHAT_LIST, ApiService.API_CHAR_LIST);
        manager.putDomain(ApiService.AUTHOR_DOMAIN_NAME, ApiService.API_SERVER_URL_AUTHOR);
        manager.putDomain(ApiService.CONVERT_DOMAIN_NAME, ApiService.API_SERVER_URL_CONVERT);
        manager.putDomain(ApiService.XLYQQ_DOMAIN_NAME, ApiService.API_SERVER_URL_XLYQQ);
        manager.putDomain(ApiService.IMAGE_DOMAIN_NAME, ApiService.API_SERVER_URL_IMAGE);
        manager.putDomain(ApiService.CI_LE_HUI, ApiService.API_SERVERURL_XILEHUI);
        manager.putDomain(ApiService.MAIN_DOMAIN_NAME, ApiService.API_SERVER_URL);
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public HomeShopClassifyInfo getClassifyListInfo() {
        return classifyListInfo;
    }

    public void setClassifyListInfo(HomeShopClassifyInfo classifyListInfo) {
        this.classifyListInfo = classifyListInfo;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
