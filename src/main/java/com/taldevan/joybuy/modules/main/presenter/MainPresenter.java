/*
 * Runs the main screen's network calls. Each public method builds one request from apiService,
 * registers it with addSubscription together with an inline callback, and passes the decoded reply
 * to one MainView method. The callbacks share only mView and apiService from BasePresenter, and no
 * method needs another to have run first. Most replies are typed beans accepted on code 200.
 * getInviteCode, toPost and toInvite instead read a raw ResponseBody as JSON. Depending on the
 * method, a null reply is either reported with the fixed server-error text or dropped without
 * telling the view, and onFinish is empty in every callback.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.modules.main.bean.ImageInfo;
import com.taldevan.joybuy.modules.main.bean.InviteInfo;
import com.taldevan.joybuy.modules.main.bean.PatternInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.TaskInfo;
import com.taldevan.joybuy.modules.main.bean.UpdateInfo;
import com.taldevan.joybuy.modules.main.bean.UserInfo;
import com.taldevan.joybuy.modules.main.bean.WechatInfo;
import com.taldevan.joybuy.modules.main.view.MainView;
import com.talromex.commonlibrary.utils.TextUtils;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView view) {
        super(view);
        // The same view goes to both super and attachView, and the callbacks below reach it as
        // mView.
        attachView(view);
    }

    /**
     * 获取apk更新地址
     */
    public void checkApkUpdate() {
        // A null bean still gets an answer to the view, the fixed server-error text, so the screen
        // is not left waiting. A non-200 code passes the server's own message through to onError.
        addSubscription(apiService.appUpdate(), new ApiCallback<UpdateInfo>() {
            @Override
            public void onSuccess(final UpdateInfo info) {
                if (info == null) {
                    mView.onError("服务器异常，请稍后重试！");
                    return;
                }
                if (info.getCode() == 200) {
                    mView.successGetUpdate(info);
                } else {
                    mView.onError(info.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void getToken(String refresh_token, String grant_type) {
        // The first argument is always the literal refreshToken, whatever the caller passes.
        // Unlike the other calls here, success means code 0 rather than 200.
        addSubscription(apiService.getToken("refreshToken", refresh_token, grant_type),
                new ApiCallback<ResultInfo>() {
                    @Override
                    public void onSuccess(ResultInfo obj) {
                        if (obj == null) {
                            mView.onError("服务器异常，请稍后重试！");
                            return;
                        }
                        if (obj.getCode() == 0) {
                            mView.onGetTokenInfoSuccess(obj);
                        } else {
                            // A non-zero code goes to onFailureGetToken rather than onError. This
                            // keeps a refused refresh apart from transport failures, which still
                            // reach onError.
                            mView.onFailureGetToken(obj.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 获取样式更新
     */
    public void updatePattern() {
        addSubscription(apiService.updatePattern(),
                new ApiCallback<PatternInfo>() {
                    @Override
                    public void onSuccess(PatternInfo obj) {
                        // Pattern updates are silent. A null bean, a non-200 code and a transport
                        // failure all leave the view untouched.
                        if (obj == null) return;
                        if (obj.getCode() == 200) {
                            mView.successUpdatePattern(obj);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取邀请码
     *
     * @param token
     */
    public void getInviteCode(String token) {
        addSubscription(apiService.getInviteCode(token),
                new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody obj) {
                        if (obj == null) return;
                        try {
                            // string() reads the whole body once. optInt returns 0 when code is
                            // missing, so a body without a code falls to the error branch.
                            JSONObject jsonObject = new JSONObject(obj.string());
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                // The cast fails if "data" is not a string; the view then gets the
                                // generic error text.
                                String data = (String) jsonObject.opt("data");
                                mView.successGetInviteCode(data);
                            } else {
                                // opt returns null when msg is absent, so the view can receive a
                                // null message here.
                                mView.onError((String) jsonObject.opt("msg"));
                            }
                        } catch (Exception e) {
                            // Any failure reading or parsing the body ends here, including a
                            // thrown cast.
                            e.printStackTrace();
                            mView.onError("服务器异常，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void getUserInfo(String token) {
        addSubscription(apiService.getUserInfo(token),
                new ApiCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo obj) {
                        // A null bean is dropped without telling the view.
                        if (obj == null) return;
                        if (obj.getCode() == 200) {
                            mView.successGetUserInfo(obj);
                        } else if (obj.getCode() == 401) {
                            // A 401 asks the view to refresh its token instead of showing an
                            // error. Nothing in this method repeats the request afterwards.
                            mView.toUpdateToken();
                        } else {
                            mView.onError(obj.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void getTask(String token) {
        addSubscription(apiService.getTask(token),
                new ApiCallback<TaskInfo>() {
                    @Override
                    public void onSuccess(TaskInfo obj) {
                        // The handling is the same as for getUserInfo, except that there is no 401
                        // branch: any non-200 code shows getMsg.
                        if (obj == null) return;
                        if (obj.getCode() == 200) {
                            mView.successGetTask(obj);
                        } else {
                            mView.onError(obj.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 上传图片
     *
     * @param map
     * @param token
     */
    public void toUploadPostImg(Map<String, RequestBody> map, String token) {
        addSubscription(apiService.toUploadPostImg(map, token),
                new ApiCallback<ImageInfo>() {
                    @Override
                    public void onSuccess(ImageInfo obj) {
                        if (obj == null) return;
                        // This reply is judged by getResult, not getCode as in the other calls.
                        if (obj.getResult() == 200) {
                            mView.successUploadImage(obj);
                        } else {
                            mView.onError(obj.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 发布
     *
     * @param Authorization
     * @param boxId
     * @param title
     * @param postType
     * @param msg
     * @param imgs
     */
    public void toPost(String Authorization, long boxId, String title,
                       String postType, String msg, String imgs,
                       String images, String videoUrl) {
        // A non-200 code or a body that fails to parse calls failurePost with no message.
        addSubscription(apiService.toPost(Authorization, boxId, title, postType, msg, imgs, images, videoUrl),
                new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody obj) {
                        if (obj == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(obj.string());
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                mView.successPost();
                            } else {
                                mView.failurePost();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.failurePost();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A transport failure goes to onError with its message, not to
                        // failurePost.
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 查询是否填写邀请码
     *
     * @param token
     */
    public void getInvite(String token) {
        addSubscription(apiService.getInvite(token),
                new ApiCallback<InviteInfo>() {
                    @Override
                    public void onSuccess(InviteInfo obj) {
                        if (obj == null) return;
                        if (obj.getCode() == 200) {
                            mView.successGetInvite(obj);
                        } else {
                            // Every non-200 code becomes failureGetInvite with no message, and a
                            // null bean is dropped.
                            mView.failureGetInvite();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 填写邀请码
     *
     * @param token
     * @param code
     */
    public void toInvite(String token, String code) {
        addSubscription(apiService.toInvite(token, code),
                new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody obj) {
                        if (obj == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(obj.string());
                            // This local code is the reply's status and hides the method's code
                            // parameter, which only built the request.
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                // The JSON handling matches getInviteCode: a non-string data fails
                                // the cast and the catch shows the generic text.
                                String data = (String) jsonObject.opt("data");
                                mView.successInvite(data);
                            } else {
                                mView.onError((String) jsonObject.opt("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.onError("服务器异常，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 查询是否绑定wx
     *
     * @param Authorization
     */
    public void getBindWechat(String Authorization) {
        addSubscription(apiService.getBindWechat(Authorization),
                new ApiCallback<WechatInfo>() {
                    @Override
                    public void onSuccess(WechatInfo obj) {
                        if (obj == null) return;
                        if (obj.getCode() == 200) {
                            // Even a 200 reply splits in two. A non-empty wxNumber goes to
                            // successGetBindWechat, and an empty one goes to failureGetBindWechat
                            // with the same bean.
                            if (!TextUtils.isEmpty(obj.getData().getWxNumber())) {
                                mView.successGetBindWechat(obj);
                            } else {
                                mView.failureGetBindWechat(obj);
                            }
                        } else {
                            // Only a non-200 code reaches onError, with the bean's getMsg.
                            mView.onError(obj.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 绑定wx
     *
     * @param Authorization
     * @param OfficialAccount
     */
    public void toBindWechat(String Authorization, String OfficialAccount) {
        addSubscription(apiService.toBindWechat(Authorization, OfficialAccount),
                new ApiCallback<WechatInfo>() {
                    @Override
                    public void onSuccess(WechatInfo obj) {
                        if (obj == null) return;
                        if (obj.getCode() == 200) {
                            mView.successToBindWechat(obj);
                        } else {
                            // A non-200 code hands the whole bean to failureToBindWechat instead
                            // of a message string.
                            mView.failureToBindWechat(obj);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取商品操作信息
     *
     * @param activity
     * @param token
     * @param uid
     * @param operation
     */
    public void toGetGoodsAction(final Activity activity, String token, String uid, int operation) {
        // The request goes through toGetGoodsAction3 with operation passed as the raw int, and the
        // callback shows progress bound to the given activity.
        addSubscription(apiService.toGetGoodsAction3(token, uid, operation),
                new ApiCallbackWithProgress<GoodsActionInfo>(activity, true) {
                    @Override
                    public void onSuccess(GoodsActionInfo info) {
                        if (info == null) {
                            return;
                        }
                        // The view call is wrapped, so an exception thrown inside the view is
                        // printed and swallowed instead of escaping the callback.
                        try {
                            if (info.getCode() == 200) {
                                mView.successToGetGoodsAction(info);
                            } else {
                                mView.onError(info.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The same guard applies to failures: an exception from onError is
                        // printed, not rethrown.
                        try {
                            mView.onError(msg);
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
