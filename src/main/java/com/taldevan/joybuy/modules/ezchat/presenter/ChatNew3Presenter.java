/*
 * Presenter that turns chat-screen actions into network calls on the inherited apiService and
 * sends each outcome back to the ChatNewView held in mView. Each public method builds one request,
 * registers it with addSubscription together with an anonymous callback, and maps success and
 * failure to a matching pair of view methods. Methods that take a parameter map convert it with
 * getRequestBody, and those that also take an Activity and isShow use ApiCallbackWithProgress
 * instead of ApiCallback. Extra values the server never sees, such as paths, ids, the deleted
 * message or the show-time flag, are captured by the callbacks and handed back unchanged so the
 * view can tie each response to the message it concerns.
 */
package com.taldevan.joybuy.modules.ezchat.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.chat.models.MyMessage;
import com.taldevan.joybuy.modules.ezchat.bean.AideInfoBean;
import com.taldevan.joybuy.modules.ezchat.bean.GroupInfoBean;
import com.taldevan.joybuy.modules.ezchat.moudel.GetNewMsgModel;
import com.taldevan.joybuy.modules.ezchat.moudel.SendMessageModel;
import com.taldevan.joybuy.modules.ezchat.moudel.UpLoadFileModel;
import com.taldevan.joybuy.modules.ezchat.view.ChatNewView;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.RobotModeBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.ChatDetailsBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.SendSuccessBean;

import java.util.Map;

import okhttp3.MultipartBody;

public class ChatNew3Presenter extends BasePresenter<ChatNewView> {

    /**
     * The view is both given to the BasePresenter constructor and passed to attachView; every
     * callback below reaches it only through mView.
     */
    public ChatNew3Presenter(ChatNewView mView) {
        super(mView);
        attachView(mView);
    }


