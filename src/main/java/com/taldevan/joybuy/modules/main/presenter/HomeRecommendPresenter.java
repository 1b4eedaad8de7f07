/*
 * Loads home-screen data for a fragment view and sends each reply back to that view. Each public
 * method builds a request through the inherited apiService, registers it with addSubscription, and
 * handles the reply in an anonymous callback. A null body, a code other than 200 or a transport
 * failure all end in the same fixed error text, while a 200 reply goes to a setter on the
 * fragment. Three of the five request methods cast mView without an instanceof test, so each
 * caller must use the method that matches its own fragment type.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.ActitiveListInfo;
import com.taldevan.joybuy.modules.main.bean.HomeBannerBean;
import com.taldevan.joybuy.modules.main.bean.HomeShopInfo;
import com.taldevan.joybuy.modules.main.bean.HomeShopSortBean;
import com.taldevan.joybuy.modules.main.bean.QgCommodityListBean;
import com.taldevan.joybuy.modules.main.ui.fragment.HotFragment;
import com.taldevan.joybuy.modules.main.ui.fragment.RecommendFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The view type is the plain Fragment, so every call back to the view needs an instanceof test or
 * a cast to RecommendFragment or HotFragment.
 */
public class HomeRecommendPresenter extends BasePresenter<Fragment> {
    /**
     * The view is handed to BasePresenter and attached; the callbacks below read it back through
     * the inherited mView.
     */
    public HomeRecommendPresenter(Fragment view) {
        super(view);
        attachView(view);
    }

