/*
 * Wraps the chat endpoints of apiService as Observables. Each method turns the parameter map into
 * a request body with getRequestBody and passes the response through RxTransformer.handle_result
 * to get an Optional payload. It then applies RxSchedulers.io2Main. All five methods chain the
 * same two transformers, so they differ only in endpoint and payload type, and ChatPresenter is
 * the one that subscribes to them.
 */
package com.taldevan.joybuy.modules.main.business.chat;

import com.taldevan.joybuy.base.net.BaseMvpModel;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.bean.FriendBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ChatModel extends BaseMvpModel {

    /**
     * 联系人列表
     */
    public Observable<Optional<List<ChatListBean>>> requestChatList(Map<String, String> params) {
        // The type argument of handle_result fixes the Optional payload type, and io2Main is typed
        // on that Optional, so both must change together if an endpoint's payload type changes.
        return apiService.requestChatList(getRequestBody(params)).compose(RxTransformer.<List<ChatListBean>>handle_result()).compose(RxSchedulers.<Optional<List<ChatListBean>>>io2Main());
    }

    /**
     * 好友聊天列表
     */
    public Observable<Optional<List<ChatListBean>>> requestFriendChatList(Map<String, String> params) {
        return apiService.requestFriendChatList(getRequestBody(params)).compose(RxTransformer.<List<ChatListBean>>handle_result()).compose(RxSchedulers.<Optional<List<ChatListBean>>>io2Main());
    }


    /**
     * 好友列表搜索
     */
    public Observable<Optional<List<ChatListBean>>> requestChatSearchList(Map<String, String> params) {
        return apiService.requestChatSearchList(getRequestBody(params)).compose(RxTransformer.<List<ChatListBean>>handle_result()).compose(RxSchedulers.<Optional<List<ChatListBean>>>io2Main());
    }

    /**
     * 好友详情
     */
    public Observable<Optional<FriendBean>> requestFirendData(Map<String, String> params) {
        return apiService.requestFirendData(getRequestBody(params)).compose(RxTransformer.<FriendBean>handle_result()).compose(RxSchedulers.<Optional<FriendBean>>io2Main());
    }


    /**
     * 取消关注
     */
    public Observable<Optional<Object>> requestUnFollow(Map<String, String> params) {
        return apiService.requestUnFollow(getRequestBody(params)).compose(RxTransformer.<Object>handle_result()).compose(RxSchedulers.<Optional<Object>>io2Main());
    }

}
