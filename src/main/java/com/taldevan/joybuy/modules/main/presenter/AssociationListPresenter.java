/*
 * Fetches a paged list of groups for AssociationListView and lets the user join a group from a row
 * of that list. The list request uses the plain ApiCallback, so no progress handling is attached,
 * and a join request shows progress only when its loading flag asks for it. The join result
 * carries the row position back to the view so the matching row can be updated. A not-ok response
 * and a transport failure reach the user differently: one through the view, the other as a toast.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.JoinGroupStateInfo;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationInfo;
import com.taldevan.joybuy.modules.main.view.AssociationListView;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.utii.save.ChatSaveManager;

public class AssociationListPresenter extends BasePresenter<AssociationListView> {

    public AssociationListPresenter(AssociationListView mView) {
        super(mView);
        attachView(mView);
    }

    /**
     * 获取组列表
     */
    public void requestGroupList(String classifyId, String token, int pageNo, int type) {
        // The page size is fixed at 20, and the chat read time is read from the ChatSaveManager
        // singleton anew on every call, so each page request sends the latest stored value.
        addSubscription(apiService.requestGroupList(classifyId, token, pageNo, ChatSaveManager.getInstance().getChatReadTime(), 20, type),
                new ApiCallback<QueryAssociationInfo>() {
                    @Override
                    public void onSuccess(QueryAssociationInfo queryAssociationInfo) {
                        if (queryAssociationInfo != null && queryAssociationInfo.isOk()) {
                            // The whole response object goes to the view, not just its data part.
                            mView.setGroupList(queryAssociationInfo);
                        } else {
                            mView.onError("服务器异常，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mView.onError(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The loading flag is forwarded to the progress callback, and position is passed through
     * unchanged to setApplyJoin, so a join on row 3 reports back as row 3.
     */
    public void applyjoin(Activity context, int position, String groupId, String openfire, boolean loading) {
        addSubscription(apiService.requestApplyJoin(groupId, openfire),
                new ApiCallbackWithProgress<JoinGroupStateInfo>(context, loading) {

                    @Override
                    public void onSuccess(JoinGroupStateInfo joinGroupStateInfo) {
                        if (joinGroupStateInfo != null && joinGroupStateInfo.isOk()) {
                            mView.setApplyJoin(position, joinGroupStateInfo.getData());
                        } else {
                            mView.onError("服务器异常，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A transport failure only shows a toast and does not call mView.onError,
                        // so the view is not told about it.
                        ToastUtil.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
