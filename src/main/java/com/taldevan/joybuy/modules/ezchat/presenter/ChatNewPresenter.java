/*
 * Sends the chat screen's requests to the server and reports each outcome back to the attached
 * ChatNewView. Each public method builds one call on apiService and passes it to addSubscription
 * together with an anonymous callback. Map-based methods turn their map into a body with
 * getRequestBody first, and the methods that take an Activity use ApiCallbackWithProgress with
 * that activity and the isShow flag. Many callbacks pass the caller's own arguments (type,
 * content, send code, the local MyMessage, the show-time flag) back to the view unchanged, so the
 * view can match a reply to the message it sent. Most view calls sit in a try/catch that only
 * prints the stack trace, and every onFinish hook is empty.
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
import com.taldevan.joybuy.modules.main.bean.GroupMemberListInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.RobotModeBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.ChatDetailsBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.SendSuccessBean;

import java.util.Map;

import okhttp3.MultipartBody;

public class ChatNewPresenter extends BasePresenter<ChatNewView> {
    /**
     * Gives the view to the base presenter twice, through the super constructor and through
     * attachView; the callbacks below then report through mView.
     */
    public ChatNewPresenter(ChatNewView baseView) {
        super(baseView);
        attachView(baseView);
    }

    /**
     * 上传文件到服务器
     */
    public void upLoadFile(MultipartBody.Part file, String msgId, int type, String content, Long svrCrtTime, MyMessage message, Boolean
            shouTime, Long sendCode) {
        // Uploads one multipart file tagged with msgId and type. Only those three values go to the
        // server; content, svrCrtTime, message, shouTime and sendCode are held by the callback and
        // passed back to the view on both outcomes, so the view can finish the pending message the
        // file belongs to.
        addSubscription(apiService.upLoadFiles(file, msgId, type), new ApiCallback<UpLoadFileModel>() {
            @Override
            public void onSuccess(UpLoadFileModel model) {
                try {
                    // Passes the upload result together with the unchanged send details, so the
                    // view has both the server's file data and the message it was sent for.
                    mView.getUploadFileDataSuccess(model, type, content, svrCrtTime, message, shouTime, sendCode);
                } catch (Exception e) {
                    // A view that throws here is only logged, so the exception does not leave the
                    // callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                try {
                    // The pending-message callback runs before the error text is reported. Both
                    // calls share one try block, so if getUploadFileDataFinish throws, getDataFail
                    // is skipped.
                    mView.getUploadFileDataFinish(type, content, svrCrtTime, message, shouTime, sendCode);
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
     * 重新上传文件
     */
    public void reUpLoadFile(MyMessage message, MultipartBody.Part url, String msgId, int type) {
        // Sends a file again through the same upload endpoint as upLoadFile. Results go to the
        // reUpload callbacks along with the existing MyMessage, so the view updates that message.
        addSubscription(apiService.upLoadFiles(url, msgId, type), new ApiCallback<UpLoadFileModel>() {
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
                // This call has no try/catch around it, so an exception from the view leaves
                // onFailure.
                mView.reUploadFileFail(msg, message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 发送消息
     */
    public void sendMessage(String senderId, String receiverId, float voiceTime, Long sendCode, String message, int messageType
            , MyMessage myMessage, Boolean shouTime, String groupId, String mentionId) {
        // Sends a message with its fields as separate request arguments: sender, receiver, send
        // code, text, type, group and mention. voiceTime, myMessage and shouTime are not sent; the
        // callback only passes them back to the view.
        addSubscription(apiService.sendMessage(senderId, receiverId, sendCode, message, messageType, groupId, mentionId),
                new ApiCallback<SendMessageModel>() {
                    @Override
                    public void onSuccess(SendMessageModel model) {
                        try {
                            // The send code and local message come back with the server model, so
                            // the view can replace the pending entry with the sent one.
                            mView.getSendMsgDataSuccess(model, voiceTime, sendCode, message, messageType, myMessage, shouTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        try {
                            // The failed send is marked first, then the error text is shown. Both
                            // are in one try block, so an exception in the first call skips the
                            // second.
                            mView.getSendMsgFail(voiceTime, sendCode, message, messageType, myMessage, shouTime);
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

    public void sendMyMessage(Map<String, String> request, float voiceTime, Long sendCode, String content, int typeMsg, MyMessage
            oldMessage, Boolean shouTime) {
        // Variant of sending driven by a map: getRequestBody turns the request map into the body,
        // and the reply is a SendSuccessBean. oldMessage is the local message being sent, and it
        // is passed back to the view unchanged.
        addSubscription(apiService.requestSendMessage(getRequestBody(request)),
                new ApiCallback<SendSuccessBean>() {
                    @Override
                    public void onSuccess(SendSuccessBean model) {
                        try {
                            mView.showSendMessageSuccess(model, voiceTime, sendCode, content, typeMsg, oldMessage, shouTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        try {
                            mView.getSendMsgFail(voiceTime, sendCode, content, typeMsg, oldMessage, shouTime);
                            // A null message skips getDataFail. The view still marks the send as
                            // failed but is given no error text.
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

    public void sendMyMessageAtWid(Map<String, String> request, float voiceTime, Long sendCode, String content, int typeMsg, MyMessage
            oldMessage, Boolean shouTime, String atUserId) {
        // Uses the same endpoint, body building and view callbacks as sendMyMessage, including the
        // null check on the failure text.
        addSubscription(apiService.requestSendMessage(getRequestBody(request)),
                new ApiCallback<SendSuccessBean>() {
                    @Override
                    public void onSuccess(SendSuccessBean model) {
                        try {
                            mView.showSendMessageSuccess(model, voiceTime, sendCode, content, typeMsg, oldMessage, shouTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        try {
                            mView.getSendMsgFail(voiceTime, sendCode, content, typeMsg, oldMessage, shouTime);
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
     * 拉取新消息
     */
    public void getNewMsg(String sendUserId, String msgId, String userCode) {
        // Fetches new messages for sendUserId, sending msgId and userCode with the request. The
        // GetNewMsgModel goes to the view as a whole, and errors go to the shared getDataFail.
        addSubscription(apiService.getNewMessage(sendUserId, msgId, userCode), new ApiCallback<GetNewMsgModel>() {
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
     * 获取聊天新消息
     */
    public void getNewMassages(Activity activity, Map<String, String> jsonMap, Boolean isShow) {
        // Calls the same requestChatDetails endpoint as getHistoryMassages. The two differ only in
        // their view callbacks, so the contents of jsonMap decide which messages the server
        // returns.
        addSubscription(apiService.requestChatDetails(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<ChatDetailsBean>(activity, isShow) {
                    @Override
                    public void onSuccess(ChatDetailsBean model) {
                        try {
                            // Newly fetched details go to showDetialsData, kept apart from the
                            // history path so the view can place them differently.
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
     * 获取聊天历史记录
     */
    public void getHistoryMassages(Activity activity, Map<String, String> jsonMap, Boolean isShow) {
        // Uses the same request as getNewMassages, but results go to showHistoryDetialsData and
        // errors to getHistoryDataFail rather than the shared getDataFail.
        addSubscription(apiService.requestChatDetails(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<ChatDetailsBean>(activity, isShow) {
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

    /**
     * 获取新的Token
     */
    public void getToken(String sendUserId, String msgId) {
        // Sends the fixed action "refreshToken" with sendUserId and msgId. A transport success is
        // not enough on its own: the result code inside ResultInfo decides which view callback
        // runs.
        addSubscription(apiService.getToken("refreshToken", sendUserId, msgId), new ApiCallback<ResultInfo>() {
            @Override
            public void onSuccess(ResultInfo resultInfo) {
                // Code 0 is the only success value. For example, a code of 1 sends
                // resultInfo.getMessage() to onFailureGetToken instead of onGetTokenInfoSuccess.
                if (resultInfo.getCode() == 0) {
                    try {
                        mView.onGetTokenInfoSuccess(resultInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mView.onFailureGetToken(resultInfo.getMessage());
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
/**------------------------------------助理模式接口------------------------------------*/

    /**
     * 请求助理模式
     */
    public void getRobotMode(Activity activity, Map<String, String> jsonMap, Boolean isShow) {
        // Asks for the assistant-mode state. The whole BaseHttpBean<RobotModeBean> goes to the
        // view without any code check here, and failures go to their own getRobotModeFail
        // callback.
        addSubscription(apiService.requestgetRobotmode(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<BaseHttpBean<RobotModeBean>>(activity, isShow) {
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
     * 进入助理模式
     */
    public void enterAideMode(Activity activity, Map<String, String> jsonMap, Boolean isShow) {
        // Uses the same result type as getRobotMode but a different endpoint, and reports through
        // showEnterRobotModeData and enterRobotModeFail.
        addSubscription(apiService.requestEnterRobotMode(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<BaseHttpBean<RobotModeBean>>(activity, isShow) {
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
     * 退出助理模式
     */
    public void quiteAideMode(Activity activity, Map<String, String> jsonMap, Boolean isShow){
        // Leaving assistant mode returns BaseHttpBean<Object>, with no typed payload. Errors go to
        // the shared getDataFail, not to a mode-specific failure callback.
        addSubscription(apiService.requestQuitRobotMode(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<BaseHttpBean<Object>>(activity, isShow) {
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
     *  获取发送权限
     */
    public void getAuthority(Activity activity, Map<String, String> jsonMap, Boolean isShow){
        // Asks whether sending is allowed. The raw BaseHttpBean goes to showGetAuthority
        // unchecked, so the view must read its code.
        addSubscription(apiService.requestgetAuthority(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<BaseHttpBean>(activity, isShow) {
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
     * 获取新的助理信息
     */
    public void getRobotInfos(Activity activity, Map<String, String> jsonMap, Boolean isShow,int type){
        // type is not part of the request. The callback holds it and passes it to
        // showGetRobotInfos, so the view knows which request this reply answers.
        addSubscription(apiService.requestGetRobotInfos(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<AideInfoBean>(activity, isShow) {
                    @Override
                    public void onSuccess(AideInfoBean model) {
                        try {
                            mView.showGetRobotInfos(model,type);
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
     * 获取群信息
     */
    public void getGroupInfos(Activity activity,Map<String, String> jsonMap,Boolean isShow){
        // Loads group details from a map body. A GroupInfoBean goes to showGetGroupInfos, and
        // failures go to getGroupInfosFail.
        addSubscription(apiService.requestGetGroupInfos(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<GroupInfoBean>(activity, isShow) {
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
 * 处理用户问题消息
 */
    public void requestDealAppUserQuestion(Activity activity,Map<String, String> jsonMap,Boolean isShow,MyMessage myMessage){
        // Only the success path passes myMessage back to the view. The failure callback receives
        // just the error text, so it cannot tell which message failed.
        addSubscription(apiService.requestDealAppUserQuestion(getRequestBody(jsonMap)),
                new ApiCallbackWithProgress<BaseHttpBean>(activity, isShow) {
                    @Override
                    public void onSuccess(BaseHttpBean model) {
                        try {
                            mView.showDealWithUserQuestionSuccess(model,myMessage);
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
    /**
     * 获取好友的详细信息
     */
    public void requestGetFriendInfos(Activity activity,Boolean isShow,String groupId,String userId){
        // Unlike the other lookups here, groupId and userId go straight to the group member list
        // endpoint rather than through a map body. The result is a GroupMemberListInfo.
        addSubscription(apiService.requestGroupMemberList(groupId, userId)
                , new ApiCallbackWithProgress<GroupMemberListInfo>(activity, isShow) {
                    @Override
                    public void onSuccess(GroupMemberListInfo model) {
                        try {
                            mView.successGetFriendInfos(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        try {
                            mView.failedGetFriendInfos(msg);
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
