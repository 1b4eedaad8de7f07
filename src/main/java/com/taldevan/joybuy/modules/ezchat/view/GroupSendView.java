/*
 * Declares success and failure callbacks, failures taking an error string, for uploading group
 * files and for a private group send task.
 */
package com.taldevan.joybuy.modules.ezchat.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.ezchat.bean.UpFriendCircleBean;

import java.util.List;

public interface GroupSendView extends BaseView {
    void successUpLoadGroupFile(List<UpFriendCircleBean> mImages);
    void failedUpLoadGroupFile(String err);

    void successPrivateGroupSendTask();
    void failedPrivateGroupSendTask(String err);
}
