/*
 * Declares success and failure callbacks, failures taking an error string, for uploading group
 * files and sending a group task.
 */
package com.taldevan.joybuy.modules.ezchat.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.ezchat.bean.UpFriendCircleBean;

import java.util.List;

public interface PostGroupView extends BaseView {
    void successUpLoadGroupFile(List<UpFriendCircleBean> mImages);
    void failedUpLoadGroupFile(String err);

    void successSendGroupTask();
    void failedSendGroupTask(String err);
}
