/*
 * Fetches one page of the user's shop list for MyShopFragment. The fragment's activity serves as
 * the context for preferences and for the progress callback.
 */
package com.taldevan.joybuy.modules.main.presenter;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.ShopItemInfo;
import com.taldevan.joybuy.modules.main.ui.fragment.MyShopFragment;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;

public class MyShopPresenter extends BasePresenter<MyShopFragment> {
    public MyShopPresenter(MyShopFragment view) {
        super(view);
        attachView(view);
    }

    public void requestShopList(String rowType,final int pageIndex) {
        int type = 1;
        // rowType must be non-null. Only the exact literal shown picks type 1; any other value,
        // including an empty string, picks type 2.
        if (rowType.equals("喜欢")){
            type = 1;
        }else {
            type = 2;
        }
        String short_token = (String)SpUtils.get(mView.getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        // The page size is fixed at 20, pageIndex is sent unchanged, and a missing short_token is
        // sent as an empty string.
        addSubscription(apiService.getPersonalShop(type,pageIndex,20,short_token),
                new ApiCallbackWithProgress<ShopItemInfo>(mView.getActivity()) {
                    @Override
                    public void onSuccess(ShopItemInfo obj) {
                        if (obj != null&& obj.isOk()) {
                            mView.setShopList(obj.getData());
                        }else {
                            // A null or not-ok reply reuses onFailure, so it shows the same toast
                            // as a transport error.
                            onFailure("服务器异常，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
