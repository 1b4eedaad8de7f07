/*
 * Bridges the chat screens and ChatModel. Each request method subscribes to the matching model
 * Observable with an RxObserver built from the caller's Context and TAG, then forwards the
 * unwrapped payload or the error to a view. One presenter serves either a list screen or a details
 * screen, chosen by constructor, and the other view field stays null. List, search and unfollow
 * requests therefore need a presenter built with a ChatListView, and friend details need one built
 * with a DetailsView.
 */
package com.taldevan.joybuy.modules.main.business.chat;

import android.content.Context;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.bean.FriendBean;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;
import com.taldevan.joybuy.utii.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class ChatPresenter extends BasePresenter<IBaseView> implements ChatContact.Presenter {

    private ChatContact.ChatListView mChatListView;
    private ChatContact.DetailsView mDetailsView;
    private ChatModel mChatModel;

    /**
     * Both constructors attach the same view to the base class and keep a typed copy of it. Which
     * constructor runs is decided at compile time by the static type of the argument.
     */
    public ChatPresenter(ChatContact.ChatListView mView) {
        super(mView);
        attachView(mView);
        mChatListView = mView;
        mChatModel = new ChatModel();
    }
    public ChatPresenter(ChatContact.DetailsView mView) {
        super(mView);
        attachView(mView);
        mDetailsView = mView;
        mChatModel = new ChatModel();
    }



    @Override
    public void requestChatList(HashMap<String, String> params, Context context, String TAG) {
        // The caller's map is changed in place: fromType 1 is added before sending, replacing any
        // value already set under that key.
        params.put("fromType","1");
        mChatModel.requestChatList(params).subscribe(new RxObserver<Optional<List<ChatListBean>>>(context, TAG) {
            @Override
            public void onSuccess(int nCode, Optional<List<ChatListBean>> optional) {
                // The payload goes to the view as is, with no null check here, unlike
                // requestFirendData.
                mChatListView.showListData(optional.getIncludeNull());
            }

            @Override
            public void onError(String nCode, String message) {
                mChatListView.showListError(nCode);
            }
        });
    }

    @Override
    public void requestFriendChatList(HashMap<String, String> data, Context context, String TAG) {
        data.put("fromType","1");
        mChatModel.requestFriendChatList(data).subscribe(new RxObserver<Optional<List<ChatListBean>>>(context, TAG) {
            @Override
            public void onSuccess(int nCode, Optional<List<ChatListBean>> optional) {
                mChatListView.showFriendListData(optional.getIncludeNull());
            }

            @Override
            public void onError(String nCode, String message) {
                // The error code, not the message text, is passed on; the list screen treats 401
                // as an expired token and stops polling.
                mChatListView.showFriendListError(nCode);
            }
        });
    }


    @Override
    public void requestSearchData(HashMap<String, String> data, Context context, String TAG) {
        data.put("fromType","1");
        mChatModel.requestChatSearchList(data).subscribe(new RxObserver<Optional<List<ChatListBean>>>(context, TAG) {
            @Override
            public void onSuccess(int nCode, Optional<List<ChatListBean>> optional) {
                mChatListView.showSearch(optional.getIncludeNull());
            }
            @Override
            public void onError(String nCode, String message) {
                mChatListView.showSearchError();
            }
        });
    }

    @Override
    public void requestFirendData(HashMap<String, String> data, Context context, String TAG) {
        mChatModel.requestFirendData(data).subscribe(new RxObserver<Optional<FriendBean>>(context, TAG) {
            @Override
            public void onSuccess(int nCode, Optional<FriendBean> optional) {
                // A success without a payload is dropped: neither showDetailsData nor
                // showDetailsError is called.
                if (optional.getIncludeNull()!=null) {
                    mDetailsView.showDetailsData(optional.getIncludeNull());
                }
            }

            @Override
            public void onError(String nCode, String message) {
                mDetailsView.showDetailsError();
            }
        });
    }

    @Override
    public void requestUnFollowData(HashMap<String, String> data, Context context, String TAG) {
        mChatModel.requestUnFollow(data).subscribe(new RxObserver<Optional<Object>>(context, TAG) {
            @Override
            public void onSuccess(int nCode, Optional<Object> optional) {
                // The unfollow result is passed on untyped; the list screen ignores its contents
                // and uses the call only as a signal to remove the row.
                mChatListView.showUnFollowData(optional.getIncludeNull());
            }

            @Override
            public void onError(String nCode, String message) {
                ToastUtil.showToast("取消关注成功");
            }
        });
    }

}
