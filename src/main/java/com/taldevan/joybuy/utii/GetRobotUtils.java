/*
 * Reads the saved short_token and sends it with the group id to getRobotinfo. When a robot comes
 * back, a ChatListBean is built from the robot and group fields and passed as the "chatDetails"
 * extra to ChatNewAcitivity2. When no robot or an error comes back, the user only sees a toast and
 * no screen opens.
 */
package com.taldevan.joybuy.utii;

import android.app.Activity;
import android.content.Intent;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.bean.ChatRobotBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.ChatNewAcitivity2;

/**
 * Opens a group's chat: asks the server which robot serves the group, then starts the group
 * conversation through that robot.
 */
public class GetRobotUtils {

    public static void goChat(final String groupId, final String groupName, final Activity activity) {
        String token = (String) SpUtils.get(activity, SpConfig.SP_APPLICATION, "short_token", "");
        ApiClient.retrofit().create(ApiService.class)
                .getRobotinfo(groupId, token)
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main())
                .subscribe(new RxObserver<Optional<ChatRobotBean>>(activity, "") {
                    @Override
                    public void onSuccess(int whichRequest, Optional<ChatRobotBean> data) {
                        // An empty result means the group has no robot to talk through, so nothing
                        // is started.
                        ChatRobotBean robot = data.getIncludeNull();
                        if (robot == null) {
                            ToastUtil.showToast("暂无可使用的小助手");
                            return;
                        }
                        ChatListBean bean = new ChatListBean();
                        bean.setRobotId(robot.getRobotId());
                        bean.setRobotName(robot.getRobotName());
                        // The group id and name go into the bean's wxid and wxName fields, next to
                        // the robot that will carry the conversation.
                        bean.setWxid(groupId);
                        bean.setWxName(groupName);
                        activity.startActivity(new Intent(activity, ChatNewAcitivity2.class).putExtra("chatDetails", bean));
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // The server's message is shown after a fixed prefix; the activity stays
                        // where it is.
                        ToastUtil.showToast("处理失败:" + msg);
                    }
                });
    }
}