    /**
     * 专题活动数据请求
     */
    public void getActiviteListInfo(Activity activity, String specialActiviteId) {
        String sort = "2";
        // searchSort depends on the view: "3" for a RecommendFragment and "1" for any other view,
        // while sort is always "2". Both are sent with the activity id.
        String searchSort= mView instanceof RecommendFragment ? "3" : "1";
        addSubscription(apiService.requestActiviteList(specialActiviteId, searchSort, sort), new ApiCallback<ActitiveListInfo>() {
            @Override
            public void onSuccess(ActitiveListInfo model) {
                // A null body is reported the same way as a failure. The else branch assumes any
                // view that is not a RecommendFragment is a HotFragment.
                if (model == null) {
                    if (mView instanceof RecommendFragment) {
                        ((RecommendFragment) mView).onError("服务器异常，请稍后重试！");
                    } else {
                        ((HotFragment) mView).onError("服务器异常，请稍后重试！");
                    }
                } else {
                    Log.e("zoulezheli", model.toString());
                    // Only code 200 counts as success, and only a RecommendFragment receives the
                    // data. A HotFragment gets neither data nor an error on 200.
                    if (model.getCode() == 200) {
                        if (mView instanceof RecommendFragment) {
                            ((RecommendFragment) mView).setActitiveInfo(model);
                        }
                    } else {
                        if (mView instanceof RecommendFragment) {
                            ((RecommendFragment) mView).onError("服务器异常，请稍后重试！");
                        } else {
                            ((HotFragment) mView).onError("服务器异常，请稍后重试！");
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures drop msg and show the fixed text instead.
                if (mView instanceof RecommendFragment) {
                    ((RecommendFragment) mView).onError("服务器异常，请稍后重试！");
                } else {
                    ((HotFragment) mView).onError("服务器异常，请稍后重试！");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //请求轮播图
    public void requestIndexImageCarousel() {
        addSubscription(apiService.requestIndexImageCarousel(), new ApiCallback<HomeBannerBean>() {
            @Override
            public void onSuccess(HomeBannerBean model) {
                if (model == null) {
                    onErrors("服务器异常，请稍后重试！");
                } else {
                    Log.e("zoulezheli", model.toString());
                    // This cast has no check, so this request is only valid when the view is a
                    // RecommendFragment.
                    if (model.getCode() == 200) {
                        ((RecommendFragment) mView).setBannerData(model.getData());
                    } else {
                        onErrors("服务器异常，请稍后重试！");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                onErrors("服务器异常，请稍后重试！");
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Fetches a page of shops for a HotFragment, filtered by two classify ids and a sort type,
     * plus optional brand, shop and filter values.
     */
    public void getShopSort(Activity activity, int page, String topClassifyId, String secondClassifyId, int sortType, String brandIds, String shopIds, String filterIds, boolean showDialog) {
        Map<String, Object> request = new HashMap<>();
        request.put("topClassifyId", topClassifyId);
        request.put("secondClassifyId", secondClassifyId);
        request.put("sortType", sortType);
        // TextUtils.isEmpty is true for both null and "", and either one leaves the key out. For
        // example, brandIds "" with shopIds "7" sends shopIds but no brandId. The key is brandId,
        // singular, although the parameter is brandIds.
        if (!TextUtils.isEmpty(brandIds)) {
            request.put("brandId", brandIds);
        }
        if (!TextUtils.isEmpty(shopIds)) {
            request.put("shopIds", shopIds);
        }
        if (!TextUtils.isEmpty(filterIds)) {
            request.put("filterParams", filterIds);
        }

        // p is the page number passed in by the caller, and s is the page size, fixed at 20.
        request.put("p", page);
        request.put("s", 20);
        // ApiCallbackWithProgress receives the caller's activity and showDialog flag.
        addSubscription(apiService.getShopSort(request), new ApiCallbackWithProgress<HomeShopSortBean>(activity, showDialog) {
            @Override
            public void onSuccess(HomeShopSortBean homeRecInfo) {
                Log.d("getShopSort", "onSuccess() called with: homeRecInfo = [" + homeRecInfo + "]");
                if (homeRecInfo == null) {
                    onErrors("服务器异常，请稍后重试！");
                } else {
                    // On 200 the whole bean, not only its data, is handed to the HotFragment
                    // through an unchecked cast.
                    if (homeRecInfo.getCode() == 200) {
                        ((HotFragment) mView).setShopList(homeRecInfo);
                    } else {
                        onErrors("服务器异常，请稍后重试！");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                onErrors("服务器异常，请稍后重试！");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /*
     * 商品列表
     * */
    public void requestCommodityList(Activity activity, int page, String topClassifyId, String brandId, String filterIds,
                                     String shopIds, String orderField, int orderType, String orderParams, boolean showDialog) {
        // This is wall-clock time in milliseconds, so each request has its own path.
        long timestamp = System.currentTimeMillis();
        // The page size is fixed at 20. The last argument is a path such as
        // goodsAction/commodityList?v=123 when the clock reads 123.
        addSubscription(apiService.requestCommodityList(brandId, topClassifyId, filterIds, shopIds,
                orderField, orderType, orderParams, page, 20, "goodsAction/commodityList?v=" + timestamp), new ApiCallbackWithProgress<HomeShopInfo>(activity, showDialog) {
            @Override
            public void onSuccess(HomeShopInfo homeRecInfo) {
                if (homeRecInfo == null) {
                    onErrors("服务器异常，请稍后重试！");
                } else {
                    if (homeRecInfo.getCode() == 200) {
                        // On success a view that is not a RecommendFragment gets nothing, but it
                        // still receives errors through onErrors.
                        if (mView instanceof RecommendFragment) {
                            ((RecommendFragment) mView).setShopList(homeRecInfo);
                        }
                    } else {
                        onErrors("服务器异常，请稍后重试！");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                onErrors("服务器异常，请稍后重试！");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getQgCommodityListBean(Activity activity, String categoryId, int page, boolean showDialog) {
        // categoryId and page are passed through with a fixed size of 20. A success result can
        // only go to a RecommendFragment, because of the unchecked cast.
        addSubscription(apiService.getQgCommodityListBean(categoryId, page, 20), new ApiCallbackWithProgress<QgCommodityListBean>(activity, showDialog) {
            @Override
            public void onSuccess(QgCommodityListBean homeRecInfo) {
                if (homeRecInfo == null) {
                    onErrors("服务器异常，请稍后重试！");
                } else {
                    if (homeRecInfo.getCode() == 200) {
                        ((RecommendFragment) mView).setQgListInfo(homeRecInfo);
                    } else {
                        onErrors("服务器异常，请稍后重试！");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                onErrors("服务器异常，请稍后重试！");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * This is the shared error route for the request methods. A RecommendFragment gets onError
     * directly, and any other view is cast to HotFragment.
     */
    void onErrors(String msg) {
        if (mView instanceof RecommendFragment) {
            ((RecommendFragment) mView).onError(msg);
        } else {
            ((HotFragment) mView).onError(msg);
        }
    }
}
