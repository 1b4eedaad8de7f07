/*
 * Declares the contract between the chat screens and their presenter. The presenter takes each
 * request as a parameter map, a Context and a TAG, and answers through one of two view interfaces:
 * a list view for contact, friend, search and unfollow results, and a details view for a single
 * FriendBean.
 */
package com.taldevan.joybuy.modules.main.business.chat;

import android.content.Context;

import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.bean.FriendBean;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface ChatContact {

    /**
     * Callbacks for the list screen. Each request family has a success method and an error method,
     * except unfollow, which has only a success callback.
     */
    interface ChatListView extends IBaseView {

        void showListData(List<ChatListBean> mData);//列表

        void showFriendListData(List<ChatListBean> mData);//列表

        void showFriendListError(String message);//好友列表

        void showListError(String message);//列表

        void showUnFollowData(Object mdata);//取消关注

       void showSearch(List<ChatListBean> mData);

        void showSearchError();

    }

    interface DetailsView extends IBaseView {

        void showDetailsData(FriendBean mData);//好友详情

        void showDetailsError();

    }


    interface Presenter {


        void requestChatList(HashMap<String, String> data, Context context, String TAG);//联系人列表

        void requestFriendChatList(HashMap<String, String> data, Context context, String TAG);//好友聊天列表

        void requestUnFollowData(HashMap<String, String> data, Context context, String TAG);//取消关注

        void requestFirendData(HashMap<String, String> data, Context context, String TAG);//好友详情

        void requestSearchData(HashMap<String, String> data, Context context, String TAG);

    }


}
