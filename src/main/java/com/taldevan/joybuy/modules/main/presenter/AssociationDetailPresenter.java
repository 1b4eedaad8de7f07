/*
 * Serves the group detail screen: each method starts one API call through addSubscription and
 * sends the parsed result back to the AssociationDetailActivity it was built with. Loading the
 * detail uses a progress callback bound to the Activity passed in, while joining and leaving pass
 * the view itself together with a false flag. A null or not-ok detail or join response and every
 * transport failure end in mView.onError. The leave call forwards whatever the server returns
 * without checking it.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.JoinGroupStateInfo;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;
import com.taldevan.joybuy.modules.main.ui.acitivity.AssociationDetailActivity;

public class AssociationDetailPresenter extends BasePresenter<AssociationDetailActivity> {

    /**
     * The view is handed both to the superclass constructor and to attachView; the callbacks below
     * all reach the screen through mView.
     */
    public AssociationDetailPresenter(AssociationDetailActivity mView) {
        super(mView);
        attachView(mView);
    }

    public void requestGroupList(Activity context, String groupId, String token) {
        // Calls the group-detail endpoint, and only the response's data part, not the whole
        // response, is handed to setGroupDetailInfo.
        addSubscription(apiService.requestGroupDetail(groupId, token),
                new ApiCallbackWithProgress<QueryAssociationDetailInfos>(context) {

                    @Override
                    public void onSuccess(QueryAssociationDetailInfos queryAssociationInfo) {
                        if (queryAssociationInfo != null && queryAssociationInfo.isOk()) {
                            mView.setGroupDetailInfo(queryAssociationInfo.getData());
                        } else {
                            // A null or not-ok response is routed through this callback's own
                            // onFailure, so it reaches the view by the same onError path as a
                            // network failure.
                            onFailure("服务器异常，请稍后重试！");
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


    public void applyjoin(String groupId, String token) {
        // Unlike requestGroupList, this passes mView as the context and false as the second
        // argument, so it needs no Activity from the caller.
        addSubscription(apiService.requestApplyJoin(groupId, token),
                new ApiCallbackWithProgress<JoinGroupStateInfo>(mView, false) {

                    @Override
                    public void onSuccess(JoinGroupStateInfo joinGroupStateInfo) {
                        if (joinGroupStateInfo != null && joinGroupStateInfo.isOk()) {
                            mView.setApplyJoin(joinGroupStateInfo.getData());
                        } else {
                            // Calls mView.onError directly, which ends the same way onFailure
                            // would.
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

    public void applyUnFollow(String groupId, String token) {
        addSubscription(apiService.requestUnJoyin(groupId, token),
                new ApiCallbackWithProgress<Object>(mView, false) {

                    @Override
                    public void onSuccess(Object s) {
                        // The raw response object goes to the view with no null or isOk check,
                        // unlike the other two requests.
                        mView.setApplyUnJoin(s);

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
}
