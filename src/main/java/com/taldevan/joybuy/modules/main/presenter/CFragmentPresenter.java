/*
 * Loads the group classification list for CFragment, showing progress through the Activity passed
 * in. On an ok response the data part goes to setGroupClassifyList; otherwise the error text is
 * shown as a toast and the fragment receives nothing.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.GroupClassifyInfo;
import com.taldevan.joybuy.modules.main.ui.fragment.CFragment;
import com.taldevan.joybuy.utii.ToastUtil;

public class CFragmentPresenter extends BasePresenter<CFragment> {

    public CFragmentPresenter(CFragment mView) {
        super(mView);
        attachView(mView);
    }

    public void getGroupClassifyList(Activity mContext) {
        addSubscription(apiService.requestGroupClassifyList(),
                new ApiCallbackWithProgress<GroupClassifyInfo>(mContext) {

                    @Override
                    public void onSuccess(GroupClassifyInfo info) {
                        if (info != null && info.isOk()) {
                            mView.setGroupClassifyList(info.getData());
                        } else {
                            // Only a null response uses the fixed text; a response that arrived
                            // but is not ok shows the server's own message.
                            onFailure(info == null ? "服务器异常，请稍后重试！" : info.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
