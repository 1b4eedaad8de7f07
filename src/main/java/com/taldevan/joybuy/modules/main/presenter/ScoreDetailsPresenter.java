/*
 * Serves an item detail screen through ScoreDetailsView with three independent requests: the
 * detail lookup, share-link creation, and a chain link built from a channel code. Each one uses a
 * progress callback on the given activity and reports a null bean with the fixed server-error
 * text. Any non-200 code is reported only as the literal error, without the server's message. The
 * presenter keeps no state of its own between calls.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.config.HttpConfig;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.ChainPhoneInfo;
import com.taldevan.joybuy.modules.main.bean.ScoreDetailsInfo;
import com.taldevan.joybuy.modules.main.bean.ShareInfo;
import com.taldevan.joybuy.modules.main.view.ScoreDetailsView;

public class ScoreDetailsPresenter extends BasePresenter<ScoreDetailsView> {

    public ScoreDetailsPresenter(ScoreDetailsView view) {
        super(view);
        attachView(view);
    }

    /**
     * 获取商品详情
     *
     * @param userInfo
     * @param itemId
     */
    public void getSalerdetails(String userInfo, Activity activity, String itemId) {
        // userInfo is sent first and itemId second, the reverse of the parameter order.
        addSubscription(apiService.getSalerdetails(userInfo, itemId), new ApiCallbackWithProgress<ScoreDetailsInfo>(activity) {
            @Override
            public void onSuccess(ScoreDetailsInfo obj) {
                if (obj == null) {
                    mView.onError("服务器异常，请稍后重试！");
                    return;
                }
                if (obj.code == 200) {
                    mView.onScoreDetailsSuccess(obj);
                } else {
                    mView.onError("error");
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 生成分享链接
     *
     * @param itemId     商品ID
     * @param title      商品标题
     * @param imageUrl   商品首图
     * @param url        商品url
     * @param rePromote  长推广链接
     * @param taoPortion 淘步分成
     * @param userInfo   用户信息
     */
    public void getShare(String itemId, String title, String imageUrl, String url,
                         String rePromote, String taoPortion, String userInfo, String salerPrice, Activity activity) {
        // The arguments are forwarded in the method's own order; activity only feeds the progress
        // callback.
        addSubscription(apiService.getShare(itemId, title, imageUrl, url, rePromote, taoPortion, userInfo, salerPrice),
                new ApiCallbackWithProgress<ShareInfo>(activity) {
                    @Override
                    public void onSuccess(ShareInfo obj) {
                        if (obj == null) {
                            mView.onError("服务器异常，请稍后重试！");
                            return;
                        }
                        // Only code 200 reaches onGetShareSuccess, and the whole ShareInfo is
                        // handed over.
                        if (obj.code == 200) {
                            mView.onGetShareSuccess(obj);
                        } else {
                            mView.onError("error");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void getChain(String channel, String productId, String userInfo, Activity activity) {
        // item_url starts empty and stays empty unless a case below matches.
        String item_url = "";
        // channel must be non-null, because a switch on a null String throws. Each case appends
        // productId to that channel's HttpConfig prefix, and only channel 0 adds .html. Example:
        // channel 0 with productId 123 gives the prefix followed by 123.html, while channel 1 with
        // 123 gives its prefix followed by 123.
        switch (channel) {
            case "0"://0,京东
                item_url = HttpConfig.JingDong + productId + ".html";
                break;
            case "1"://1,淘宝
                item_url = HttpConfig.TaoBaoLink + productId;
                break;
            case "2"://2,拼多多
                item_url = HttpConfig.Pxx + productId;
                break;
            case "4"://4,唯品会
                item_url = HttpConfig.Vip + productId;
                break;
            default:
                // Codes such as 3 reach this branch, and the request is then sent with an empty
                // item_url.
                break;
        }
        addSubscription(apiService.getPhoneChain(item_url, userInfo),
                new ApiCallbackWithProgress<ChainPhoneInfo>(activity, false) {
                    @Override
                    public void onSuccess(ChainPhoneInfo obj) {
                        if (obj == null) {
                            mView.onError("服务器异常，请稍后重试！");
                            return;
                        }
                        if (obj.getCode() == 200) {
                            mView.onGetChainSuccess(obj);
                        } else {
                            mView.onError("error");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
