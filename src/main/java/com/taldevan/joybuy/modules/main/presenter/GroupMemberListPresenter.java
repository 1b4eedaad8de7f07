/*
 * Loads the member list of one group for GroupMemberListActivity, with progress shown through the
 * activity itself. An ok response has its data passed to setGroupMember; a null or not-ok response
 * and any transport failure produce only a toast with no call to the activity.
 */
package com.taldevan.joybuy.modules.main.presenter;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.GroupMemberListInfo;
import com.taldevan.joybuy.modules.main.ui.acitivity.GroupMemberListActivity;
import com.taldevan.joybuy.utii.ToastUtil;

public class GroupMemberListPresenter extends BasePresenter<GroupMemberListActivity> {
    public GroupMemberListPresenter(GroupMemberListActivity mView) {
        super(mView);
        attachView(mView);
    }

    /**
     * 获取成员列表
     */
    public void requestGroupMemberList(String groupId, String token) {
        addSubscription(apiService.requestGroupMemberList(groupId,token),
                new ApiCallbackWithProgress<GroupMemberListInfo>(mView) {

                    @Override
                    public void onSuccess(GroupMemberListInfo info) {
                        if (info != null && info.isOk()) {
                            mView.setGroupMember(info.getData());
                        } else {
                            // Goes through onFailure so both failure kinds share the one toast
                            // path.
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
