/*
 * Supports the group chat screen with two requests: fetching the robot message pushes for a group
 * and applying to join it. Both bind the progress callback to the activity itself. A null or
 * not-ok response is passed to the callback's own onFailure, so in every failure case the user
 * sees only a toast and the activity gets no error callback.
 */
package com.taldevan.joybuy.modules.main.presenter;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.GroupChatInfo;
import com.taldevan.joybuy.modules.main.bean.JoinGroupStateInfo;
import com.taldevan.joybuy.modules.main.ui.acitivity.GroupChartActivity;
import com.taldevan.joybuy.utii.ToastUtil;

public class GroupChartPresenter extends BasePresenter<GroupChartActivity> {
    public GroupChartPresenter(GroupChartActivity mView) {
        super(mView);
        attachView(mView);
    }

    /**
     * 获取赋能推送
     */
    public void requestRobotMsgAction(String groupId) {
        addSubscription(apiService.requestRobotMsgAction(groupId),
                new ApiCallbackWithProgress<GroupChatInfo>(mView) {
                    @Override
                    public void onSuccess(GroupChatInfo info) {
                        if (info != null && info.isOk()) {
                            // Only the data part of an ok response reaches the activity.
                            mView.setRobotMsgAction(info.getData());
                        } else {
                            onFailure("服务器异常，请稍后重试！");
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

    public void applyjoin(String groupId, String openfire) {
        // The openfire value is passed as the second argument of requestApplyJoin.
        addSubscription(apiService.requestApplyJoin(groupId, openfire),
                new ApiCallbackWithProgress<JoinGroupStateInfo>(mView) {

                    @Override
                    public void onSuccess(JoinGroupStateInfo joinGroupStateInfo) {
                        if (joinGroupStateInfo != null && joinGroupStateInfo.isOk()) {
                            // An ok response hands only its data to setApplyJoin.
                            mView.setApplyJoin(joinGroupStateInfo.getData());
                        } else {
                            // Reuses onFailure so a bad response and a network error look the same
                            // to the user.
                            onFailure("服务器异常，请稍后重试！");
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
