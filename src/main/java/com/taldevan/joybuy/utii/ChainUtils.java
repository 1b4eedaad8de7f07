/*
 * Routes requests to open shopping pages, each retailer method choosing an action from an int
 * type. Type 0 launches the retailer's app when its package is installed and otherwise opens a
 * fixed mobile home page in the browser; type 1 hands the url to the system browser; type 3 copies
 * the url with an "xlapp" prefix to the clipboard and launches the app, or shows a toast when it
 * is missing. Type 2 opens an in-app trade page only in openTBUrl and does nothing elsewhere, and
 * any other value does nothing. Launches go through the application context, except the openTBUrl
 * paths that use the stored activity.
 */
package com.taldevan.joybuy.utii;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.app.ChainApp;

/**
 * 此类用于跳转各兼容APP的方法类
 */
public class ChainUtils {
    /**
     * Activity kept by the three-argument openTBUrl and read by its type 2 and 3 branches; it
     * stays referenced after the call until the next three-argument call replaces it.
     */
    private static Activity activity;

    /**
     * 跳转至系统浏览器
     *
     * @param url 跳转的地址
     */
    public static void toBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The intent is started from the application context rather than an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for that.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ChainApp.getInstance().startActivity(intent);
    }

    /**
     * 根据type打开相应淘宝页面
     *
     * @param url  目标指向地址
     * @param type 页面类型【打开淘宝首页/浏览器打开页面/淘宝打开/复制后打开淘宝】
     */
    public static void openTBUrl(String url, int type, Activity act) {
        // The field must be assigned before delegating, since the two-argument overload reads it
        // for types 2 and 3.
        activity = act;
        openTBUrl(url, type);
    }

    /**
     * 根据type打开相应淘宝页面
     *
     * @param url  目标指向地址
     * @param type 页面类型【打开淘宝首页/浏览器打开页面/淘宝打开/复制后打开淘宝】
     */
    public static void openTBUrl(String url, int type) {
        Logger.e("------收到淘宝页面请求 Url------" + url + "  type:" + type);
        try {
            // Example: type 1 with a url just calls toBrowser, while type 0 ignores the url
            // entirely and only picks between the installed app and the fixed page.
            if (type == 0) {
                if (AppUtil.isPkgInstalled(ChainApp.getInstance(), "com.taobao.taobao")) {
                    AppUtil.startApp(ChainApp.getInstance(), "com.taobao.taobao");
                } else {
                    Uri uri = Uri.parse("https://h5.m.taobao.com/?sprefer=sypc00");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ChainApp.getInstance().startActivity(intent);
                }
            } else if (1 == type) {
                toBrowser(url);
            } else if (2 == type) {
                // Native open type; the trade callbacks below only log, so success or failure is
                // not reported back to the caller.
                AlibcShowParams p = new AlibcShowParams(OpenType.Native, false);
                AlibcTrade.show(activity, new AlibcPage(url), p, null, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(TradeResult tradeResult) {
                        Logger.i("tradeResult:" + tradeResult);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Logger.e("tradeResult:" + s);
                    }
                });
            } else if (3 == type) {
                if (AppUtil.isPkgInstalled(ChainApp.getInstance(), "com.taobao.taobao")) {
                    ClipboardManager manager = (ClipboardManager) ChainApp.getInstance().getSystemService(Context
                            .CLIPBOARD_SERVICE);
                    // Example: url "abc" leaves "xlappabc" on the clipboard before the app is
                    // launched.
                    manager.setText("xlapp" + url);
                    PackageManager packageManager = activity.getPackageManager();
                    Intent intent = new Intent();
                    // The launch intent is null when the package has no launchable activity, which
                    // falls through to the toast.
                    intent = packageManager.getLaunchIntentForPackage("com.taobao.taobao");
                    if (intent == null) {
                        Toast.makeText(activity, "未安装", Toast.LENGTH_LONG).show();
                    } else {
                        activity.startActivity(intent);
                    }
                } else {
                    Toast.makeText(ChainApp.getInstance(), "请先安装淘宝应用", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Every exception from any branch is printed and swallowed, so callers get no signal
            // that a launch failed.
            e.printStackTrace();
        }
    }

    /**
     * 根据type打开相应京东页面
     *
     * @param url  目标指向地址
     * @param type 页面类型【打开京东首页/浏览器打开页面/不处理/复制后打开京东】
     */
    public static void openJDUrl(String url, int type) {
        Logger.e("------收到京东页面请求 url------" + url + "  type:" + type);
        try {
            // Same type mapping as openTBUrl, but type 2 is an empty branch, and type 3 launches
            // through AppUtil with the application context instead of the stored activity.
            if (type == 0) {
                if (AppUtil.isPkgInstalled(ChainApp.getInstance(), "com.jingdong.app.mall")) {
                    AppUtil.startApp(ChainApp.getInstance(), "com.jingdong.app.mall");
                } else {
                    Uri uri = Uri.parse("https://m.jd.com/?ad_od=3&cu=true&utm_source=baidu-pinzhuan&utm_medium=cpc&utm_campaign=t_288551095_baidupinzhuan&utm_term=ba6fb982ce824f8382e493214bab3b10_0_74a26fc54a2a42aa8f0783e1eeb5d717");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ChainApp.getInstance().startActivity(intent);
                }
            } else if (1 == type) {
                toBrowser(url);
            } else if (2 == type) {
            } else if (3 == type) {
                if (AppUtil.isPkgInstalled(ChainApp.getInstance(), "com.jingdong.app.mall")) {
                    ClipboardManager manager = (ClipboardManager) ChainApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setText("xlapp" + url);
                    AppUtil.startApp(ChainApp.getInstance(), "com.jingdong.app.mall");
                } else {
                    Toast.makeText(ChainApp.getInstance(), "请先安装京东应用", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据type打开相应唯品会页面
     *
     * @param url  目标指向地址
     * @param type 页面类型【打开唯品会首页/浏览器打开页面/不处理/复制后打开唯品会】
     */
    public static void openVIPUrl(String url, int type) {
        Logger.e("------收到唯品会页面请求 url------" + url + "  type:" + type);
        try {
            // Mirrors openJDUrl with a different package name and fallback page.
            if (type == 0) {
                if (AppUtil.isPkgInstalled(ChainApp.getInstance(), "com.achievo.vipshop")) {
                    AppUtil.startApp(ChainApp.getInstance(), "com.achievo.vipshop");
                } else {
                    Uri uri = Uri.parse("https://m.vip.com/?has_wakeup_quickapp=true&source=www");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ChainApp.getInstance().startActivity(intent);
                }

            } else if (1 == type) {
                toBrowser(url);
            } else if (2 == type) {
            } else if (3 == type) {
                if (AppUtil.isPkgInstalled(ChainApp.getInstance(), "com.achievo.vipshop")) {
                    ClipboardManager manager = (ClipboardManager) ChainApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setText("xlapp" + url);
                    AppUtil.startApp(ChainApp.getInstance(), "com.achievo.vipshop");
                } else {
                    Toast.makeText(ChainApp.getInstance(), "请先安装唯品会应用", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据type打开相应拼多多页面
     *
     * @param url  目标指向地址
     * @param type 页面类型【打开拼多多首页/浏览器打开页面/不处理/复制后打开拼多多】
     */
    public static void openPDDUrl(String url, int type) {
        Logger.e("------收到拼多多页面请求 url------" + url + "  type:" + type);
        try {
            // Same mapping again; the fallback home page here is opened over plain http.
            if (type == 0) {
                if (AppUtil.isPkgInstalled(ChainApp.getInstance(), "com.xunmeng.pinduoduo")) {
                    AppUtil.startApp(ChainApp.getInstance(), "com.xunmeng.pinduoduo");
                } else {
                    Uri uri = Uri.parse("http://mobile.yangkeduo.com/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ChainApp.getInstance().startActivity(intent);
                }
            } else if (1 == type) {
                toBrowser(url);
            } else if (2 == type) {
            } else if (3 == type) {
                if (AppUtil.isPkgInstalled(ChainApp.getInstance(), "com.xunmeng.pinduoduo")) {
                    ClipboardManager manager = (ClipboardManager) ChainApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setText("xlapp" + url);
                    AppUtil.startApp(ChainApp.getInstance(), "com.xunmeng.pinduoduo");
                } else {
                    Toast.makeText(ChainApp.getInstance(), "请先安装拼多多应用", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
