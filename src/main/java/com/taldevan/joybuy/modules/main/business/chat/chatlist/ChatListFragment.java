/*
 * Keeps a chat list updated by polling. The handler asks the presenter for the list at once
 * (FLAG_ONE) or after SEDN_TIME (FLAG_DELAYED). Each reply that showListData accepts, and each
 * non-401 error, queues the next delayed poll, so polling loops while the fragment is resumed,
 * visible and not searching. onStop, a hidden hint and typed search text remove queued messages.
 * onResume, a visible hint and clearing the text start polling again. Accepted replies rebuild
 * mData with a customer row first and a COMPANYFRIEND row after it, and taps open a chat screen
 * chosen by the row's type.
 */
package com.taldevan.joybuy.modules.main.business.chat.chatlist;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.luck.picture.lib.rxbus2.RxBus;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.modules.chat.ui.refreshdeader.ClassicsHeader;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNew3Acitivity;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.business.chat.ChatContact;
import com.taldevan.joybuy.modules.main.business.chat.ChatPresenter;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.adapter.ChatListAdapter;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.ReadBean;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.utii.save.ChatSaveManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talromex.commonlibrary.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatListFragment extends MvpFragment2<ChatPresenter> implements ChatContact.ChatListView {
    EditText editext;
    ImageView ivCloseChat;
    LinearLayout llSearch;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRvRecordList;
    LinearLayout llNoData;
    LinearLayout llTitle;

    private List<ChatListBean> mData = new ArrayList<>();
    private ChatListAdapter mChatListAdapter;
    /**
     * Delay in milliseconds for FLAG_DELAYED messages; FLAG_ONE messages are sent with no delay.
     */
    private int SEDN_TIME = 15000;
    /**
     * Both flags lead to the same list request and differ only in how sendRequstDelayed queues
     * them.
     */
    private final int FLAG_DELAYED = 1;
    private final int FLAG_ONE = 0;
    /**
     * True from onResume until onStop; together with getUserVisibleHint it gates the handler and
     * showListData.
     */
    private boolean isVisible = false;
    /**
     * 未关注点击的item
     */
    private String currentUnFollowWxid = "";
    /**
     * Passed to the adapter and the friend screen; when true, list requests carry transformType
     * and activeType, and redaRefresh polls at once.
     */
    private boolean isCustomer = false;
    /**
     * Last error code from showListError or showFriendListError.
     */
    private String code;
    /**
     * Bound to the main looper, so requests and the list updates that follow run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A skipped message is not queued again unless a row is open. Polling stops here until
            // onResume, a visible hint, clearing the search text or redaRefresh starts it again.
            if (!isVisible || !getUserVisibleHint()) {
                return;
            }
            if (editext.getText().toString().length() > 0) {
                return;
            }
            // While any row reports isOpen, the list is left as it is and the poll is put off by
            // SEDN_TIME.
            if (isOpen()) {
                sendRequstDelayed(FLAG_DELAYED);
                return;
            }
            // Both cases request the full list with an empty read marker and an empty search key.
            switch (msg.what) {
                case FLAG_DELAYED:
                    requestDataList("", "");
                    break;
                case FLAG_ONE:
                    requestDataList("", "");
                    break;
            }
        }
    };

    /**
     * True as soon as any row in mData reports isOpen; an empty list gives false.
     */
    private boolean isOpen() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isOpen()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set in initView. setUserVisibleHint can arrive before the views and adapter exist, so it
     * does nothing until this is true.
     */
    private boolean isCraete;

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_a;
    }

    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }

    @Override
    protected void initView() {
        isCraete = true;
        initListener();
        initRecyclerView();
        initSmartRefresh();
        setTitleRelativeLayoutHeight(llTitle);
    }


    private void initListener() {
        editext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text restarts polling at once. Any typed text removes queued
                // messages, so a poll does not replace what the user is searching.
                if (s == null || "".equals(s.toString())) {
                    ivCloseChat.setVisibility(View.GONE);
                    sendRequstDelayed(FLAG_ONE);
                } else {
                    ivCloseChat.setVisibility(View.VISIBLE);
                    removeMeassages();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        isVisible = true;
        // A poll is queued immediately each time the fragment resumes.
        sendRequstDelayed(FLAG_ONE);

        initCustomRedNum();
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
        removeMeassages();
        // Setting the text here can fire onTextChanged, which queues a FLAG_ONE. The handler drops
        // it because isVisible is already false.
        editext.setText("");
    }

    private void removeMeassages() {
        if (mHandler != null) {
            // Passing null already removes every message and runnable, including a pending row
            // delete from showUnFollowData.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeMessages(FLAG_ONE);
            mHandler.removeMessages(FLAG_DELAYED);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCraete) {
            return;
        }
        if (!isVisibleToUser) {
            removeMeassages();
        } else {
            sendRequstDelayed(FLAG_ONE);
            initCustomRedNum();
        }
    }

    /**
     * Needs the host activity to be a FragActivity, or the cast throws. Each push redraws row 0,
     * the customer row that showListData always puts first.
     */
    private void initCustomRedNum() {
        ((FragActivity) getActivity()).setmIPushChatInterface(new BaseActivity.IPushChatInterface() {
            @Override
            public void pushChatCall(String openId, String message) {
                if (mChatListAdapter != null && mData.size() > 0) {
                    mChatListAdapter.notifyItemChanged(0);
                }
            }
        });
        if (mChatListAdapter == null || mData.size() <= 0) {
            return;
        }
        mChatListAdapter.notifyItemChanged(0);
    }

    public void setTitleRelativeLayoutHeight(View targetView) {
        // 顶部留出状态栏高度
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        // Copies width and height from the current params into LinearLayout params, then sets the
        // top margin to the status bar height.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(params);
        linearLayoutParams.setMargins(0, SystemUtils.getStatusHeight(getContext()), 0, 0);
        targetView.setLayoutParams(linearLayoutParams);

    }

    private void initSmartRefresh() {
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getActivity());
        classicsFooter.setAccentColor(getResources().getColor(R.color.color_1f1f1f));
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);
        // Load more and pull to refresh are both disabled, so these listeners only close their
        // indicators after 300 ms if triggered.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setRefreshHeader(mClassicsHeader);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mSmartRefreshLayout.finishLoadMore(300);

            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                mSmartRefreshLayout.finishRefresh(300);
            }
        });

    }

    private void requestDataList(String readChats, String searchKey) {

        // The loading dialog appears only while the list is empty, so later polls refresh without
        // it.
        if (mData == null || mData.size() <= 0) {
            ((FragActivity) getActivity()).setDialogShowOrCancel(true, "");
        }
        String token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", "1");
        params.put("robotIds", "");
        if (isCustomer) {
            params.put("transformType", "-2");
            params.put("activeType", "-1");
        }
        params.put("readChats", readChats);//消息已读标志
        params.put("fromType", "1");
        // Sends the per-chat read times that clickItemCall saves when a row is opened.
        params.put("chatTimes", ChatSaveManager.getInstance().getChatReadTime());
        params.put("searchKey", searchKey);
        mPresenter.requestChatList(params, getActivity(), TAG);
    }

    private void requestUnFollow(String from) {

        String token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // The group id sent is the row's wxid, as taken in clickRead.
        params.put("groupId", from);
        mPresenter.requestUnFollowData(params, getActivity(), TAG);
    }

    private void initRecyclerView() {
        mChatListAdapter = new ChatListAdapter(mData, getContext(), isCustomer);

        mRvRecordList.setAdapter(mChatListAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRvRecordList.setLayoutManager(linearLayoutManager);

        mChatListAdapter.setmIReadInterface(new ChatListAdapter.IReadInterface() {
            @Override
            public void clickRead(int pos) {
                // Only an empty list is rejected; pos is taken as a valid index.
                if (mData == null || mData.size() <= 0) {

                    return;
                }
                ChatListBean bean = mData.get(pos);
                currentUnFollowWxid = bean.getWxid();
                String from = bean.getWxid();
                requestUnFollow(from);
            }

            @Override
            public void redaRefresh() {
                // redaRefresh polls only when isCustomer is true; otherwise it does nothing.
                if (isCustomer) {
                    sendRequstDelayed(FLAG_ONE);
                }
            }
        });
        mChatListAdapter.setmItemclickInterface(new BaseRecyclerAdapter.ItemclickInterface() {
            @Override
            public void clickItemCall(int position) {
                if (mData == null || mData.size() <= 0) {
                    return;
                }
                ChatListBean bean = mData.get(position);
                // No read time is saved for row 0 (the customer row) or for the COMPANYFRIEND
                // entry.
                if (position != 0 && !"COMPANYFRIEND".equals(mData.get(position).getRobotId())) {
                    ChatSaveManager.getInstance().saveChatReadTime(bean.getWxid(), "" + System.currentTimeMillis());
                }
                Log.e("时间", "" + System.currentTimeMillis());
                Intent intent = null;
                // The customer flag wins first, then COMPANYHELPER, then COMPANYFRIEND; any other
                // row opens ChatNewAcitivity2 with the whole bean as the extra.
                if (bean.isCustomer()) {

                    intent = new Intent(getActivity(), ChatNewAcitivity.class);
                } else if ("COMPANYHELPER".equals(mData.get(position).getRobotId())) {
                    intent = new Intent(getActivity(), ChatNew3Acitivity.class);
                } else if ("COMPANYFRIEND".equals(mData.get(position).getRobotId())) {

                    intent = new Intent(getActivity(), ChatFriendAcitivty.class);
                    intent.putExtra("isCustomer", isCustomer);
                } else {
                    intent = new Intent(getActivity(), ChatNewAcitivity2.class);

                    intent.putExtra("chatDetails", bean);

                }
                startActivity(intent);
            }
        });


    }

    /**
     * Wraps one ReadBean in a list, so Gson yields a JSON array with one object.
     */
    public String getJson(ReadBean readBean) {

        List<ReadBean> list = new ArrayList<>();
        list.add(readBean);
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    /**
     * Reached through the click listeners set in ChatListFragment_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_chat:
                // The list is shown again only if rows exist. Clearing the text also triggers
                // onTextChanged, which queues its own FLAG_ONE.
                if (mData != null && mData.size() > 0) {
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                editext.setText("");
                sendRequstDelayed(FLAG_ONE);
                break;

            case R.id.ll_search:
                break;
            case R.id.iv_search:
                // A search runs only with non-empty text and uses the normal list request with
                // searchKey filled in.
                if (editext.getText() != null && editext.getText().length() > 0) {
                    requestDataList("", editext.getText().toString());
                }
                break;
        }
    }

    private void requestSearch() {
        String token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("searchKey", editext.getText().toString());
        params.put("robotIds", "");
        params.put("userLabel", "");
        params.put("type", "1");
        ((FragActivity) getActivity()).setDialogShowOrCancel(true, "正在搜索");


        mPresenter.requestSearchData(params, getActivity(), TAG);
    }

    @Override
    public void showListData(List<ChatListBean> WalletRecordBeans) {


        ((FragActivity) getActivity()).setDialogShowOrCancel(false, "");

        // A reply that arrives while the fragment is hidden, or while a row is open, is dropped,
        // and no next poll is queued here.
        if (!isVisible || !getUserVisibleHint()) {
            return;
        }
        if (isOpen()) {
            return;
        }
        // This row flagged as customer always takes index 0, ahead of the server rows.
        ChatListBean chatListBean = new ChatListBean();
        chatListBean.setCustomer(true);
        mData.clear();
        mChatListAdapter.clear();
        mData.add(chatListBean);


        // Removing before queuing leaves a single delayed poll pending, however many FLAG_ONE
        // requests were sent.
        removeMeassages();
        sendRequstDelayed(FLAG_DELAYED);
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        if (WalletRecordBeans != null && WalletRecordBeans.size() > 0) {

            // Example: a reply [A, HELPER, B] gives [customer, A, HELPER, B], then the friend row
            // goes in at 2, giving [customer, A, FRIEND, HELPER, B]. A reply [A, B] without a
            // helper gives [customer, FRIEND, A, B]. An empty reply leaves only [customer].
            mData.addAll(WalletRecordBeans);
            boolean isExist = false;
            // 列表中有 COMPANYHELPER 时，好友入口插在第 2 位
            for (int i = 0; i < WalletRecordBeans.size(); i++) {
                if ("COMPANYHELPER".equals(WalletRecordBeans.get(i).getRobotId())) {
                    ChatListBean chatListBeanHelp = new ChatListBean();
                    chatListBeanHelp.setRobotId("COMPANYFRIEND");
                    mData.add(2, chatListBeanHelp);
                    isExist = true;
                    break;
                }
            }
            // 否则插在第 1 位
            if (!isExist) {
                ChatListBean chatListBeanHelp = new ChatListBean();
                chatListBeanHelp.setRobotId("COMPANYFRIEND");
                mData.add(1, chatListBeanHelp);
            }

        }

        mChatListAdapter.refresh(mData);

    }

    /**
     * FLAG_ONE goes straight into the queue. Any other flag is delayed by SEDN_TIME (15000 ms).
     */
    private void sendRequstDelayed(int flag) {
        if (mHandler == null) {
            return;
        }
        Message message = mHandler.obtainMessage();
        message.what = flag;
        if (flag == FLAG_ONE) {
            mHandler.sendMessage(message);
        } else {
            mHandler.sendMessageDelayed(message, SEDN_TIME);
        }
    }

    @Override
    public void showListError(String code) {
        this.code = code;
        removeMeassages();
        // Code 401 stops polling. Any other code removes pending messages and retries after
        // SEDN_TIME.
        if (!"401".equals(code))

        {
            sendRequstDelayed(FLAG_DELAYED);
        }
        ((FragActivity) getActivity()).setDialogShowOrCancel(false, "");
        // After an error the list is reset to the single customer row.
        ChatListBean chatListBean = new ChatListBean();
        chatListBean.setCustomer(true);
        mData.clear();
        mData.add(chatListBean);
        mChatListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFriendListData(List<ChatListBean> WalletRecordBeans) {

    }

    @Override
    public void showFriendListError(String code) {
        this.code = code;
        // Same retry rule as showListError, but pending messages and the list are left untouched.
        if (!"401".equals(code))

        {
            sendRequstDelayed(FLAG_DELAYED);
        }
    }

    public void refreshData() {

    }

    @Override
    public void showSearch(List<ChatListBean> WalletRecordBeans) {
        ((FragActivity) getActivity()).setDialogShowOrCancel(false, "正在搜索");
        // From here mData refers to the result list itself, so isOpen and the next showListData
        // work on it.
        mData = WalletRecordBeans;
        ToastUtil.showToast("搜索成功");
        // No results hide the list and show the no-data view. In that case the adapter keeps its
        // previous rows.
        if (mData == null || mData.size() <= 0) {
            mSmartRefreshLayout.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);

        } else {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            mChatListAdapter.refresh(mData);
        }


    }

    @Override
    public void showSearchError() {
        ((FragActivity) getActivity()).setDialogShowOrCancel(false, "正在搜索");
    }

    @Override
    public void showUnFollowData(Object sizeData) {
        try {
            // Delayed by 350 ms. A removeMeassages call inside that window cancels the delete. The
            // row is found by its wxid in the adapter's list when the runnable runs.
            mHandler.postDelayed(() -> {
                int index = indexOfWxid(currentUnFollowWxid);
                if (index >= 0) {
                    mChatListAdapter.deleteItem(index);
                }
            }, 350);
            Message message = Message.obtain();
            message.what = Constant.ASSOCIATION_REFRESH;
            RxBus.getDefault().post(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int indexOfWxid(String wxid) {
        // Searches the adapter's own list, not mData. A null wxid or no match returns -1, and then
        // nothing is deleted.
        List<ChatListBean> list = mChatListAdapter.getmDatas();
        for (int i = 0; i < list.size(); i++) {
            if (wxid != null && wxid.equals(list.get(i).getWxid())) {
                return i;
            }
        }
        return -1;
    }

}
