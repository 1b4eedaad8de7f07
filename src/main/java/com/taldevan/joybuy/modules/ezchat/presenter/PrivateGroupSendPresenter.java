/*
 * Uploads files for a private group and starts a one-step push task to that group.
 * requestUploadGroupFile uses the shared friend circle upload endpoint and passes the file list on
 * only when the reply code is 200. requestPrivateGroupSendTask posts a map body with a progress
 * callback built from the activity and isShow. Each method has its own pair of success and failure
 * view callbacks, and the failure callback receives both non-200 replies and transport errors.
 */
package com.taldevan.joybuy.modules.ezchat.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.ezchat.bean.UpFriendCircleBean;
import com.taldevan.joybuy.modules.ezchat.view.GroupSendView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PrivateGroupSendPresenter extends BasePresenter<GroupSendView> {
    /**
     * Gives the view to the base presenter through both super and attachView; the callbacks report
     * through mView.
     */
    public PrivateGroupSendPresenter(GroupSendView baseView) {
        super(baseView);
        attachView(baseView);
    }

    /**
     * 上传群发文件
     */
    public void requestUploadGroupFile(List<MultipartBody.Part> multipart, int fileType) {
        // The upload reply is checked here, so successUpLoadGroupFile only ever receives data from
        // a reply with code 200.
        addSubscription(apiService.requestUploadFrientCircle(multipart, fileType),
                new ApiCallback<BaseHttpBean<List<UpFriendCircleBean>>>() {
                    @Override
                    public void onSuccess(BaseHttpBean<List<UpFriendCircleBean>> beans) {
                        try {
                            if (beans.getCode() == 200) {
                                mView.successUpLoadGroupFile(beans.getData());
                            } else {
                                mView.failedUpLoadGroupFile(beans.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        try {
                            mView.failedUpLoadGroupFile(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 私有群一键推送任务
     */
    public void requestPrivateGroupSendTask(Activity activity, Map<String, String> jsonMap, boolean isShow){
        // Submits the push task. Unlike in PostGroupPresenter, failures here go to a task-specific
        // callback rather than to the upload failure callback.
        addSubscription(apiService.requestPrivateGroupSendTask(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<BaseHttpBean>(activity, isShow){
                    @Override
                    public void onSuccess(BaseHttpBean model) {
                        try {
                            // Only code 200 counts as success, and successPrivateGroupSendTask
                            // gets no arguments. Any other code, for example 500, passes the
                            // server message to failedPrivateGroupSendTask.
                            if(model.getCode() == 200){
                                mView.successPrivateGroupSendTask();
                            }else{
                                mView.failedPrivateGroupSendTask(model.getMessage());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        try {
                            mView.failedPrivateGroupSendTask(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
