/*
 * Declares the callbacks a chat screen receives on top of BaseView. Most come in pairs: one takes
 * a parsed result bean and the other an error string. Message, file-upload, group, robot-mode and
 * history callbacks are all covered. Send and upload callbacks carry the file path, size, type and
 * MyMessage along with the result, which lets the receiver relate each outcome to its message and
 * file.
 */
package com.taldevan.joybuy.modules.ezchat.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.modules.chat.models.MyMessage;
import com.taldevan.joybuy.modules.ezchat.bean.AideInfoBean;
import com.taldevan.joybuy.modules.ezchat.bean.GroupInfoBean;
import com.taldevan.joybuy.modules.ezchat.moudel.GetNewMsgModel;
import com.taldevan.joybuy.modules.ezchat.moudel.SendMessageModel;
import com.taldevan.joybuy.modules.ezchat.moudel.UpLoadFileModel;
import com.taldevan.joybuy.modules.main.bean.GroupMemberListInfo;
import com.taldevan.joybuy.modules.main.bean.RobotModeBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.ChatDetailsBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.SendSuccessBean;

public interface ChatNewView extends BaseView {
    void getDataFail(String err);

    void getNewMsgDataSucdess(GetNewMsgModel getNewMsgModel);

    /**
     * getSendMsgFail takes the same trailing arguments, so a failure carries the same send context
     * as a success; haveUploadFile is a boxed Boolean and may be null.
     */
    void getSendMsgDataSuccess(SendMessageModel sendMessageModel, float rate, long mFilesize, String mFilePath, int mFileType, MyMessage myMessage, Boolean haveUploadFile);


    void getSendMsgFail(float rate, long mFilesize, String mFilePath, int mFileType, MyMessage myMessage, Boolean haveUploadFile);

    /**
     * fileSize and uploadId are boxed Longs and may be null.
     */
    void getUploadFileDataSuccess(UpLoadFileModel upLoadFileModel, int ii, String mFilePath, Long fileSize, MyMessage myMessage, Boolean haveUploadFile, Long uploadId);
    /**
     * Re-upload callbacks carry only the model or error and the message, with no path, size or
     * upload id.
     */
    void reUploadFileDataSuccess(UpLoadFileModel upLoadFileModel, MyMessage myMessage);

    void reUploadFileFail(String err, MyMessage myMessage);

    void getUploadFileDataFinish(int fileType, String FilePath, Long fileSize, MyMessage myMessage, Boolean haveUploadFile, Long uloadId);

    void successGetFriendInfos(GroupMemberListInfo mData);

    void failedGetFriendInfos(String err);

    void showGetAuthority(BaseHttpBean bean);

    void showDetialsData(ChatDetailsBean chatDetailsBean);

    void showHistoryDetialsData(ChatDetailsBean chatDetailsBean);

    /**
     * Same context as getSendMsgDataSuccess, but with a SendSuccessBean and a boxed Long length in
     * place of the primitive long.
     */
    void showSendMessageSuccess(SendSuccessBean sendSuccessBean, float rate, Long fileLenth, String mFilePath, int mFileType, MyMessage message, Boolean sendFile);

    void showGetGroupInfos(GroupInfoBean groupInfoBean);

    void getGroupInfosFail(String err);

    /**
     * Receives an AideInfoBean even though the parameter is named groupInfoBean, plus an int type.
     */
    void showGetRobotInfos(AideInfoBean groupInfoBean, int type);

    void getRobotInfosFail(String err);

    void enterRobotModeFail(String err);

    /**
     * Both robot-mode callbacks take BaseHttpBean<RobotModeBean>; their failures arrive separately
     * through getRobotModeFail and enterRobotModeFail.
     */
    void showGetRobotModeData(BaseHttpBean<RobotModeBean> robotModeBeanBaseHttpBean);

    void showEnterRobotModeData(BaseHttpBean<RobotModeBean> robotModeBeanBaseHttpBean);

    void getRobotModeFail(String err);

    void dealWihtUserQuestionFail(String err);

    /**
     * The MyMessage the question came from is passed back with the response bean.
     */
    void showDealWithUserQuestionSuccess(BaseHttpBean bean, MyMessage message);

    void getHistoryDataFail(String err);

    /**
     * No matching failure method exists in this interface.
     */
    void showQuitAide(BaseHttpBean<Object> objectBaseHttpBean);
}
