/*
 * Uploads files for a group send and submits the group send task, as two separate requests.
 * requestUploadGroupFile posts the multipart list with a file type, and only a reply code of 200
 * passes the list of UpFriendCircleBean on to the view. requestSendGroupsTask posts a map body,
 * with a progress callback built from the activity and isShow. Both methods report any failure,
 * whether a server code or a transport error, through failedUpLoadGroupFile.
 */
package com.taldevan.joybuy.modules.ezchat.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.ezchat.bean.UpFriendCircleBean;
import com.taldevan.joybuy.modules.ezchat.view.PostGroupView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PostGroupPresenter extends BasePresenter<PostGroupView> {
    /**
     * Gives the view to the base presenter through both super and attachView; the callbacks report
     * through mView.
     */
    public PostGroupPresenter(PostGroupView baseView) {
        super(baseView);
        attachView(baseView);
    }

    /**
     * 上传群发文件
     */

    public void requestUploadGroupFile(List<MultipartBody.Part> multipart, int fileType) {
        // Shares the friend circle upload endpoint with the share and private group presenters in
        // this package. Here the reply code is checked before the view is told the upload
        // succeeded.
        addSubscription(apiService.requestUploadFrientCircle(multipart, fileType),
                new ApiCallback<BaseHttpBean<List<UpFriendCircleBean>>>() {
                    @Override
                    public void onSuccess(BaseHttpBean<List<UpFriendCircleBean>> beans) {
                        try {
                            // 200 is the only accepted code. For example, a reply with code 500
                            // sends beans.getMessage() to failedUpLoadGroupFile and never reaches
                            // the success callback.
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
     * 上传任务给系统
     */
    public void requestSendGroupsTask(Activity activity, Map<String, String> jsonMap, boolean isShow) {
        // Submits the group task from a map body. successSendGroupTask gets no arguments, so any
        // details in the reply are not passed on.
        addSubscription(apiService.requestSendGroupsTask(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<BaseHttpBean>(activity, isShow) {
                    @Override
                    public void onSuccess(BaseHttpBean model) {
                        try {
                            if (model.getCode() == 200) {
                                mView.successSendGroupTask();
                            } else {
                                // A rejected task uses the upload failure callback, so from that
                                // callback alone the view cannot tell which of the two requests
                                // failed.
                                mView.failedUpLoadGroupFile(model.getMessage());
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
}