    /**
     * 上传文件
     *
     * @param part
     * @param userId
     * @param type
     * @param path
     * @param Uuid
     * @param deleted
     * @param shouTime
     * @param id
     */
    public void upLoadFile(MultipartBody.Part part, String userId, int type, final String path, final Long Uuid, final MyMessage deleted, final Boolean shouTime, final Long id) {
        // Only part, userId and type are sent to the server. path, Uuid, deleted, shouTime and id
        // are captured by the callback and returned to the view with the result, so several
        // uploads can be in flight and each response still names its own local message.
        addSubscription(apiService.upLoadFiles(part, userId, type), new ApiCallback<UpLoadFileModel>() {
            @Override
            public void onSuccess(UpLoadFileModel model) {
                try {
                    // The success path hands the parsed UpLoadFileModel to the view together with
                    // the same type and echoed values that went in.
                    mView.getUploadFileDataSuccess(model, type, path, Uuid, deleted, shouTime, id);

                } catch (Exception e) {
                    // An exception thrown by the view is printed and swallowed here, so it never
                    // leaves the callback; the same pattern guards the view calls throughout this
                    // class.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                try {
                    // On failure the view first gets the echoed values through
                    // getUploadFileDataFinish, so it can settle that message's state, and only
                    // then the error text through getDataFail.
                    mView.getUploadFileDataFinish(type, path, Uuid, deleted, shouTime, id);
                    mView.getDataFail(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // onFinish is empty in every callback in this class, so nothing runs at presenter
            // level after success or failure.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 发送失败的消息进行重新发送
     *
     * @param part
     * @param userId
     * @param type
     */
    public void reUpLoadFile(final MyMessage message, MultipartBody.Part part, String userId, int type) {
        // Resend path for a message whose earlier upload failed: it calls the same upLoadFiles
        // endpoint as upLoadFile, but echoes the whole MyMessage instead of separate fields, so
        // the view updates that exact message.
        addSubscription(apiService.upLoadFiles(part, userId, type), new ApiCallback<UpLoadFileModel>() {
            @Override
            public void onSuccess(UpLoadFileModel model) {
                try {
                    mView.reUploadFileDataSuccess(model, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Unlike the other failure branches, this view call has no try/catch around it, so
                // an exception from reUploadFileFail is not caught here.
                mView.reUploadFileFail(msg, message);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 发消息
     *
     * @param userId
     * @param robotId
     * @param SendTime
     * @param content
     * @param msgtype
     */
    public void sendMessage(String userId, String robotId, final float SendTime, final Long id, String content,
                            final int msgtype, final MyMessage deleted, final Boolean shouTime, String extraContent, String extraType) {
        // id, content and msgtype go to the server together with extraContent and extraType.
        // SendTime, deleted and shouTime are only echoed, and the two extra fields are not passed
        // back to the view on either path.
        addSubscription(apiService.sendMessage(userId, robotId, id, content, msgtype, extraContent, extraType), new ApiCallback<SendMessageModel>() {
            @Override
            public void onSuccess(SendMessageModel model) {
                try {
                    // Besides the server model, the view receives the content and type it sent, so
                    // it can render the confirmed message without keeping its own copy.
                    mView.getSendMsgDataSuccess(model, SendTime, id, content, msgtype, deleted, shouTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                try {
                    // The view marks the message as failed before it receives the error text, the
                    // same order as in upLoadFile.
                    mView.getSendMsgFail(SendTime, id, content, msgtype, deleted, shouTime);
                    mView.getDataFail(msg);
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
     * 发送信息
     *
     * @param param
     * @param SendTime
     * @param id
     * @param msgtype
     * @param shouTime
     */
    public void sendMyMessage(Map<String, String> param, final float SendTime, final Long id, final String content,
                              final int msgtype, final MyMessage deleted, final Boolean shouTime) {
        // The request body is built from the param map alone; content is not added to it here and
        // is used only as an echoed value for the view.
        addSubscription(apiService.requestSendMessage(getRequestBody(param)), new ApiCallback<SendSuccessBean>() {
            @Override
            public void onSuccess(SendSuccessBean model) {
                try {
                    // showSendMessageSuccess receives a SendSuccessBean, not the SendMessageModel
                    // that sendMessage passes to getSendMsgDataSuccess.
                    mView.showSendMessageSuccess(model, SendTime, id, content, msgtype, deleted, shouTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.getSendMsgFail(SendTime, id, content, msgtype, deleted, shouTime);

                    // A null message still marks the send as failed through getSendMsgFail, but
                    // skips getDataFail, so no error text reaches the view. sendMyMessage is the
                    // only method here that checks for null.
                    if (msg != null) {
                        mView.getDataFail(msg);
                    }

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
     * 获取信息
     *
     * @param userid
     * @param robotid
     * @param nimeTime
     */
    public void getNewMsg(String userid, String robotid, String nimeTime) {
        // The three strings are passed to getNewMessage in the order userid, robotid, nimeTime.
        // Failure goes to the shared getDataFail rather than a method for this request.
        addSubscription(apiService.getNewMessage(userid, robotid, nimeTime), new ApiCallback<GetNewMsgModel>() {
            @Override
            public void onSuccess(GetNewMsgModel model) {
                try {
                    mView.getNewMsgDataSucdess(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.getDataFail(msg);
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
     * 首次进入获取最新信息
     *
     * @param activity
     * @param param
     * @param isShow
     */
    public void getNewMassages(Activity activity, Map<String, String> param, Boolean isShow) {

        // getNewMassages and getHistoryMassages call the same requestChatDetails endpoint with the
        // same body conversion. The only difference is the view methods that receive the result:
        // this one uses showDetialsData and getDataFail. activity and isShow are forwarded
        // unchanged to ApiCallbackWithProgress.
        addSubscription(apiService.requestChatDetails(getRequestBody(param)), new ApiCallbackWithProgress<ChatDetailsBean>(activity, isShow) {
            @Override
            public void onSuccess(ChatDetailsBean model) {
                try {
                    mView.showDetialsData(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.getDataFail(msg);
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
     * 获取历史信息
     *
     * @param activity
     * @param param
     * @param isShow
     */
    public void getHistoryMassages(Activity activity, Map<String, String> param, Boolean isShow) {

        // History results and history failures go to their own view methods, so a failed history
        // load does not use the generic getDataFail used by the initial load.
        addSubscription(apiService.requestChatDetails(getRequestBody(param)), new ApiCallbackWithProgress<ChatDetailsBean>(activity, isShow) {
            @Override
            public void onSuccess(ChatDetailsBean model) {
                try {
                    mView.showHistoryDetialsData(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.getHistoryDataFail(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

            }
        });

    }


    //判断用户认证信息是否过期
    public void getToken(String refreshToken, String userid) {

        // The literal string "refreshToken" is passed as the first argument, ahead of the caller's
        // token and user id.
        addSubscription(apiService.getToken("refreshToken", refreshToken, userid), new ApiCallback<ResultInfo>() {
            @Override
            public void onSuccess(ResultInfo model) {
                // Transport success alone does not count. Only code 0 reaches
                // onGetTokenInfoSuccess; any other code, for example 1, sends the server's message
                // to onFailureGetToken. A failed call goes to getDataFail instead.
                if (model.getCode() == 0) {
                    try {
                        mView.onGetTokenInfoSuccess(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        mView.onFailureGetToken(model.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.getDataFail(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    public void getRobotMode(Activity activity, Map<String, String> param, Boolean isShow) {

        // The whole BaseHttpBean envelope goes to the view without any code check, unlike
        // getToken, so the view must read the result code itself.
        addSubscription(apiService.requestgetRobotmode(getRequestBody(param)), new ApiCallbackWithProgress<BaseHttpBean<RobotModeBean>>(activity, isShow) {
            @Override
            public void onSuccess(BaseHttpBean<RobotModeBean> model) {

                try {
                    mView.showGetRobotModeData(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.getRobotModeFail(msg);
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
     * 剪刀手副手
     *
     * @param activity
     * @param param
     * @param isShow
     */
    public void enterAideMode(Activity activity, Map<String, String> param, Boolean isShow) {

        // Same request body and response type as getRobotMode, but sent to requestEnterRobotMode,
        // with separate success and failure methods on the view.
        addSubscription(apiService.requestEnterRobotMode(getRequestBody(param)), new ApiCallbackWithProgress<BaseHttpBean<RobotModeBean>>(activity, isShow) {
            @Override
            public void onSuccess(BaseHttpBean<RobotModeBean> model) {
                try {
                    mView.showEnterRobotModeData(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.enterRobotModeFail(msg);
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
     * 退出
     *
     * @param activity
     * @param param
     * @param isShow
     */
    public void quiteAideMode(Activity activity, Map<String, String> param, Boolean isShow) {
        // The response payload is typed as Object, so the view gets only the envelope; failure
        // goes to the shared getDataFail.
        addSubscription(apiService.requestQuitRobotMode(getRequestBody(param)), new ApiCallbackWithProgress<BaseHttpBean<Object>>(activity, isShow) {
            @Override
            public void onSuccess(BaseHttpBean<Object> model) {
                try {
                    mView.showQuitAide(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.getDataFail(msg);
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
     * 查看进入机器人的权限
     *
     * @param activity
     * @param param
     * @param isShow
     */
    public void getAuthority(Activity activity, Map<String, String> param, Boolean isShow) {
        // A raw BaseHttpBean is used here, so no payload type is fixed for this response.
        addSubscription(apiService.requestgetAuthority(getRequestBody(param)), new ApiCallbackWithProgress<BaseHttpBean>(activity, isShow) {
            @Override
            public void onSuccess(BaseHttpBean model) {
                try {
                    mView.showGetAuthority(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.getDataFail(msg);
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
     * 展示剪刀手与副手内容
     *
     * @param activity
     * @param param
     * @param isShow
     */
    public void getRobotInfos(Activity activity, Map<String, String> param, Boolean isShow, int Type) {

        // Type is not part of the request; it is captured and returned with the result. If two
        // calls with Type 1 and Type 2 are in flight, each response still reaches
        // showGetRobotInfos with its own Type.
        addSubscription(apiService.requestGetRobotInfos(getRequestBody(param)), new ApiCallbackWithProgress<AideInfoBean>(activity, isShow) {
            @Override
            public void onSuccess(AideInfoBean model) {
                try {
                    mView.showGetRobotInfos(model, Type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.getRobotInfosFail(msg);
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
     * 获取群里成员
     *
     * @param activity
     * @param param
     * @param isShow
     */
    public void getGroupInfos(Activity activity, Map<String, String> param, Boolean isShow) {
        // Success and failure each go to their own group-info methods on the view.
        addSubscription(apiService.requestGetGroupInfos(getRequestBody(param)), new ApiCallbackWithProgress<GroupInfoBean>(activity, isShow) {
            @Override
            public void onSuccess(GroupInfoBean model) {
                try {
                    mView.showGetGroupInfos(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.getGroupInfosFail(msg);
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
     * 接入或者关闭当前用户的会话
     *
     * @param activity
     * @param model
     * @param isShow
     */
    public void requestDealAppUserQuestion(Activity activity, Map<String, String> model, Boolean isShow, MyMessage deleMsg) {
        // The map parameter is named model, and inside onSuccess the response parameter, also
        // named model, hides it, so there model means the server reply. deleMsg is echoed only on
        // success; the failure path passes just the error text.
        addSubscription(apiService.requestDealAppUserQuestion(getRequestBody(model)), new ApiCallbackWithProgress<BaseHttpBean>(activity, isShow) {
            @Override
            public void onSuccess(BaseHttpBean model) {
                try {
                    mView.showDealWithUserQuestionSuccess(model, deleMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                try {
                    mView.dealWihtUserQuestionFail(msg);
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
