/*
 * Shows the friend chat list and keeps it fresh by polling. onResume sends an immediate request
 * through mHandler, each response schedules the next one SEDN_TIME later, and onStop clears all
 * pending messages. Polling pauses while any row is expanded or the screen is hidden. Tapping a
 * row records a read time and opens the chat screen, and the adapter's read callback unfollows a
 * row, which is then removed locally. The list mData is shared with ChatListAdapter and is
 * refilled in place on each response.
 */
package com.taldevan.joybuy.modules.main.business.chat.chatlist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.rxbus2.RxBus;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.dialog.loaddialog.kpProgressBar.KProgressHUD;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.business.chat.ChatContact;
import com.taldevan.joybuy.modules.main.business.chat.ChatPresenter;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.adapter.ChatListAdapter;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.save.ChatSaveManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatFriendAcitivty extends MvpActivity<ChatPresenter> implements ChatContact.ChatListView {

    RelativeLayout rl_back;
    RecyclerView recycler;

    /**
     * Read from the isCustomer intent extra in initView. It is passed to the adapter and adds the
     * transformType and activeType filters to each request.
     */
    private boolean isCustomer = false;

    private ChatListAdapter mChatListAdapter;
    private KProgressHUD loadingDialog;
    boolean showDialog = true;
    private boolean isVisible = false;//当前页面是否可见

    /**
     * True until the first request is sent, so the loading dialog shows only on the first load of
     * this activity instance, not on later polls or resumes.
     */
    private boolean isFirst = false;

    /**
     * Handed to ChatListAdapter at construction, so it is cleared and refilled rather than
     * replaced; showFriendListError relies on this when it only calls notifyDataSetChanged.
     */
    private List<ChatListBean> mData = new ArrayList<>();

    /**
     * Holds the wxid of the last unfollow, so the delayed removal in showUnFollowData can find the
     * row after the list may have been reloaded.
     */
    private String currentUnFollowWxid = ""; //取关

    /**
     * Poll interval in milliseconds: 15 * 1000 = 15000 ms.
     */
    private int SEDN_TIME = 15 * 1000;

    /**
     * FLAG_ONE messages are sent at once and FLAG_DELAYED ones after SEDN_TIME; handleMessage
     * treats both the same.
     */
    private final int FLAG_DELAYED = 1;
    private final int FLAG_ONE = 0;

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isFirst = true;
        setStatusBarImmerse();
        setContentView(R.layout.activity_chat_friend);
        isCustomer = getIntent().getBooleanExtra("isCustomer",false);
        initRecyclerView();
    }

    @Override
    protected void setListener() {
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // Each resume starts an immediate poll. If a delayed message is still queued, it is
        // dropped when the response arrives, because showFriendListData clears the queue first.
        sendRequstDelayed(FLAG_ONE);
        initCustomRedNum();
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
        removeMeassages();
    }

    private void removeMeassages() {
        if (mHandler != null) {
            // removeCallbacksAndMessages(null) clears every message and posted runnable, including
            // a pending row removal from showUnFollowData.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeMessages(FLAG_ONE);
            mHandler.removeMessages(FLAG_DELAYED);
        }
    }


    /**
     * Linear scan over mData; an empty list returns false, so polling continues.
     */
    private boolean isOpen() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isOpen()) {//是否展示展开
                return true;
            }
        }
        return false;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // A message arriving while hidden is dropped; onResume restarts polling. With an
            // expanded row the poll is put off by SEDN_TIME.
            if (isVisible && !isOpen()) {//有一条打开展开状态暂停轮巡
                switch (msg.what) {
                    case FLAG_DELAYED:
                    case FLAG_ONE:
                        requestFriendDataList("", "");
                        break;
                }
            } else if (isVisible) {
                sendRequstDelayed(FLAG_DELAYED);
            }
        }
    };

    private void sendRequstDelayed(int FLAG) {
        if (mHandler != null) {
            android.os.Message msg = mHandler.obtainMessage();
            msg.what = FLAG;
            if (FLAG == FLAG_ONE) {
                mHandler.sendMessage(msg);
            } else {
                mHandler.sendMessageDelayed(msg, SEDN_TIME);
            }
        }
    }

    private void initCustomRedNum() {
        // Each chat push repaints only row 0; the push's fromId and toId are not used.
        setmIPushChatInterface(new BaseActivity.IPushChatInterface() {
            @Override
            public void pushChatCall(String fromId, String toId) {
                if (mChatListAdapter != null && mData.size() > 0) {
                    mChatListAdapter.notifyItemChanged(0);
                }
            }
        });
        // Also repaints row 0 once on resume, since the push callback above is only set at this
        // point.
        if (mChatListAdapter != null && mData.size() > 0) {
            mChatListAdapter.notifyItemChanged(0);
        }
    }


    private void initRecyclerView() {
        mChatListAdapter = new ChatListAdapter(mData, this, isCustomer);
        recycler.setAdapter(mChatListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        mChatListAdapter.setmIReadInterface(new ChatListAdapter.IReadInterface() {
            @Override
            public void clickRead(int id) {
                // id is used as a position in mData; only an empty list is checked here.
                if (mData != null && mData.size() > 0) {
                    ChatListBean chatListBean = mData.get(id);
                    currentUnFollowWxid = chatListBean.getWxid();
                    String wxid = chatListBean.getWxid();
                    requestUnFollow(wxid);
                }
            }

            @Override
            public void redaRefresh() {
            }
        });
        mChatListAdapter.setmItemclickInterface(new BaseRecyclerAdapter.ItemclickInterface() {
            @Override
            public void clickItemCall(int position) {
                if (mData != null && mData.size() > 0) {
                    ChatListBean chatListBean = mData.get(position);
                    // Stores the current time in milliseconds as text under this wxid, and
                    // ChatSaveManager.getChatReadTime() is sent as chatTimes in each poll.
                    ChatSaveManager.getInstance().saveChatReadTime(chatListBean.getWxid(),System.currentTimeMillis()+"");
                    Log.e("时间", System.currentTimeMillis() + "");
                    Intent intent = new Intent(ChatFriendAcitivty.this, ChatNewAcitivity2.class);
                    intent.putExtra("chatDetails", chatListBean);
                    startActivity(intent);
                }
            }
        });

    }


    private void requestUnFollow(String wxid) {
        // short_token falls back to an empty string when nothing is stored, and it is sent as is.
        String short_token = (String) SpUtils.get(ChatFriendAcitivty.this, SpConfig.SP_APPLICATION, "short_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", short_token);
        // The row's wxid is sent as groupId.
        params.put("groupId", wxid);
        mPresenter.requestUnFollowData(params, this, TAG);
    }

    private void requestFriendDataList(String createWx, String search) {
        HashMap<String, String> params = new HashMap<>();
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        params.put("token", short_token);
        params.put("type", "1");
        params.put("robotIds", "");
        if (isCustomer) {
            params.put("transformType", "-2");
            params.put("activeType", "-1");
        }
        // The poll path passes "" for both createWx and search, so readChats and searchKey are
        // sent empty.
        params.put("readChats", createWx);
        params.put("fromType", "1");
        params.put("chatTimes", ChatSaveManager.getInstance().getChatReadTime());
        params.put("searchKey", search);
        if (isFirst) {
            isFirst = false;
            showLoading(true);
        }
        // The response arrives in showFriendListData or showFriendListError, which schedule the
        // next poll, except on a 401 error.
        mPresenter.requestFriendChatList(params, this, TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }


    /**
     * A false argument dismisses the dialog only while showDialog is true. The dialog is built
     * once, on first show, and reused after that.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            if (loadingDialog == null) {
                View view = getLayoutInflater().inflate(R.layout.loading, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_loading);
                GlideImageLoader.displayImage(this, R.drawable.loading, imageView);
                Glide.with(this).asGif().load(Integer.valueOf(R.drawable.loading)).into(imageView);
                loadingDialog = KProgressHUD.create(this)
                        .setCustomView(view)
                        .setCancellable(false)
                        .setWindowColor(ChainApp.getInstance().getResources().getColor(R.color.loadBackground));
            }
            loadingDialog.show();
        } else if (showDialog) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * The plain chat list and search callbacks stay empty because this screen only calls
     * requestFriendChatList and requestUnFollowData.
     */
    @Override
    public void showListData(List<ChatListBean> mData) {
    }
    @Override
    public void showListError(String message) {
    }

    @Override
    public void showFriendListData(List<ChatListBean> mData) {
        showLoading(false);
        // Clearing before the null check means a null or empty response leaves the list empty.
        this.mData.clear();
        // Any queued poll is dropped before one new delayed poll is scheduled, so a successful
        // response leaves exactly one pending request.
        removeMeassages();//停止轮巡
        sendRequstDelayed(FLAG_DELAYED);
        if (mData != null && mData.size() > 0) {
            this.mData.addAll(mData);
        }
        mChatListAdapter.refresh(this.mData);
    }

    @Override
    public void showFriendListError(String message) {
        showLoading(false);
        removeMeassages();
        // A 401 code ends polling until the next onResume; any other code retries after SEDN_TIME.
        if (!"401".equals(message)) {//token失效
            sendRequstDelayed(FLAG_DELAYED);
        }
        // The list is emptied on any error and the adapter redrawn, so no old rows stay on screen.
        mData.clear();
        mChatListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUnFollowData(Object mdata) {
        try {
            // The row is deleted after 350 ms. The row is found by its wxid when the runnable runs,
            // so a tap in between changes which row goes. A poll response or onStop before then
            // cancels it.
            mHandler.postDelayed(() -> {
                int index = indexOfWxid(currentUnFollowWxid);
                if (index >= 0) {
                    mChatListAdapter.deleteItem(index);
                }
            }, 350);
            //通知聊天
            Message message = Message.obtain();
            message.what = Constant.ASSOCIATION_REFRESH;
            RxBus.getDefault().post(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row whose wxid equals the given one, or -1, and a null wxid gives -1. For
     * example, with rows of wxid A, B, C and wxid B, the result is 1.
     */
    private int indexOfWxid(String wxid) {
        for (int i = 0; i < mData.size(); i++) {
            if (wxid != null && wxid.equals(mData.get(i).getWxid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showSearch(List<ChatListBean> mData) {

    }

    @Override
    public void showSearchError() {

    }
}
