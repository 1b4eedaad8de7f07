/*
 * Uploads files and publishes a post to a shared circle, as two separate requests.
 * requestUploadFrientCircle checks for reply code 200 before passing the uploaded file list to the
 * view. requestSendFriendCircleTask posts a map body and passes the raw reply to the view without
 * checking it here.
 */
package com.taldevan.joybuy.modules.ezchat.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.ezchat.bean.UpFriendCircleBean;
import com.taldevan.joybuy.modules.ezchat.view.PostShareView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PostSharePresenter extends BasePresenter<PostShareView> {
    public PostSharePresenter(PostShareView baseView) {
        // Gives the view to the base presenter through both super and attachView; the callbacks
        // report through mView.
        super(baseView);
        attachView(baseView);
    }

    /**
     * 上传文件到服务器
     */
    public void requestUploadFrientCircle(List<MultipartBody.Part> multipart, int fileType) {
        // Posts every multipart part in one request, along with fileType. Both a non-200 reply and
        // a transport error end in failedUpLoadFriendCilcle.
        addSubscription(apiService.requestUploadFrientCircle(multipart, fileType),
                new ApiCallback<BaseHttpBean<List<UpFriendCircleBean>>>() {
                    @Override
                    public void onSuccess(BaseHttpBean<List<UpFriendCircleBean>> beans) {
                        try {
                            // Code 200 is the only success. For example, code 400 passes
                            // beans.getMessage() to the failure callback instead of the data.
                            if (beans.getCode() == 200) {
                                mView.successUpLoadFriendCilcle(beans.getData());
                            } else {
                                mView.failedUpLoadFriendCilcle(beans.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        try {
                            mView.failedUpLoadFriendCilcle(msg);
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
     * 圈子分享内发布消息
     */
    public void requestSendFriendCircleTask(Activity activity, Map<String, String> jsonMap, Boolean isShow) {
        // Unlike the upload, this success path does not check the code. The whole BaseHttpBean
        // goes to successSendFriendCircleTask, so the view must decide whether the server accepted
        // the post.
        addSubscription(apiService.requestSendFriendCircleTask(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<BaseHttpBean>(activity, isShow) {
                    @Override
                    public void onSuccess(BaseHttpBean model) {
                        try {
                            mView.successSendFriendCircleTask(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        try {
                            mView.failedSendFriendCircleTask(msg);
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
