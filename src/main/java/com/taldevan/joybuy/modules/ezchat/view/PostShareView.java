/*
 * Declares success and failure callbacks for uploading friend-circle files and sending a
 * friend-circle task; each failure receives an error string.
 */
package com.taldevan.joybuy.modules.ezchat.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.modules.ezchat.bean.UpFriendCircleBean;

import java.util.List;

public interface PostShareView extends BaseView {
    /**
     * Success receives the raw BaseHttpBean, while upload success receives a list of
     * UpFriendCircleBean.
     */
    void successSendFriendCircleTask(BaseHttpBean baseHttpBean);
    void failedSendFriendCircleTask(String err);

    void successUpLoadFriendCilcle(List<UpFriendCircleBean> mImages);
    void failedUpLoadFriendCilcle(String err);

}
