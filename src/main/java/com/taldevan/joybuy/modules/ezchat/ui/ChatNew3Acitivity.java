/*
 * Runs a chat screen with the one robot account fixed by robotId: it pages stored history from the
 * local SQLite store into a MsgListAdapter, polls the server for new messages on a Timer, and
 * sends text, image, voice and video, uploading media before the message itself. Each send appears
 * at once as SEND_GOING and is later marked sent or failed, in the list and in the local rows, by
 * presenter callbacks such as getSendMsgDataSuccess and getSendMsgFail. LAST_MSG_ID is the poll
 * cursor, limitId the paging cursor, and lastMessageTime decides which messages get a time label.
 * Any 401 answer requests a new token; onFailureGetToken logs the user out.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ViewHolderController;
import cn.jiguang.imui.widget.ChatPromptViewManager;
import cn.jiguang.imui.widget.PromptViewHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ezreal.photoselector.PhotoSelectActivity;
import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.core.db.SQLiteForGroupMUtils;
import com.taldevan.joybuy.core.downfile.DownFileCallback;
import com.taldevan.joybuy.core.downfile.DownLoadManager;
import com.taldevan.joybuy.core.greendao.GroupManageData;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.dialog.PopupDialog;
import com.taldevan.joybuy.modules.chat.messages.BrowserImage1Activity;
import com.taldevan.joybuy.modules.chat.messages.VideoActivity;
import com.taldevan.joybuy.modules.chat.models.DefaultUser;
import com.taldevan.joybuy.modules.chat.models.MyMessage;
import com.taldevan.joybuy.modules.ezchat.bean.AideInfoBean;
import com.taldevan.joybuy.modules.ezchat.bean.GroupInfoBean;
import com.taldevan.joybuy.modules.ezchat.moudel.GetNewMsgModel;
import com.taldevan.joybuy.modules.ezchat.moudel.SendMessageModel;
import com.taldevan.joybuy.modules.ezchat.moudel.UpLoadFileModel;
import com.taldevan.joybuy.modules.ezchat.presenter.ChatNew3Presenter;
import com.taldevan.joybuy.modules.ezchat.view.ChatNewView;
import com.taldevan.joybuy.modules.ezchat.widget.ChatInputLayout;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.bean.GroupMemberListInfo;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.RobotModeBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.ChatNewAcitivity2;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.ChatDetailsBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.SendSuccessBean;
import com.taldevan.joybuy.modules.main.business.profit.ProfitDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SplashActivity;
import com.taldevan.joybuy.utii.AppUtil;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.DynamicTimeFormat;
import com.taldevan.joybuy.utii.GetRobotUtils;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.OrderQueue;
import com.taldevan.joybuy.utii.RomUtils;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.StatusUtil;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.utii.save.ChatSaveManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.talromex.commonlibrary.utils.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the input layout's button callbacks for sending, the proximity SensorEventListener
 * that switches voice playback to the earpiece, the EasyPermissions callbacks, and the ChatNewView
 * callbacks through which ChatNew3Presenter hands back server results for sends, uploads, polls
 * and token refreshes.
 */
public class ChatNew3Acitivity extends MvpActivity<ChatNew3Presenter> implements  EasyPermissions.PermissionCallbacks, ChatInputLayout.OnInputLayoutListener, SensorEventListener, ChatNewView {

    private static final String TAG = ChatNew3Acitivity.class.getSimpleName();
    /**
     * Request code shared by the photo picker activity result and the storage permission request
     * made in processLogic and photoBtnClick.
     */
    private static final int SELECT_PHOTO = 0x6001;
    /**
     * Request code for the camera screen; onActivityResult tells an image result from a video
     * result by the result code, not by this value.
     */
    private static final int START_CAMERA = 0x6002;
    /**
     * Passed as the robot id to every getNewMsg and sendMessage call in this class. The group
     * detail click handler and the 490004 branch of getNewMsgDataSucdess declare a local of the
     * same name taken from the message, which hides this field inside those blocks.
     */
    private static final String robotId = "COMPANYHELPER";
    /**
     * Minimum gap, in milliseconds (180,000 ms is three minutes), between the last labelled
     * message and a new one for the new one to carry a time label; every send path compares
     * against lastMessageTime with this value.
     */
    private static final long THREE_MINUTE = 180000;

    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    private RelativeLayout rl_back;
    private TextView tv_title_tv;

    private MessageList messageList;
    private MsgListAdapter<MyMessage> mAdapter;
    private List<MyMessage> mData;
    /**
     * Rebuilt on each successful poll response; holds, in server order, only the messages whose
     * server msgId was not already stored locally, and is then walked a second time to store and
     * show them.
     */
    private List<MyMessage> mReMessageList;
    private LinkedList<String> mLinkList;
    private ChatInputLayout mInputLayout;
    /**
     * Kept in step with mMsgIdList: every image path added here is paired with the local msgId
     * added there, from history loading, sending, failed sends and downloads. Nothing in this
     * class removes entries, so both lists grow for the life of the activity.
     */
    private ArrayList<String> mPathList = new ArrayList<>();
    private ArrayList<String> mMsgIdList = new ArrayList<>();
    private HeadsetDetectReceiver mReceiver;
    /**
     * Static poll cursor sent to getNewMsg. getLastMsgId refreshes it from the store before each
     * timed poll, and "-1" is used when no stored row has a server id. Being static, it keeps its
     * value across activity instances until the next refresh.
     */
    private static String LAST_MSG_ID = "-1";

    private Sensor mSensor;
    private SensorManager mSensorManager;
    private PowerManager.WakeLock mWakeLock;
    private PowerManager mPowerManager;
    public ClipboardManager cm;

    private OrderQueue orderQueue;

    /**
     * Most recent stored row for this user, read once in processLogic; loadPageData puts it in
     * front of the first page only.
     */
    private GroupManageData recently;
    /**
     * Paging cursor handed to find30ById. It starts as the id of the most recent row (0 when there
     * is none) and loadPageData replaces it with the id of the row at the last index of each page
     * it loads.
     */
    private Long limitId = 0L;

    /**
     * Set just before the first loadPageData call so that the most recent row is prepended once;
     * loadPageData clears it.
     */
    private boolean isFirstStart = false;

    /**
     * Time of the last message that received a time label. Static, so it is shared by all
     * instances; processLogic moves it three minutes into the past so the first message sent on a
     * fresh screen always gets a label.
     */
    private static long lastMessageTime = 0;

    /**
     * Holds either an avatar URL from preferences or, when none is stored, a drawable name written
     * as "R.drawable.<name>", which loadAvatarImage recognises and resolves to a resource id.
     */
    private String user_avatar = "";
    private String user_nickname = "我";
    /**
     * Scopes every local store query and insert in this class and is matched against the user id
     * carried by chat pushes; filled in processLogic.
     */
    private String user_id = "";

    public MsgListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Created here and again by startTimeData, because stoptTimeData cancels and nulls it and a
     * cancelled java.util.Timer cannot schedule any more tasks.
     */
    private Timer timer = new Timer();
    /**
     * Static handler that passes every message to the base Handler and does nothing else; it is
     * bound to the looper of the thread that first initialises this class.
     */
    public static Handler chatHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * A TimerTask can be scheduled only once, so stoptTimeData cancels and clears it and
     * startTimeData builds a fresh one each time polling starts.
     */
    private  TimerTask task ;

    /**
     * Static dialog reference that onStop dismisses when it is showing.
     */
    public static PopupDialog dialog = null;

    /**
     * Starts polling with both the first delay and the period set to ms, using Timer.schedule,
     * which is fixed-delay: with 5000 the first poll runs after 5 s and each later one about 5 s
     * after the previous run started.
     */
    public void startTimeData(int ms) {
        // Stopping first keeps at most one poll task per activity, even though onStart can run
        // many times before onDestroy.
        stoptTimeData();
        if (timer == null) {
            timer = new Timer();
        }

        // After stoptTimeData the task is always null, so this branch always builds a new task
        // here.
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {

                    // Runs on the Timer's own background thread, so both the store read for
                    // LAST_MSG_ID and the presenter request start off the main thread.
                    getLastMsgId();
                    LogUtis.e("LAST_MSG_ID = " + LAST_MSG_ID);

                    // The token is read from preferences on every tick, so a token saved by
                    // onGetTokenInfoSuccess is picked up by the next poll without restarting the
                    // timer.
                    String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                    mPresenter.getNewMsg(short_token, robotId, LAST_MSG_ID);

                }
            };
        }

        timer.schedule(task, ms, ms);
    }

    /**
     * Cancels the task, removes cancelled tasks from the queue and cancels the timer; both fields
     * are nulled, so a second call finds nothing to cancel and startTimeData must create new ones.
     */
    public void stoptTimeData() {
        if (task != null) {
            task.cancel();
            task = null;
        }

        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected ChatNew3Presenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // ChatNewView methods implemented below.
        return new ChatNew3Presenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_new);

        // On API 21 and later the layout is drawn under a transparent status bar with a stable
        // layout.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //兼容 小米手机
        if (RomUtils.isMiUIV7OrAbove()) {
            // Dark status bar icons are requested through the ROM-specific helper for MIUI or
            // Flyme, and through the native call on other systems.
            StatusUtil.MIUISetStatusBarLightMode(this, true);
        } else if (RomUtils.isFlymeV4OrAbove()) {
            StatusUtil.setFlymeLightStatusBar(this, true);
        } else {
            StatusUtil.setAndroidNativeLightStatusBar(this, true);
        }
        mInputLayout = (ChatInputLayout) findViewById(R.id.input_layout);
        tv_title_tv = findViewById(R.id.tv_title_tv);
        tv_title_tv.setText("喜乐群管理助手");

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
        // Random offset in [0, 604,800,000) ms, that is under seven days, which fits in an int;
        // the refresh header's last update time is set to now minus this offset.
        int deta = new Random().nextInt(7 * 24 * 60 * 60 * 1000);
        mClassicsHeader = (ClassicsHeader) smartRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - deta));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.values[1]);
        smartRefreshLayout.setPrimaryColorsId(R.color.gray_color, R.color.black_color);
        // Only pull-down refresh is enabled; its listener, set in initMsgAdapter, loads the next
        // page of older history.
        smartRefreshLayout.setEnableLoadMore(false);

        messageList = (MessageList) findViewById(R.id.rcv_msg_list);
        rl_back = findViewById(R.id.rl_back);

        mInputLayout.initMoudle();
        // Binds the input layout to the refresh layout, and setListener later registers this
        // activity for its button callbacks.
        mInputLayout.bindInputLayout(this, smartRefreshLayout);

        // The push callback is registered during view setup but reads user_id only when a push
        // arrives, so it compares against the id that processLogic stores afterwards.
        setChatPushCall();

    }


    private void setChatPushCall(){
        // Resets the stored unread count with CLEAR_CUSTOMER before the callback is installed.
        ChatSaveManager.getInstance().saveCustomerReadNum(ChatSaveManager.CLEAR_CUSTOMER);

        setmIPushChatInterface(new BaseActivity.IPushChatInterface() {
            @Override
            public void pushChatCall(String mUserId, String mWxId) { // 此处使用userid接口
                // A pull is started only when both ids are present and the pushed user id equals
                // user_id; pushes for other users are ignored.
                if (mUserId != null && mWxId != null && mWxId != "" &&  mUserId.equals(""+user_id)) {
                    LogUtis.e("收到广播~~~~拉取消息=====================================》");
                    String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                    // Uses LAST_MSG_ID as it stands, unlike the timer task, which refreshes it
                    // from the store first.
                    mPresenter.getNewMsg(short_token, robotId, LAST_MSG_ID);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mInputLayout.setLayoutListener(this);
        initListener();
    }

    private void initListener() {
        // Touch listener that hides the input layout's extra panel when the message list is
        // touched.
        messageList.setOnTouchListener(new MyTouchListener());
        rl_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Hides the input layout's extra panel on each ACTION_DOWN and returns false, so the list
     * still receives the gesture for scrolling and message clicks.
     */
    private class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mInputLayout.hideOverView();
            }
            return false;
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Profile values come from the application preferences; an empty avatar falls back to a
        // drawable name and an empty nickname to the default label, while an empty user id is kept
        // as it is.
        String user_avatar_t = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "user_avatar", "");
        String user_nickname_t = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "user_nickname", "");
        String user_id_t = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "user_id", "");
        if (!TextUtils.isEmpty(user_avatar_t)) {
            user_avatar = user_avatar_t;
        } else {
            user_avatar = "R.drawable.app_logo_main";
        }

        if (!TextUtils.isEmpty(user_nickname_t)) {
            this.user_nickname = user_nickname_t;
        } else {
            this.user_nickname = "我";
        }

        this.user_id = user_id_t;

        mData = new ArrayList<>();

        // Must run before loadPageData, which adds the first page to mAdapter.
        initMsgAdapter();
        // Example: at time 1,000,000 this stores 820,000, so a message sent at 1,000,500 has a gap
        // of 180,500 ≥ 180,000 and gets a time label.
        lastMessageTime = System.currentTimeMillis() - THREE_MINUTE;

        mReceiver = new HeadsetDetectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Registered here and unregistered in onDestroy; its broadcasts switch the adapter's
        // playback route.
        registerReceiver(mReceiver, filter);
        registerProximitySensorListener();

        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // The most recent row is read before the first page so it can be prepended and its id can
        // seed the paging cursor.
        recently = SQLiteForGroupMUtils.getInstance().findRecently(this.user_id);
        limitId = recently != null ? recently.getId() : 0L;

        // Asks for storage access up front with the SELECT_PHOTO code; onPermissionsGranted does
        // nothing, so a grant here starts no action by itself.
        requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "此功能读写手机存储权限", SELECT_PHOTO);
        isFirstStart = true;
        // Loads the first page with "init", which also scrolls the list to its newest position.
        loadPageData("init");
        mInputLayout.setmFriendCircleState();
    }

    /**
     * Requests the authority check with the current short token; the answer is handled in
     * showGetAuthority.
     */
    private void getAuthority() {
        String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
        Map<String, String> info2 = new HashMap<>();
        info2.put("token", short_token);
        mPresenter.getAuthority(ChatNew3Acitivity.this, info2, true);

    }

    /**
     * Opens the product linked to a received text. For taotype 0, 2, 3 or 4 with a URL it opens
     * the URL; for taotype 1 it copies taokou to the clipboard and launches the installed app of
     * the package named below. Any other case, including 0, 2, 3 or 4 without a URL, shows a
     * toast.
     */
    private  void gotoTaobao(int taotype, String taokou, String url) {
        // Clears the clipboard first, so in the URL branch no earlier copied text is left behind.
        cm.setText(null);
        Logger.e("淘口令:" + taokou);
        Logger.e("粘贴板:" + cm.getText());
        if ((taotype == 0 || taotype == 2 || taotype == 3 || taotype == 4) && !TextUtils.isEmpty(url)) {
            // Parsing the URL or finding no activity for ACTION_VIEW throws, and the catch turns
            // that into a toast instead of a crash.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(ChainApp.getInstance(), "该商品暂时失联", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (taotype == 1) {
            // The caller passes taokou already prefixed with "xlapp", so the clipboard receives
            // the prefixed text; sendLinkUrl strips that same marker from text it sends.
            cm.setText(taokou);
            if (AppUtil.isPkgInstalled(getApplicationContext(), "com.taobao.taobao")) {
                AppUtil.startApp(getApplicationContext(), "com.taobao.taobao");
            } else {
                Toast.makeText(getApplicationContext(), "请先安装淘宝应用!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(ChainApp.getInstance(), "该商品暂时失联", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a text that arrived through the "clickboard" intent extra as the user's own message,
     * following the same steps as sendBtnClick: show as SEND_GOING, store a row with sendState 0,
     * then send; getSendMsgDataSuccess later finds the row by msgId_N.
     */
    private void sendLinkUrl(String linkData, int textSize) {
        long timeTag = System.currentTimeMillis();
        // A null text returns before anything is shown, stored or sent.
        if (linkData == null) return;
        // Removes every "xlapp" occurrence, so the shown, stored and sent text all lack the
        // marker.
        linkData = linkData.replaceAll("xlapp", "");
        GroupManageData historyData = new GroupManageData();

        LogUtis.e(" textMessage = " + linkData + " :::   textSize = " + textSize);
        MyMessage message = new MyMessage(linkData, IMessage.MessageType.SEND_TEXT.ordinal());
        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
        message.setMediaFilePath(null);
        message.setDuration(0L);
        message.setTextSize(textSize);
        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);

        boolean send_showTime = false;
        // Example: with the previous label at 1,000,000 and now 1,100,000 the gap is 100,000 <
        // 180,000, so no label; at 1,180,000 the gap reaches 180,000 and this message is labelled
        // and becomes the new reference.
        if (timeTag - lastMessageTime >= THREE_MINUTE) {
            lastMessageTime = timeTag;
            send_showTime = true;
            message.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
            historyData.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
            historyData.setIsShowTime(true);
        }

        historyData.setUserId(user_id);
        historyData.setUuid(timeTag);
        historyData.setText(linkData);
        historyData.setTextSize(textSize);
        historyData.setUserType(1);

        // The row keeps the message's local id, which getSendMsgDataSuccess and getSendMsgFail use
        // with selectBymsgId_N to find this row again for a text send.
        historyData.setMsgId_N(message.getMsgId());
        historyData.setType(1);
        // State 0 marks the row as not sent until the server answers with code 200.
        historyData.setSendState(0);
        SQLiteForGroupMUtils.getInstance().addData(historyData);

        // Adds the message at the start of the list, where the newest messages sit.
        mAdapter.addToStart(message, true);
        String short_token = (String) SpUtils.get(ChatNew3Acitivity.this, SpConfig.SP_APPLICATION, "short_token", "");
        // The text size, time tag, text, type 1, message and label flag are handed back unchanged
        // to getSendMsgDataSuccess or getSendMsgFail.
        mPresenter.sendMessage(short_token, robotId, textSize, timeTag, linkData, 1, message, send_showTime, "", "0");

        cm.setText(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Polls every 5,000 ms from each onStart; onStop does not stop the timer, so polling
        // continues while the screen is stopped and ends only in onDestroy.
        startTimeData(5000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            Intent intent = getIntent();
            if (intent != null) {
                // Reads the "clickboard" extra and sends it with text size 50.
                String data = (String) intent.getCharSequenceExtra("clickboard");
                if (!TextUtils.isEmpty(data)) {
                    sendLinkUrl(data, 50);
                }
                // Clearing the intent stops the next onResume from sending the same text again;
                // getIntent then returns null, which the null check above handles.
                setIntent(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the shared static dialog when it is still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sets the poll cursor to the newest robot row's server id, else to the newest own row's
     * server id, else to "-1". It is called from the Timer thread before each timed poll.
     */
    private void getLastMsgId() {
        GroupManageData bulaodata = SQLiteForGroupMUtils.getInstance().findRotbotRecentlyMsgId(user_id);
        if (bulaodata != null) {
            LAST_MSG_ID = bulaodata.getMsgId();
        } else {
            GroupManageData owndata = SQLiteForGroupMUtils.getInstance().findOwnRecentlyMsgId(user_id);
            if (owndata != null) {
                LAST_MSG_ID = owndata.getMsgId();
            } else {
                LAST_MSG_ID = "-1";
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the app settings dialog; an ordinary denial does
        // nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .build()
                    .show();
        }
    }

    private void initMsgAdapter() {
        // Bubble bounds in pixels: with density 2.0 images are kept between 120 and 400 px on each
        // side.
        float density = getResources().getDisplayMetrics().density;
        final float MIN_WIDTH = 60 * density;
        final float MIN_HEIGHT = 60 * density;
        final float MAX_WIDTH = 200 * density;
        final float MAX_HEIGHT = 200 * density;
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(final ImageView avatarImageView, String string) {
                // A string containing "R.drawable" is treated as a resource name:
                // "R.drawable.icon_costomer" becomes getIdentifier("icon_costomer", "drawable",
                // package). Anything else is loaded with Glide as a URL with the default avatar as
                // placeholder.
                if (string.contains("R.drawable")) {
                    int resId = getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", getPackageName());
                    avatarImageView.setImageResource(resId);
                } else {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.aurora_headicon_default);
                    Glide.with(ChainApp.getInstance()).load(string).apply(options).into(avatarImageView);
                }
            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                // Loads the bitmap, works out a bubble size within the density bounds while
                // keeping the aspect ratio where the bounds allow, sizes the view to it and shows
                // a bitmap scaled to exactly that size.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(string)
                        .apply(new RequestOptions().fitCenter().placeholder(R.drawable.aurora_picture_not_found))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                Log.d(TAG, "Image width " + imageWidth + " height: " + imageHeight);

                                float width, height;
                                // Only strictly wider images take this branch; square and taller
                                // images are sized by the height branch below.
                                if (imageWidth > imageHeight) {
                                    width = imageWidth;
                                    // Example at density 2.0: a 1000x500 image has width 1000 >
                                    // 400, temp = 400 / 1000 * 500 = 200 > 120, giving a 400x200
                                    // bubble.
                                    if (width > MAX_WIDTH) {
                                        float temp = MAX_WIDTH / width * imageHeight;
                                        if (temp > MIN_HEIGHT) {
                                            height = temp;
                                        } else {
                                            height = MIN_HEIGHT;
                                        }
                                        width = MAX_WIDTH;
                                    } else if (width < MIN_WIDTH) {
                                        float temp = MIN_WIDTH / width * imageHeight;
                                        if (temp < MAX_HEIGHT) {
                                            height = temp;

                                        } else {
                                            height = MAX_HEIGHT;
                                        }
                                        width = MIN_WIDTH;
                                    } else {
                                        // Within the bounds the width is kept and the ratio is
                                        // capped at 3: a 300x50 image has ratio 6, capped to 3, so
                                        // the height becomes 100.
                                        float ratio = (float) imageWidth / imageHeight;
                                        if (ratio > 3) {
                                            ratio = 3;
                                        }
                                        height = width / ratio;
                                    }

                                } else {
                                    // Mirror of the wide case with width and height swapped: at
                                    // density 2.0 a 500x1000 image becomes 200x400.
                                    height = imageHeight;
                                    if (height > MAX_HEIGHT) {
                                        float temp = MAX_HEIGHT / height * imageWidth;
                                        if (temp > MIN_WIDTH) {
                                            width = temp;
                                        } else {
                                            width = MIN_WIDTH;
                                        }
                                        height = MAX_HEIGHT;
                                    } else if (height < MIN_HEIGHT) {
                                        float temp = MIN_HEIGHT / height * imageWidth;
                                        if (temp < MAX_WIDTH) {
                                            width = temp;

                                        } else {
                                            width = MAX_WIDTH;
                                        }
                                        height = MIN_HEIGHT;
                                    } else {
                                        float ratio = (float) imageHeight / imageWidth;
                                        if (ratio > 3) {
                                            ratio = 3;
                                        }
                                        width = height / ratio;
                                    }
                                }
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                // The float sizes are truncated to whole pixels for the layout
                                // params.
                                params.width = (int) width;
                                params.height = (int) height;
                                imageView.setLayoutParams(params);

                                Matrix matrix = new Matrix();
                                // Example: a 1000x500 image sized to 400x200 gets a 0.4 scale on
                                // both axes; createBitmap with filtering makes a bitmap of the
                                // bubble's pixel size.
                                float scaleWidth = width / imageWidth;
                                float scaleHeight = height / imageHeight;
                                matrix.postScale(scaleWidth, scaleHeight);
                                Bitmap result = Bitmap.createBitmap(resource, 0, 0, imageWidth, imageHeight, matrix, true);

                                imageView.setImageBitmap(result);
                            }
                        });
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                try {
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(uri)
                            .apply(
                                    new RequestOptions().frame(5000000).override(200, 400)
                            )
                            .into(imageCover);
                } catch (Exception i) {
                    i.printStackTrace();
                }
            }
        };


        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();

        // "0" is the same user id given to every robot DefaultUser in this class, while the user's
        // own messages use "1".
        mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);

        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MyMessage>() {
            @Override
            public void onMessageClick(MyMessage message) {
                // Click handling is chosen by the message type; types not listed here do nothing.
                if (message.getType() == IMessage.MessageType.SEND_VIDEO.ordinal() || message.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
                    // Videos open only when a local file path is set.
                    if (!android.text.TextUtils.isEmpty(message.getMediaFilePath())) {
                        Intent intent = new Intent(ChatNew3Acitivity.this, VideoActivity.class);
                        intent.putExtra("VIDEO_PATH", message.getMediaFilePath());
                        startActivity(intent);
                    }
                } else if (message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                    // Received and sent images open the same browser; only the "fromType" extra
                    // differs.
                    Intent intent = new Intent(ChatNew3Acitivity.this, BrowserImage1Activity.class);
                    intent.putExtra("fromType", "costomer");
                    intent.putExtra("filePath", message.getMediaFilePath());
                    intent.putExtra("pic_url", message.getFileUrl());
                    startActivity(intent);
                } else if (message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                    Intent intent = new Intent(ChatNew3Acitivity.this, BrowserImage1Activity.class);
                    intent.putExtra("fromType", "user");
                    intent.putExtra("filePath", message.getMediaFilePath());
                    intent.putExtra("pic_url", message.getFileUrl());
                    startActivity(intent);
                } else if (message.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
                    // The tao data is read from the stored row, found by server msgId, rather than
                    // from the message, because messages rebuilt from history carry only the tao
                    // type.
                    GroupManageData historyData = SQLiteForGroupMUtils.getInstance().selectBymsgId(message.get_msgId(), user_id);
                    if (historyData != null) {
                        String taokou = historyData.getTaoWord();
                        int taotype = historyData.getTaoType();
                        String purchaseUrl = historyData.getPurchaseUrl();
                        // Nothing happens when both the tao word and the purchase URL are empty;
                        // otherwise the word is passed with the "xlapp" marker in front.
                        if (!android.text.TextUtils.isEmpty(taokou) || !android.text.TextUtils.isEmpty(purchaseUrl)) {
                            gotoTaobao(taotype, "xlapp" + taokou, purchaseUrl);
                        }
                    } else {
                        // A text with no stored row for its server msgId shows an error toast.
                        Toast.makeText(ChainApp.getInstance(), "error1", Toast.LENGTH_SHORT).show();
                    }
                } else if (message.getType() == IMessage.MessageType.RECEIVE_RED_BAG_DETAIL.ordinal()) {
                    // Detail and reward messages open the same profit screen with a different
                    // "intent_act_key" value.
                    Intent intent = new Intent(ChatNew3Acitivity.this, ProfitDetailsActivity.class);
                    intent.putExtra("intent_act_key", "profit_type");
                    startActivity(intent);
                } else if (message.getType() == IMessage.MessageType.RECEIVE_RED_BAG_REWARD.ordinal()) {
                    Intent intent = new Intent(ChatNew3Acitivity.this, ProfitDetailsActivity.class);
                    intent.putExtra("intent_act_key", "reward_type");
                    startActivity(intent);
                } else if (message.getType() == IMessage.MessageType.RECEIVE_BUY.ordinal()) {
                    // An empty purchase URL is ignored; otherwise it is opened through
                    // AgentWebActivity.loadUrlAddTokent.
                    String content = message.getPurchaseUrl();
                    if (!TextUtils.isEmpty(content)) {
                        AgentWebActivity.loadUrlAddTokent(content, ChatNew3Acitivity.this);
                    }
                } else if (message.getType() == IMessage.MessageType.RECEIVE_GROUP_DETAIL.ordinal()) {
                    try {
                        String groupId = message.getGroupId();
                        String robotId = message.getRobotId();
                        String groupName = message.getGroupName();
                        String robotName = message.getRobotName();
                        // The group id goes into the bean's wxid and the group name into its
                        // wxName before opening the group chat screen; exceptions are caught and
                        // logged.
                        ChatListBean chatListBean = new ChatListBean();
                        chatListBean.setRobotId(robotId);
                        chatListBean.setWxid(groupId);
                        chatListBean.setRobotName(robotName);
                        chatListBean.setWxName(groupName);
                        Intent intent1 = new Intent(ChatNew3Acitivity.this, ChatNewAcitivity2.class);
                        intent1.putExtra("chatDetails", chatListBean);
                        startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MyMessage>() {
            @Override
            public void onMessageLongClick(View view, final MyMessage message) {
                // Shows a prompt menu anchored on the pressed bubble; only item index 0, which
                // copies the message text to the clipboard, has an action.
                PromptViewHelper promptViewHelper = new PromptViewHelper(ChatNew3Acitivity.this);
                promptViewHelper.setPromptViewManager(new ChatPromptViewManager(ChatNew3Acitivity.this));
                promptViewHelper.addPrompt(view);
                promptViewHelper.setOnItemClickListener(new PromptViewHelper.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        if (index == 0) {
                            String msgContent = message.getText();
                            ClipData myClip;
                            myClip = ClipData.newPlainText(null, msgContent);
                            cm.setPrimaryClip(myClip);
                            ToastUtil.showToast(ChatNew3Acitivity.this, "已复制到剪切板");
                        }
                    }
                });
            }
        });
        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MyMessage>() {
            @Override
            public void onAvatarClick(MyMessage message, boolean isSender) {

            }
        });


        mAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<MyMessage>() {

            @Override
            public void onStatusViewClick(MyMessage message) {
                // Only SEND_FAILED has a case, so tapping the status of any other message does
                // nothing.
                switch (message.getMessageStatus()) {
                    case SEND_FAILED: {
                        // The message shows as SEND_GOING at once, before the resend request is
                        // made.
                        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                        mAdapter.updateMessage(message);
                        String content = message.getText();
                        String filePath = message.getMediaFilePath();
                        // This time tag goes only into the text resend request; after success the
                        // row is found with message.getTimeLong(), the uuid set when the first
                        // attempt finished.
                        long timeTag = System.currentTimeMillis();
                        int type = message.getType();
                        if (type == IMessage.MessageType.SEND_TEXT.ordinal()) {
                            String short_token = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "short_token", "");
                            // Text is resent directly through apiService rather than the
                            // presenter, so the answer is handled in this callback instead of
                            // getSendMsgDataSuccess.
                            addSubscription(
                                    apiService().sendMessage(short_token, robotId, timeTag, content, 1, "", "0"), new ApiCallback<SendMessageModel>() {
                                        @Override
                                        public void onSuccess(SendMessageModel model) {
                                            if (model.getCode() == 200) {

                                                // The row is looked up by the message's time tag,
                                                // which equals the uuid stored by sendBtnClick or
                                                // sendLinkUrl, and receives the server msgId and
                                                // sendState 1.
                                                GroupManageData data = SQLiteForGroupMUtils.getInstance().selectByUuid(message.getTimeLong(), user_id);

                                                message.set_msgId(model.getData().getMsgId());
                                                message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                                mAdapter.updateMessage(message);
                                                if (data != null) {
                                                    data.setSendState(1);
                                                    data.setMsgId(model.getData().getMsgId());
                                                    SQLiteForGroupMUtils.getInstance().updataDate(data);
                                                }
                                            } else if (model.getCode() == 401) {
                                                // A 401 asks for a new token; the message status is
                                                // not changed in this branch, so it stays
                                                // SEND_GOING.
                                                String long_token = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "long_token", "");
                                                String short_token = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "short_token", "");
                                                mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            // A failed request puts the message back to
                                            // SEND_FAILED so the user can tap again.
                                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                                            mAdapter.updateMessage(message);
                                            ToastUtil.showToast(ChainApp.getInstance(), "重发失败");
                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    });
                        } else if (type == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                            // Media is rebuilt as a multipart "file" part from the stored local
                            // path and sent with type code 3 for images, 34 for voice and 43 for
                            // video; the answer arrives in reUploadFileDataSuccess or
                            // reUploadFileFail. With an empty path no request is made and the
                            // message keeps SEND_GOING.
                            if (!TextUtils.isEmpty(filePath)) {
                                File file = new File(filePath);
                                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                // MultipartBody.Part 借助文件名完成最终的上传
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

                                String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                                mPresenter.reUpLoadFile(message, part, short_token, 3);
                            }
                        } else if (type == IMessage.MessageType.SEND_VOICE.ordinal()) {
                            if (!TextUtils.isEmpty(filePath)) {
                                File file = new File(filePath);
                                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                // MultipartBody.Part 借助文件名完成最终的上传
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                                String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                                mPresenter.reUpLoadFile(message, part, short_token, 34);
                            }
                        } else if (type == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                            if (!TextUtils.isEmpty(filePath)) {
                                File file = new File(filePath);
                                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                // MultipartBody.Part 借助文件名完成最终的上传
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                                String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                                mPresenter.reUpLoadFile(message, part, short_token, 43);
                            }
                        }
                    }

                }
            }
        });
        //回答
        mAdapter.setOnAnswerViewClickListener(new MsgListAdapter.OnAnswerViewClickListener<MyMessage>() {
            @Override
            public void onAnswerViewClick(MyMessage message) {
                // The stored row, found by server msgId, supplies the question type. For 100001
                // and 100002 a handling request is sent with kickUser "0"; for 100003 and 100004
                // the group chat named by the row is opened instead.
                GroupManageData historyData = SQLiteForGroupMUtils.getInstance().selectBymsgId(message.get_msgId(), user_id);
                int questiontype = historyData.getType();
                if (questiontype == 100001 || questiontype == 100002) {
                    // A question already marked as processed is not sent again; only a toast is
                    // shown.
                    if (message.isRecordisProcess()) {
                        ToastUtil.showToast("问题已处理");
                    } else {
                        String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                        Map<String, String> info = new HashMap<>();
                        info.put("userQuestionsId", message.getQuestionId());
                        info.put("kickUser", "0");
                        info.put("token", short_token);
                        // The answer arrives in showDealWithUserQuestionSuccess, which marks the
                        // message and its row as processed.
                        mPresenter.requestDealAppUserQuestion(ChatNew3Acitivity.this, info, true, message);
                    }

                } else if (questiontype == 100003 || questiontype == 100004) {
                    String groupName = historyData.getRecordGroupName();
                    String groupId = historyData.getRecordObjId();
                    // Both the group name and the group id must be stored; if either is empty a
                    // toast is shown and nothing opens.
                    if (TextUtils.isEmpty(groupName) || TextUtils.isEmpty(groupId)) {
                        ToastUtil.showToast("群信息丢失,请不要操作");
                        return;
                    }

                    GetRobotUtils.goChat(groupId, groupName, ChatNew3Acitivity.this);
                }
            }
        });
        //删除
        mAdapter.setOnDeleteViewClickListener(new MsgListAdapter.OnDeleteViewClickListener<MyMessage>() {
            @Override
            public void onDeleteViewClick(MyMessage message) {

                // Only rows of type 100003 react; they send the same handling request as the
                // answer view but with kickUser "1".
                GroupManageData historyData = SQLiteForGroupMUtils.getInstance().selectBymsgId(message.get_msgId(), user_id);
                int questiontype = historyData.getType();
                if (questiontype == 100003) {
                    if (message.isRecordisProcess()) {
                        ToastUtil.showToast("问题已处理");
                    } else {
                        String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                        Map<String, String> info = new HashMap<>();
                        info.put("userQuestionsId", message.getQuestionId());
                        info.put("kickUser", "1");
                        info.put("token", short_token);
                        mPresenter.requestDealAppUserQuestion(ChatNew3Acitivity.this, info, true, message);
                    }

                }
            }
        });

        // Pulling down loads the next page of older history with "more", which does not scroll the
        // list.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            loadPageData("more");
        });

        messageList.setAdapter(mAdapter);
        // The adapter is attached and the list is scrolled to position 0, where the newest message
        // sits.
        mAdapter.getLayoutManager().scrollToPosition(0);


    } // end initMsgAdapter


    /**
     * Loads one page of stored history below limitId for this user, converts each row into a
     * MyMessage by sender and stored type, appends them through addToEndChronologically and ends
     * the refresh spinner.
     */
    private void loadPageData(String type) {

        LogUtis.e("chsh===========" + user_id);
        List<GroupManageData> data = SQLiteForGroupMUtils.getInstance().find30ById(limitId, user_id);

        List<MyMessage> messageArray = new ArrayList<>();
        // The most recent row is put at the front of the first page only. isFirstStart is cleared
        // so later pages do not repeat it.
        if (recently != null && isFirstStart) {
            isFirstStart = false;
            data.add(0, recently);
        }
        if (data != null && data.size() > 0) {


            // Walks the rows from the last index to the first, so messageArray holds them in the
            // reverse of the query order.
            for (int i = data.size() - 1; i >= 0; i--) {
                GroupManageData historyData = data.get(i);
                // The row at the last index becomes the next cursor: if a page returns ids 50 down
                // to 21, limitId becomes 21 for the next pull.
                if(i==data.size()-1){
                    limitId = historyData.getId();
                    LogUtis.e("limitId : " + limitId);
                }

                int usertype = historyData.getUserType();
                int type1 = historyData.getType();
                int taotype = historyData.getTaoType();


                // User type 0 marks robot rows and any other value marks the user's own rows;
                // stored type codes without a branch below produce no message.
                if (usertype == 0) {//机器人
                    // Robot text keeps its tao type from the row; the tao word and URL are read
                    // from the store again when the message is clicked.
                    if (type1 == 1) {
                        MyMessage message = new MyMessage(historyData.getText(), IMessage.MessageType.RECEIVE_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        message.setTextSize(historyData.getTextSize());
                        message.setTimeLong(historyData.getUuid());
                        message.set_msgId(historyData.getMsgId());
                        message.setTaoType(taotype);
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        // Only sendState 1 shows as SEND_SUCCEED; every other value, including on
                        // received rows, shows SEND_FAILED.
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 3) {
                        MyMessage message = new MyMessage(historyData.getText(), IMessage.MessageType.RECEIVE_IMAGE.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        // Image rows add their path and the new message's local id to the paired
                        // lists.
                        mPathList.add(historyData.getMediaFilePath());
                        mMsgIdList.add(message.getMsgId());

                        message.setMediaFilePath(historyData.getMediaFilePath());
                        message.setTimeLong(historyData.getUuid());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 34) {
                        MyMessage message = new MyMessage(historyData.getText(), IMessage.MessageType.RECEIVE_VOICE.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        message.setDuration(historyData.getDuration());
                        message.setMediaFilePath(historyData.getMediaFilePath());
                        message.setTimeLong(historyData.getUuid());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 43) {

                        MyMessage message = new MyMessage(historyData.getText(), IMessage.MessageType.RECEIVE_VIDEO.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        message.setDuration(historyData.getDuration());
                        message.setMediaFilePath(historyData.getMediaFilePath());
                        message.setTimeLong(historyData.getUuid());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 490002) {
                        MyMessage message = new MyMessage("", IMessage.MessageType.RECEIVE_RED_BAG_DETAIL.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        message.setDuration(historyData.getDuration());
                        message.setRedBagTitle(historyData.getText());
                        message.setTimeLong(historyData.getUuid());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 490003) {
                        // For 490003 the columns map back as stored by getNewMsgDataSucdess: text
                        // to title, tao word to card text, purchase URL, and the media path column
                        // to the extra content.
                        MyMessage message = new MyMessage("", IMessage.MessageType.RECEIVE_BUY.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        message.setDuration(historyData.getDuration());
                        message.setTimeLong(historyData.getUuid());
                        message.setRedBagTitle(historyData.getText());
                        message.setRedBagText(historyData.getTaoWord());
                        message.setPurchaseUrl(historyData.getPurchaseUrl());
                        message.setExtraContent(historyData.getMediaFilePath());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 490004) {
                        // For 490004 the file URL column holds the picture URL, and the group and
                        // robot ids and names are restored for the group detail click.
                        MyMessage message = new MyMessage("", IMessage.MessageType.RECEIVE_GROUP_DETAIL.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        message.setDuration(historyData.getDuration());
                        message.setTimeLong(historyData.getUuid());
                        message.setRedBagTitle(historyData.getText());
                        message.setRedBagText(historyData.getTaoWord());
                        message.setPic_url(historyData.getFileUrl());
                        message.setGroupId(historyData.getGroupId());
                        message.setRobotId(historyData.getRobotId());
                        message.setPurchaseUrl(historyData.getPurchaseUrl());
                        message.setGroupName(historyData.getGroupName());
                        message.setRobotName(historyData.getRobotName());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 490005) {
                        MyMessage message = new MyMessage("", IMessage.MessageType.RECEIVE_RED_BAG_REWARD.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        message.setDuration(historyData.getDuration());
                        message.setRedBagTitle(historyData.getText());
                        message.setTimeLong(historyData.getUuid());

                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 100001 || type1 == 100002
                            || type1 == 100003 || type1 == 100004) {
                        MyMessage message = new MyMessage(historyData.getText(), IMessage.MessageType.RECEIVE_QUES_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        message.setTextSize(historyData.getTextSize());
                        message.setTimeLong(historyData.getUuid());
                        message.set_msgId(historyData.getMsgId());
                        message.setServerType(historyData.getType());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        message.setQuestionId(historyData.getQuestionId());
                        message.setRecordObjId(historyData.getRecordObjId());
                        message.setRecordGroupName(historyData.getRecordGroupName());
                        message.setRecordisProcess(historyData.getRecordisProcess());

                        messageArray.add(message);
                    }
                } else {//我
                    if (type1 == 1) {
                        MyMessage message = new MyMessage(historyData.getText(), IMessage.MessageType.SEND_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                        message.setTextSize(historyData.getTextSize());
                        message.setTimeLong(historyData.getUuid());
                        message.set_msgId(historyData.getMsgId());
                        // The user's own texts get tao type -1.
                        message.setTaoType(-1);
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 3) {
                        MyMessage message = new MyMessage(historyData.getText(), IMessage.MessageType.SEND_IMAGE.ordinal());
                        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                        mPathList.add(historyData.getMediaFilePath());
                        mMsgIdList.add(message.getMsgId());
                        message.setMediaFilePath(historyData.getMediaFilePath());
                        message.setTimeLong(historyData.getUuid());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 34) {
                        MyMessage message = new MyMessage(historyData.getText(), IMessage.MessageType.SEND_VOICE.ordinal());
                        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));

                        message.setDuration(historyData.getDuration());
                        message.setMediaFilePath(historyData.getMediaFilePath());
                        message.setTimeLong(historyData.getUuid());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    } else if (type1 == 43) {

                        MyMessage message = new MyMessage(historyData.getText(), IMessage.MessageType.SEND_VIDEO.ordinal());
                        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));

                        message.setDuration(historyData.getDuration());
                        message.setMediaFilePath(historyData.getMediaFilePath());
                        message.setTimeLong(historyData.getUuid());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        messageArray.add(message);
                    }
                }
            }
        }
        // The page is added after the messages already shown; a pull-down refresh is finished
        // either way, and only the first page scrolls to position 0.
        mAdapter.addToEndChronologically(messageArray);
        smartRefreshLayout.finishRefresh();
        if (type.equals("init")) {
            mAdapter.getLayoutManager().scrollToPosition(0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // One time tag covers the whole result, so every image of a single pick shares the same
        // uuid and time tag.
        Long timeTag = System.currentTimeMillis();
        if (requestCode == SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                String[] urilist = data.getStringArrayExtra("images");
                // Each picked path becomes its own SEND_IMAGE message and its own upload request.
                if (urilist != null && urilist.length > 0) {
                    for (int i = 0; i < urilist.length; i++) {
                        boolean send_showTime = false;
                        LogUtis.e("i : " + i);
                        String filePath = urilist[i];
                        File file = new File(filePath);
                        // The file is wrapped as a multipart "file" part named after the file, the
                        // format the upload request expects.
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // MultipartBody.Part 借助文件名完成最终的上传
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");

                        MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal());
                        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                        message.setDuration(0L);
                        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                        message.setMediaFilePath(filePath);
                        mPathList.add(filePath);
                        mMsgIdList.add(message.getMsgId());

                        // Example: three images picked at once with the last label ten minutes
                        // ago: the first is labelled and sets lastMessageTime to timeTag, so the
                        // others have a gap of 0 and get no label.
                        if (timeTag - lastMessageTime >= THREE_MINUTE) {
                            lastMessageTime = timeTag;
                            message.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
                            send_showTime = true;
                        }
                        mAdapter.addToStart(message, true);
                        // Uploads with type 3 and duration 0; the answer arrives in
                        // getUploadFileDataSuccess, which goes on to send the message, or in
                        // getUploadFileDataFinish, which records a failure.
                        mPresenter.upLoadFile(part, short_token, 3, filePath, 0L, message, send_showTime, timeTag);
                    }
                }
            }
        } else if (requestCode == START_CAMERA) {
            // This branch handles the camera screen's result RESULT_IMAGE, which carries an
            // "imagePath" extra. Result RESULT_VIDEO carries a "videoPath" extra.
            if (resultCode == CameraActivity.RESULT_IMAGE) {
                String filePath = data.getStringExtra("imagePath");
                File file = new File(filePath);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // MultipartBody.Part 借助文件名完成最终的上传
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");

                MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal());
                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                message.setMediaFilePath(filePath);
                message.setDuration(0L);
                message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                mPathList.add(filePath);
                mMsgIdList.add(message.getMsgId());

                boolean send_showTime = false;
                if (timeTag - lastMessageTime >= THREE_MINUTE) {
                    lastMessageTime = timeTag;
                    message.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
                    send_showTime = true;
                }
                mAdapter.addToStart(message, true);
                mPresenter.upLoadFile(part, short_token, 3, filePath, 0L, message, send_showTime, timeTag);
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                String filePath = data.getStringExtra("videoPath");
                LogUtis.e("videoPath : " + filePath);

                File file = new File(filePath);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // MultipartBody.Part 借助文件名完成最终的上传
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
                // The duration is in milliseconds: the message shows seconds by integer division,
                // while the upload receives milliseconds, so 12,500 ms shows as 12 and is passed
                // on as 12,500.
                Long duration = getVideosDuration(filePath);


                MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_VIDEO.ordinal());
                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                message.setMediaFilePath(filePath);
                message.setDuration(duration / 1000);
                message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);

                boolean send_showTime = false;
                if (timeTag - lastMessageTime >= THREE_MINUTE) {
                    lastMessageTime = timeTag;
                    send_showTime = true;
                    message.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
                }
                mAdapter.addToStart(message, true);
                // Uploads with type 43; getUploadFileDataFinish divides the millisecond duration
                // by 1000 again when the upload fails.
                mPresenter.upLoadFile(part, short_token, 43, filePath, duration, message, send_showTime, timeTag);
            }
        }
    }

    /**
     * Returns the video length in milliseconds read from the file's metadata, or 0 when the
     * duration key is missing. The retriever is released in the finally block even when
     * setDataSource or parsing throws, and such exceptions still reach the caller.
     */
    private Long getVideosDuration(String filepath) {

        MediaMetadataRetriever mmd = new MediaMetadataRetriever();  //实例化MediaMetadataRetriever对象
        try {
            mmd.setDataSource(filepath);        //file：要解析的文件
            String duration = mmd.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);   //畫面長度
            return duration != null ? Long.parseLong(duration) : 0L;
        } finally {
            try {
                mmd.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the headset receiver and proximity listener registered in processLogic and
        // stops polling.
        super.onDestroy();
        unregisterReceiver(mReceiver);
        mSensorManager.unregisterListener(this);
        stoptTimeData();
    }

    @Override
    public void photoBtnClick() {
        // Only read access is checked here. When it is missing the request is shown and nothing
        // opens; since onPermissionsGranted does nothing, the user taps again after granting.
        if (requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, "此功能读写手机存储权限", SELECT_PHOTO)) {
            startActivityForResult(
                    new Intent(this, PhotoSelectActivity.class), SELECT_PHOTO);
        }
    }

    @Override
    public void cameraBtnClick() {
        // The camera needs audio, storage and camera access at once; with any missing, the request
        // is shown and the camera is not opened.
        if (requestPermission(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                "此功能需要相机,录音和读写手机存储权限", START_CAMERA)) {
            startActivityForResult(new Intent(this, CameraActivity.class), START_CAMERA);
        }
    }

    /**
     * Sends a finished voice recording. time is in milliseconds: the message shows seconds by
     * integer division (8,900 ms shows 8), while the upload and any failure record receive the
     * milliseconds.
     */
    @Override
    public void audioRecordFinish(String path, long time) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part 借助文件名完成最终的上传
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_VOICE.ordinal());
        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
        message.setMediaFilePath(path);
        message.setDuration(time / 1000); // 设置语音
        Long timeTag = System.currentTimeMillis();

        boolean send_showTime = false;
        if (timeTag - lastMessageTime >= THREE_MINUTE) {
            lastMessageTime = timeTag;
            send_showTime = true;
            message.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
        }
        mAdapter.addToStart(message, true);
        // Uploads with type 34; the result follows the same two callbacks as images.
        mPresenter.upLoadFile(part, short_token, 34, path, time, message, send_showTime, timeTag);
    }

    @Override
    public void sendBtnClick(String message, float textSize) {

        // Only an empty string returns early; whitespace-only text is sent.
        if (message.length() == 0) {
            return;
        }
        long timeTag = System.currentTimeMillis();
        GroupManageData historyData = new GroupManageData();

        LogUtis.e(" textMessage = " + message + " :::   textSize = " + textSize);
        // Only the shown text has "xunbao_tblink" removed; the stored row and the sent request
        // keep the text as typed.
        MyMessage myMessage = new MyMessage(message.replaceAll("xunbao_tblink", ""), IMessage.MessageType.SEND_TEXT.ordinal());
        myMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
        myMessage.setMediaFilePath(null);
        myMessage.setDuration(0L);
        myMessage.setTextSize(textSize);
        myMessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING);

        boolean send_showTime = false;
        if (timeTag - lastMessageTime >= THREE_MINUTE) {
            lastMessageTime = timeTag;
            send_showTime = true;
            myMessage.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
            historyData.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
            historyData.setIsShowTime(true);
        }

        historyData.setUserId(user_id);
        historyData.setUuid(timeTag);
        historyData.setText(message);
        historyData.setTextSize(textSize);
        historyData.setUserType(1);

        // The row keeps the message's local id so the send callbacks can find and update it with
        // selectBymsgId_N.
        historyData.setMsgId_N(myMessage.getMsgId());
        historyData.setType(1);
        historyData.setSendState(0);
        SQLiteForGroupMUtils.getInstance().addData(historyData);

        mAdapter.addToStart(myMessage, true);

        String short_token = (String) SpUtils.get(ChatNew3Acitivity.this, SpConfig.SP_APPLICATION, "short_token", "");
        // The float text size is passed through and returned to getSendMsgDataSuccess, which
        // stores it on the row.
        mPresenter.sendMessage(short_token, robotId, textSize, timeTag, message, 1, myMessage, send_showTime, "", "0");
    }

    /**
     * Finishes a send. For text the row created by sendBtnClick or sendLinkUrl is found by local
     * id; for media no row exists yet, so a new one is built here and inserted on code 200.
     */
    @Override
    public void getSendMsgDataSuccess(SendMessageModel msg, float textSize, long time, String text, int type, MyMessage myMessage, Boolean isShowTime) {
        Log.e("hsh", "textSize    : " + textSize);
        GroupManageData historyData = null;
        if (type == 1) {
            historyData = SQLiteForGroupMUtils.getInstance().selectBymsgId_N(myMessage.getMsgId(), user_id);
        }
        // A new row is used when the text row is not found or when the message is media.
        if (historyData == null) {
            historyData = new GroupManageData();
        }
        historyData.setUserId(user_id);
        historyData.setUuid(time);
        historyData.setText(text);
        historyData.setTextSize(textSize);
        historyData.setUserType(1);

        historyData.setMsgId_N(myMessage.getMsgId());
        historyData.setSendState(1);
        // The row's time label is formatted from the moment this callback runs, not from the send
        // time.
        if (isShowTime) {
            historyData.setIsShowTime(true);
            historyData.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
        }
        myMessage.setTimeLong(time);
        LogUtis.e("发送消息 " + msg.getCode());
        // Code 200 marks the message SEND_SUCCEED; text rows are updated with the server msgId,
        // while media rows are inserted with their local path and, for voice and video, the
        // message duration.
        if (msg.getCode() == 200) {

            myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
            if (type == 1) {
                historyData.setType(1);
                myMessage.setTextSize(textSize);
                historyData.setMsgId(msg.getData().getMsgId());
                try {
                    SQLiteForGroupMUtils.getInstance().updataDate(historyData);
                } catch (Exception i) {
                    i.printStackTrace();
                }

            } else if (type == 3) {
                historyData.setType(3);
                historyData.setMediaFilePath(myMessage.getMediaFilePath());
                SQLiteForGroupMUtils.getInstance().addData(historyData);
            } else if (type == 34) {
                historyData.setMediaFilePath(myMessage.getMediaFilePath());
                historyData.setType(34);
                historyData.setDuration(myMessage.getDuration());
                SQLiteForGroupMUtils.getInstance().addData(historyData);
            } else if (type == 43) {
                historyData.setMediaFilePath(myMessage.getMediaFilePath());
                historyData.setType(43);
                historyData.setDuration(myMessage.getDuration());
                SQLiteForGroupMUtils.getInstance().addData(historyData);
            }
            mAdapter.updateMessage(myMessage);
        } else if (msg.getCode() == 401) {
            // On 401 the message is recorded as failed, and a token refresh is requested.
            historyData.setSendState(0);
            // The failure path gets the same arguments, and the token refresh follows; with any
            // code other than 200 or 401 nothing is written and the message stays SEND_GOING.
            getSendMsgFail(textSize, time, text, type, myMessage, isShowTime);
            String long_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
        }
    }

    @Override
    public void getSendMsgFail(float textSize, long time, String text, int type, MyMessage myMessage, Boolean isShowTime) {
        // For media, everything in this method runs only when selectByUuid finds no row for this
        // time value. When such a row is found, neither the database nor the message status is
        // changed here. A text message always has its row and status marked failed.
        GroupManageData historyData = SQLiteForGroupMUtils.getInstance().selectByUuid(time, user_id);
        // The uuid lookup is bypassed for text, so type 1 always goes on to be marked failed.
        if (historyData == null || type == 1) {
            if (type == 1) {
                // For text the row found by local id takes the place of the uuid match, so the row
                // written before sending is the one updated.
                historyData = SQLiteForGroupMUtils.getInstance().selectBymsgId_N(myMessage.getMsgId(), user_id);
            }
            if (historyData == null) {
                historyData = new GroupManageData();
            }
            historyData.setUserId(user_id);
            historyData.setUuid(time);
            historyData.setText(text);
            historyData.setTextSize(textSize);
            historyData.setUserType(1);

            historyData.setMsgId_N(myMessage.getMsgId());
            historyData.setSendState(0);
            if (isShowTime) {
                historyData.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
                historyData.setIsShowTime(true);
            }

            // Text updates its existing row; image, voice and video insert a new row with the
            // local file path.
            if (type == 1) {
                historyData.setType(1);
                try {
                    SQLiteForGroupMUtils.getInstance().updataDate(historyData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 3) {
                historyData.setMediaFilePath(myMessage.getMediaFilePath());
                historyData.setType(3);
                // A failed image is also added to the paired path and id lists.
                mPathList.add(myMessage.getMediaFilePath());
                mMsgIdList.add(myMessage.getMsgId());
                SQLiteForGroupMUtils.getInstance().addData(historyData);
            } else if (type == 34) {
                historyData.setMediaFilePath(myMessage.getMediaFilePath());
                historyData.setType(34);
                historyData.setDuration(myMessage.getDuration());
                SQLiteForGroupMUtils.getInstance().addData(historyData);
            } else if (type == 43) {
                historyData.setMediaFilePath(myMessage.getMediaFilePath());
                historyData.setType(43);
                SQLiteForGroupMUtils.getInstance().addData(historyData);
            }
            LogUtis.e("发送失败");
            myMessage.setTextSize(textSize);
            myMessage.setTimeLong(time);
            // The message is marked SEND_FAILED so its status view offers a resend.
            myMessage.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
            mAdapter.updateMessage(myMessage);
        }


    }

    /**
     * After a successful upload the message itself is sent with the uploaded file name as content,
     * text size 0 and the original time tag and label flag; that answer returns to
     * getSendMsgDataSuccess or getSendMsgFail. A 401 only requests a token, leaving the message
     * SEND_GOING with no row.
     */
    @Override
    public void getUploadFileDataSuccess(UpLoadFileModel upLoadFileModel, int type, String items, Long outTime, MyMessage message, Boolean showTime, Long timeTag) {
        if (upLoadFileModel.getCode() == 200) {
            LogUtis.e("上传成功");
            String fileName = upLoadFileModel.getData().getFileName();

            mPresenter.sendMessage(
                    (String) SpUtils.get(this.getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", ""), robotId, 0f, timeTag, fileName, type, message, showTime, "", "0");
        } else if (upLoadFileModel.getCode() == 401) {
            String long_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
        }
    }

    @Override
    public void getUploadFileDataFinish(int type, String items, Long outTime, MyMessage message, Boolean showTime, Long timeTag) {

        LogUtis.e("上传失败1");
        GroupManageData historyData = new GroupManageData();
        historyData.setUserId(user_id);
        historyData.setSendState(0);
        historyData.setUserType(1);
        historyData.setUuid(timeTag);
        historyData.setMsgId_N(message.getMsgId());
        historyData.setMediaFilePath(items);

        if (type == 3) {
            mPathList.add(items);
            mMsgIdList.add(message.getMsgId());
            historyData.setType(3);
        }
        if (type == 34) {
            // Voice and video durations arrive in milliseconds and are stored in seconds: 8,900
            // becomes 8. Only voice rows store the duration.
            message.setDuration(outTime / 1000);
            historyData.setType(34);
            historyData.setDuration(outTime / 1000);
        }

        if (type == 43) {
            message.setDuration(outTime / 1000);
            historyData.setType(43);
        }
        message.setMediaFilePath(items);

        if (showTime) {
            historyData.setTimeString(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
            historyData.setIsShowTime(true);
        }
        message.setTimeLong(timeTag);
        message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
        // The list update is posted with runOnUiThread so it runs on the main thread whichever
        // thread calls this; the row insert below runs on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateMessage(message);
            }
        });
        LogUtis.e(items + "   :   " + outTime);
        SQLiteForGroupMUtils.getInstance().addData(historyData);
    }


    /**
     * Handles the upload step of a media resend: on code 200 the message type is turned back into
     * its server code (1, 3, 34 or 43, else 0) and the message is sent again with the uploaded
     * file URL and its original time tag.
     */
    @Override
    public void reUploadFileDataSuccess(UpLoadFileModel upLoadFileModel, MyMessage message) {

        if (upLoadFileModel.getCode() == 200) {
            int messageType = 0;
            int type = message.getType();
            if (type == IMessage.MessageType.SEND_TEXT.ordinal()) {
                messageType = 1;
            } else if (type == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                messageType = 3;
            } else if (type == IMessage.MessageType.SEND_VOICE.ordinal()) {
                messageType = 34;
            } else if (type == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                messageType = 43;
            }
            String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            addSubscription(
                    apiService().sendMessage(short_token, robotId, message.getTimeLong(), upLoadFileModel.getData().getFileUrl(), messageType, "", "0"), new ApiCallback<SendMessageModel>() {

                        @Override
                        public void onSuccess(SendMessageModel sendMessageModel) {
                            if (sendMessageModel.getCode() == 200) {

                                // The row is found by the local message id (msgId_N), or by its
                                // uuid when that finds none, and the server msgId is stored on it.
                                GroupManageData data = SQLiteForGroupMUtils.getInstance().selectBymsgId_N(message.getMsgId(), user_id);
                                if (data == null) {
                                    try {
                                        data = SQLiteForGroupMUtils.getInstance().selectByUuid(message.getTimeLong(), user_id);
                                    } catch (Exception e) {
                                        // The images of one pick share a uuid, so unique() finds several rows.
                                        e.printStackTrace();
                                    }
                                }
                                if (data != null) {
                                    data.setMsgId(sendMessageModel.getData().getMsgId());
                                    data.setSendState(1);
                                    SQLiteForGroupMUtils.getInstance().updataDate(data);
                                }
                                message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                mAdapter.updateMessage(message);
                            } else if (sendMessageModel.getCode() == 401) {
                                String long_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
                                String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                                mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed send marks the message SEND_FAILED again and shows a toast.
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                            mAdapter.updateMessage(message);
                            LogUtis.e("重发失败");
                            ToastUtil.showToast(getApplicationContext(), "重发失败");
                        }

                        @Override
                        public void onFinish() {
                            LogUtis.e("发送完成");

                        }
                    });
        } else if (upLoadFileModel.getCode() == 401) {
            // A 401 on the upload requests a token and marks the message failed; any other code
            // only marks it failed.
            String long_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
            mAdapter.updateMessage(message);
        } else {
            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
            mAdapter.updateMessage(message);
        }

    }

    @Override
    public void reUploadFileFail(String e, MyMessage message) {
        LogUtis.e("重新上传失败 : " + e);
        ToastUtil.showToast(getApplicationContext(), "重传失败");
        message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
        mAdapter.updateMessage(message);
    }

    @Override
    public void getDataFail(String throwable) {
        LogUtis.e("DataFail——调用失败");
    }


    /**
     * Returns true when every listed permission is already granted; otherwise shows the request
     * with the rationale and returns false, and the answer comes back through onPermissionsGranted
     * or onPermissionsDenied.
     */
    private boolean requestPermission(String[] permissions, String rationale, int requestCode) {
        if (!EasyPermissions.hasPermissions(getApplicationContext(), permissions)) {
            EasyPermissions.requestPermissions(this, rationale, requestCode, permissions);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void audioRecordError(String message) {
        LogUtis.e(message);
    }

    /**
     * Creates the proximity wake lock and registers this activity for proximity readings;
     * exceptions are caught and logged, which can leave later fields unset.
     */
    private void registerProximitySensorListener() {
        try {
            mPowerManager = ((PowerManager) getSystemService(POWER_SERVICE));
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            mSensorManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        AudioManager mAudioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        try {
            // With Bluetooth A2DP or a wired headset on, readings are ignored and the route is
            // left as it is.
            if (mAudioManager.isBluetoothA2dpOn() || mAudioManager.isWiredHeadsetOn()) {
                return;
            }
            if (mAdapter.getMediaPlayer().isPlaying()) {
                // A reading at the sensor's maximum range counts as far: with a maximum of 5.0, a
                // reading of 5.0 selects route 0 and wakes the screen, while 0.0 selects route 2.
                if (event.values[0] >= mSensor.getMaximumRange()) {
                    mAdapter.setAudioPlayByEarPhone(0);
                    setScreenOn();

                } else {
                    mAdapter.setAudioPlayByEarPhone(2);
                    // When the phone is near, the voice is replayed on the earpiece route and the
                    // screen is turned off through the wake lock.
                    ViewHolderController.getInstance().replayVoice();
                    setScreenOff();
                }
            } else {
                // When nothing is playing, a held wake lock is released and cleared so the screen
                // stays on.
                if (mWakeLock != null && mWakeLock.isHeld()) {
                    mWakeLock.release();
                    mWakeLock = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing voice when the screen is paused.
        if (mAdapter.getMediaPlayer() != null) {
            if (mAdapter.getMediaPlayer().isPlaying()) {
                mAdapter.getMediaPlayer().stop();
            }
        }


    }

    /**
     * Turning reference counting off makes this single release free the lock however often it was
     * acquired; nulling it makes setScreenOff create a new one.
     */
    private void setScreenOn() {
        if (mWakeLock != null) {
            mWakeLock.setReferenceCounted(false);
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Acquires the proximity screen-off lock with no timeout; it stays held until setScreenOn or
     * the not-playing branch of onSensorChanged releases it.
     */
    private void setScreenOff() {
        if (mWakeLock == null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        mWakeLock.acquire();
    }


    @Override
    public void onError(String message) {

    }

    @Override
    public void onErrorCode(BaseModel baseModel) {

    }

    @Override
    public void onProgress(long progress, long total) {

    }

    /**
     * Polls with the current LAST_MSG_ID without first refreshing it from the store.
     */
    private void getNewMsgMethod() {
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        mPresenter.getNewMsg(short_token, robotId, LAST_MSG_ID);
    }

    @Override
    public void getNewMsgDataSucdess(GetNewMsgModel newMsgModel) {
        int code = newMsgModel.getCode();
        LogUtis.e("拉取消息 ： " + code);

        if (code == 200) {
            List<GetNewMsgModel.DataBean> msg = newMsgModel.getData();
            LogUtis.e("获取消息成功回调" + (msg != null ? msg.size() : 0));
            List<GetNewMsgModel.DataBean> msgs = newMsgModel.getData();
            LogUtis.e(newMsgModel.toString());
            // Both lists are replaced on each successful answer.
            mReMessageList = new ArrayList<>();
            mLinkList = new LinkedList<>();
            if (msgs != null && msgs.size() > 0) {
                for (int i = 0; i < msgs.size(); i++) {
                    // A message whose server msgId is already stored is skipped, so overlapping
                    // polls and push-triggered pulls do not add it twice.
                    GroupManageData bData = SQLiteForGroupMUtils.getInstance().selectBymsgId(msgs.get(i).getMsgId(),user_id);
                    if (bData == null) {
                        GetNewMsgModel.DataBean dataBean = msgs.get(i);
                        int msgType = dataBean.getMsgType();//信息类型
                        // robotSend 1 makes a received message from the robot; any other value
                        // makes a sent message from the user's own profile.
                        int robotSend = dataBean.getRobotSend();//0 用户发送
                        long createTime = dataBean.getCreateTime();
                        String msgId = dataBean.getMsgId();
                        if (msgType == 1) {//文字
                            String content = dataBean.getContent().getText();
                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage(content, IMessage.MessageType.RECEIVE_TEXT.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage(content, IMessage.MessageType.SEND_TEXT.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            message.setTimeLong(createTime);
                            message.set_msgId(msgId);
                            mReMessageList.add(message);
                        } else if (msgType == 3) {//图片
                            // Images carry the big image URL, which the second pass downloads.
                            String content = dataBean.getContent().getBImageUrl();
                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage("", IMessage.MessageType.RECEIVE_IMAGE.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage("", IMessage.MessageType.SEND_IMAGE.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            message.setFileUrl(content);
                            message.setTimeLong(createTime);
                            message.set_msgId(msgId);
                            mReMessageList.add(message);
                        } else if (msgType == 34) {//语音
                            String content = dataBean.getContent().getVoiceUrl();
                            int duration = dataBean.getContent().getVoiceTime();
                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage("", IMessage.MessageType.RECEIVE_VOICE.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage("", IMessage.MessageType.SEND_VOICE.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            message.setFileUrl(content);
                            message.setTimeLong(createTime);
                            message.setDuration(duration);
                            message.set_msgId(msgId);
                            mReMessageList.add(message);
                        } else if (msgType == 43) {//视频
                            String content = dataBean.getContent().getVideoUrl();
                            int duration = dataBean.getContent().getVideoTime();
                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage("", IMessage.MessageType.RECEIVE_VIDEO.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage("", IMessage.MessageType.SEND_VIDEO.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            message.setFileUrl(content);
                            message.setTimeLong(createTime);
                            message.setDuration(duration);
                            message.set_msgId(msgId);
                            mReMessageList.add(message);
                        } else if (msgType == 490001) {//带跳转文字
                            String content = dataBean.getContent().getText();
                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage(content, IMessage.MessageType.RECEIVE_TEXT.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage(content, IMessage.MessageType.SEND_TEXT.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }

                            GetNewMsgModel.DataBean.ContentBean.DataBeanX data = dataBean.getContent().getData();
                            if (data != null) {
                                String taoName = data.getTaoWord();//给跳转淘宝用的淘口令
                                int taoType = data.getType();
                                if (taoName == null) {
                                    taoName = "";
                                }
                                message.setTaoWord(taoName);
                                message.setTaoType(taoType);
                                message.setPurchaseUrl(data.getPurchaseUrl());
                            }
                            message.setTimeLong(createTime);
                            message.set_msgId(msgId);
                            mReMessageList.add(message);
                            LogUtis.e(String.valueOf(data));
                        } else if (msgType == 490002) {//红包
                            // Amount, title and text go on the message; the second pass stores
                            // only the title in the row's text column.
                            float amount = dataBean.getContent().getAmount();
                            String taoText = dataBean.getContent().getText();
                            String title = dataBean.getContent().getTitle();
                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage("", IMessage.MessageType.RECEIVE_RED_BAG_DETAIL.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage("", IMessage.MessageType.SEND_RED_BAG_DETAIL.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            message.setTimeLong(createTime);
                            message.set_msgId(msgId);
                            message.setRedBagAmount(amount);
                            message.setRedBagTitle(title);
                            message.setRedBagText(taoText);
                            mReMessageList.add(message);
                        } else if (msgType == 490003) {//立即购买
                            String title = dataBean.getContent().getTitle();
                            String subTitle = dataBean.getContent().getSubTitle();
                            String desc = dataBean.getContent().getDesc();
                            String purchaseUrl = dataBean.getContent().getContent();
                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage("", IMessage.MessageType.RECEIVE_BUY.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage("", IMessage.MessageType.SEND_BUY.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            message.setTimeLong(createTime);
                            message.set_msgId(msgId);
                            message.setRedBagTitle(title);
                            message.setRedBagText(desc);
                            message.setPurchaseUrl(purchaseUrl);
                            message.setExtraContent(subTitle);
                            mReMessageList.add(message);
                        } else if (msgType == 490004) {
                            String title = dataBean.getContent().getTitle();
                            String subTitle = dataBean.getContent().getDesc();
                            String pic_url = dataBean.getContent().getUrl();
                            String groupId = dataBean.getContent().getGroupId();
                            String robotId = dataBean.getContent().getRobotId();

                            String purchaseUrl = dataBean.getContent().getContent();
                            String groupName = dataBean.getContent().getGroupName();
                            String robotName = dataBean.getContent().getRobotName();

                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage("", IMessage.MessageType.RECEIVE_GROUP_DETAIL.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage("", IMessage.MessageType.SEND_GROUP_DETAIL.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            message.setTimeLong(createTime);
                            message.set_msgId(msgId);
                            message.setRedBagTitle(title);
                            message.setRedBagText(subTitle);
                            message.setPic_url(pic_url);
                            message.setGroupId(groupId);
                            message.setRobotId(robotId);
                            message.setPurchaseUrl(purchaseUrl);
                            message.setGroupName(groupName);
                            message.setRobotName(robotName);
                            mReMessageList.add(message);
                        } else if (msgType == 490005) {
                            float amount = dataBean.getContent().getAmount();
                            String taoText = dataBean.getContent().getText();
                            String title = dataBean.getContent().getTitle();
                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage("", IMessage.MessageType.RECEIVE_RED_BAG_REWARD.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage("", IMessage.MessageType.SEND_RED_BAG_REWARD.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            message.setTimeLong(createTime);
                            message.set_msgId(msgId);
                            message.setRedBagAmount(amount);
                            message.setRedBagTitle(title);
                            message.setRedBagText(taoText);
                            mReMessageList.add(message);
                        } else if (msgType == 100001 || msgType == 100002) {//回答问题
                            String questiontext = dataBean.getContent().getText();
                            String questionId = dataBean.getContent().getQuestionId();
                            String recordObjId = dataBean.getContent().getRecordObjId();
                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage(questiontext, IMessage.MessageType.RECEIVE_QUES_TEXT.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage(questiontext, IMessage.MessageType.SEND_QUES_TEXT.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            message.setServerType(msgType);
                            message.setTimeLong(createTime);
                            message.set_msgId(msgId);
                            message.setQuestionId(questionId);
                            message.setRecordObjId(recordObjId);
                            message.setGroupName("");
                            message.setRecordisProcess(false);
                            mReMessageList.add(message);
                        } else if (msgType == 100003 || msgType == 100004) {//踢出并可以达到对应群
                            String questiontext = dataBean.getContent().getText();
                            String questionId = dataBean.getContent().getQuestionId();
                            String recordObjId = dataBean.getContent().getRecordObjId();
                            String recordGroupName = dataBean.getContent().getRecordGroupName();
                            MyMessage message;
                            if (robotSend == 1) {
                                message = new MyMessage(questiontext, IMessage.MessageType.RECEIVE_QUES_TEXT.ordinal());
                                message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                message = new MyMessage(questiontext, IMessage.MessageType.SEND_QUES_TEXT.ordinal());
                                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }

                            message.setServerType(msgType);
                            message.setTimeLong(createTime);
                            message.set_msgId(msgId);
                            message.setQuestionId(questionId);
                            message.setRecordObjId(recordObjId);
                            message.setRecordGroupName(recordGroupName);
                            message.setRecordisProcess(false);
                            mReMessageList.add(message);
                        }
                    }
                }
            }


            if (mReMessageList != null && mReMessageList.size() > 0) {
                // Every row stored from this answer shares this time tag as its uuid.
                final Long timeTag = System.currentTimeMillis();
                for (int i = 0; i < mReMessageList.size(); i++) {
                    MyMessage message = mReMessageList.get(i);
                    GroupManageData historyData = new GroupManageData();
                    int type = message.getType();
                    historyData.setTimeLong(message.getTimeLong());
                    historyData.setTimeString(message.getTimeString() == null ? "" : message.getTimeString());
                    // Text, including 490001, is shown as SEND_SUCCEED and stored at once as type
                    // 1 with sendState 1, text size 50 and its tao fields, which loadPageData
                    // reads back for robot text.
                    if (type == IMessage.MessageType.RECEIVE_TEXT.ordinal() || type == IMessage.MessageType.SEND_TEXT.ordinal()) {
                        message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        mAdapter.addToStart(message, true);
                        historyData.setUserId(user_id);
                        historyData.setText(message.getText());
                        historyData.setTextSize(50);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);
                        }
                        historyData.setType(1);
                        historyData.setUuid(timeTag);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(message.get_msgId());
                        historyData.setMsgId_N(message.getMsgId());
                        historyData.setTaoWord(message.getTaoWord());
                        historyData.setTaoType(message.getTaoType());
                        historyData.setPurchaseUrl(message.getPurchaseUrl());
                        Log.e("chsh", "id ------------ " + message.get_msgId());
                        SQLiteForGroupMUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_QUES_TEXT.ordinal() || type == IMessage.MessageType.SEND_QUES_TEXT.ordinal()) {//留言
                        message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        mAdapter.addToStart(message, true);
                        historyData.setUserId(user_id);
                        historyData.setText(message.getText());
                        historyData.setTextSize(50);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_QUES_TEXT.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);
                        }
                        historyData.setType(message.getServerType());
                        historyData.setUuid(timeTag);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(message.get_msgId());
                        historyData.setMsgId_N(message.getMsgId());
                        historyData.setQuestionId(message.getQuestionId());
                        historyData.setRecordObjId(message.getRecordObjId());
                        historyData.setRecordGroupName(message.getRecordGroupName());
                        historyData.setRecordisProcess(message.isRecordisProcess());
                        Log.e("chsh", "id ------------ " + message.get_msgId());
                        SQLiteForGroupMUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_RED_BAG_DETAIL.ordinal() || type == IMessage.MessageType.SEND_RED_BAG_DETAIL.ordinal()) {
                        // The title is the only card content stored for 490002, under the text
                        // column.
                        mAdapter.addToStart(message, true);
                        historyData.setText(message.getRedBagTitle());
                        historyData.setUserId(user_id);
                        historyData.setTextSize(50);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_RED_BAG_DETAIL.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);
                        }
                        historyData.setType(490002);
                        historyData.setUuid(timeTag);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(message.get_msgId());
                        historyData.setMsgId_N(message.getMsgId());
                        historyData.setTaoWord(message.getTaoWord());
                        historyData.setTaoType(message.getTaoType());
                        historyData.setPurchaseUrl(message.getPurchaseUrl());
                        Log.e("chsh", "id ------------ " + message.get_msgId());
                        SQLiteForGroupMUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_BUY.ordinal() || type == IMessage.MessageType.SEND_BUY.ordinal()) {
                        // The description is stored in the tao word column and the subtitle in the
                        // media path column, which loadPageData maps back for 490003.
                        mAdapter.addToStart(message, true);
                        historyData.setUserId(user_id);
                        historyData.setTextSize(50);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_BUY.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);
                        }
                        historyData.setType(490003);
                        historyData.setUuid(timeTag);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(message.get_msgId());
                        historyData.setMsgId_N(message.getMsgId());
                        historyData.setText(message.getRedBagTitle());
                        historyData.setTaoWord(message.getRedBagText());
                        historyData.setPurchaseUrl(message.getPurchaseUrl());
                        historyData.setMediaFilePath(message.getExtraContent());
                        Log.e("chsh", "id ------------ " + message.get_msgId());
                        SQLiteForGroupMUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_GROUP_DETAIL.ordinal() || type == IMessage.MessageType.SEND_GROUP_DETAIL.ordinal()) {
                        mAdapter.addToStart(message, true);
                        historyData.setUserId(user_id);
                        historyData.setTextSize(50);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_GROUP_DETAIL.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);
                        }
                        historyData.setType(490004);
                        historyData.setUuid(timeTag);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(message.get_msgId());
                        historyData.setMsgId_N(message.getMsgId());
                        // The tao word is written twice; the later call stores the card
                        // description.
                        historyData.setTaoWord(message.getTaoWord());
                        historyData.setTaoType(message.getTaoType());
                        historyData.setText(message.getRedBagTitle());
                        historyData.setTaoWord(message.getRedBagText());
                        historyData.setFileUrl(message.getPic_url());
                        historyData.setGroupId(message.getGroupId());
                        historyData.setRobotId(message.getRobotId());
                        historyData.setPurchaseUrl(message.getPurchaseUrl());
                        historyData.setGroupName(message.getGroupName());
                        historyData.setRobotName(message.getRobotName());

                        Log.e("chsh", "id ------------ " + message.get_msgId());
                        SQLiteForGroupMUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_RED_BAG_REWARD.ordinal() || type == IMessage.MessageType.SEND_RED_BAG_REWARD.ordinal()) {
                        mAdapter.addToStart(message, true);
                        historyData.setText(message.getRedBagTitle());
                        historyData.setUserId(user_id);
                        historyData.setTextSize(50);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_RED_BAG_REWARD.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);
                        }
                        historyData.setType(490005);
                        historyData.setUuid(timeTag);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(message.get_msgId());
                        historyData.setMsgId_N(message.getMsgId());
                        historyData.setTaoWord(message.getTaoWord());
                        historyData.setTaoType(message.getTaoType());
                        historyData.setPurchaseUrl(message.getPurchaseUrl());
                        Log.e("chsh", "id ------------ " + message.get_msgId());
                        SQLiteForGroupMUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || type == IMessage.MessageType.RECEIVE_VIDEO.ordinal() || type == IMessage.MessageType.SEND_IMAGE.ordinal() || type == IMessage.MessageType.SEND_VIDEO.ordinal() || type == IMessage.MessageType.RECEIVE_VOICE.ordinal() || type == IMessage.MessageType.SEND_VOICE.ordinal()) {
                        // Media is shown as SEND_GOING and a row holding the server msgId is
                        // inserted before the download, so the next poll finds it and does not
                        // fetch it again.
                        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                        final String fileUrl = message.getFileUrl();
                        mAdapter.addToStart(message, true);
                        Log.e("chsh", "id ------------ " + message.get_msgId());
                        historyData.setMsgId(message.get_msgId());
                        SQLiteForGroupMUtils.getInstance().addData(historyData);
                        // Downloads the file into the app's image cache folder; the callback fills
                        // in the row and the message.
                        DownLoadManager.getInstance().downFile(fileUrl, Constant.APP_CACHE_IMAGE + File.separator, new DownFileCallback() {
                            @Override
                            public void onSuccess(String filePath) {
                                if (type == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                                    message.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
                                    message.setMediaFilePath("file:///android_asset/ic_msg_pic");
                                } else if (type == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
                                    message.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
                                    historyData.setMediaFilePath("file:///android_asset/ic_msg_video");
                                }
                                final String msgId = message.getMsgId();
                                // The downloaded local path becomes the message's file and the
                                // row's media path.
                                message.setMediaFilePath(filePath);
                                historyData.setFileUrl(fileUrl);
                                historyData.setSendState(1);
                                // Received media rows get user type 0 and sent media rows 1,
                                // matching how loadPageData splits robot and own rows.
                                if (type == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || type == IMessage.MessageType.RECEIVE_VOICE.ordinal() || type == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
                                    historyData.setUserType(0);
                                } else {
                                    historyData.setUserType(1);
                                }
                                historyData.setUserId(user_id);
                                historyData.setUuid(timeTag);
                                historyData.setDownloadFlag(true);
                                historyData.setMsgId_N(msgId);
                                historyData.setMediaFilePath(filePath);
                                // Images also enter the paired path and id lists; each media type
                                // is stored as 3, 34 or 43 and shown as RECEIVE_SUCCEED.
                                if (type == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || type == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                                    mPathList.add(filePath);
                                    mMsgIdList.add(msgId);
                                    historyData.setType(3);
                                    message.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
                                    mAdapter.updateMessage(message);
                                } else if (type == IMessage.MessageType.RECEIVE_VOICE.ordinal() || type == IMessage.MessageType.SEND_VOICE.ordinal()) {
                                    historyData.setType(34);
                                    historyData.setDuration(message.getDuration());
                                    message.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
                                    mAdapter.updateMessage(message);
                                } else if (type == IMessage.MessageType.RECEIVE_VIDEO.ordinal() || type == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                                    historyData.setType(43);
                                    historyData.setDuration(message.getDuration());
                                    message.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
                                    mAdapter.updateMessage(message);
                                } else {
                                    historyData.setType(490001);
                                }
                                SQLiteForGroupMUtils.getInstance().updataDate(historyData);
                            }

                            @Override
                            public void onProgress(long fileSizeDownloaded, long fileSize) {
                            }

                            @Override
                            public void onFail(String errorInfo) {
                                Log.e("chsh", "222222222222222222222222222");
                                // A failed download shows RECEIVE_FAILED. Received image, video
                                // and voice rows are updated with an asset placeholder path and
                                // download flag false; sent media rows stay as first inserted.
                                message.setMessageStatus(IMessage.MessageStatus.RECEIVE_FAILED);
                                mAdapter.updateMessage(message);
                                if (type == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                                    historyData.setMediaFilePath("file:///android_asset/ic_msg_pic");
                                    historyData.setUserId(user_id);
                                    historyData.setFileUrl(fileUrl);
                                    historyData.setSendState(0);
                                    historyData.setUserType(0);
                                    historyData.setUuid(timeTag);
                                    historyData.setDownloadFlag(false);
                                    historyData.setMsgId_N(message.getMsgId());
                                    SQLiteForGroupMUtils.getInstance().updataDate(historyData);
                                } else if (type == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
                                    historyData.setMediaFilePath("file:///android_asset/ic_msg_video");
                                    historyData.setUserId(user_id);
                                    historyData.setFileUrl(fileUrl);
                                    historyData.setSendState(0);
                                    historyData.setUserType(0);
                                    historyData.setUuid(timeTag);
                                    historyData.setDownloadFlag(false);
                                    historyData.setMsgId_N(message.getMsgId());
                                    SQLiteForGroupMUtils.getInstance().updataDate(historyData);
                                } else if (type == IMessage.MessageType.RECEIVE_VOICE.ordinal()) {
                                    historyData.setMediaFilePath("file:///android_asset/ic_msg_video");
                                    historyData.setUserId(user_id);
                                    historyData.setFileUrl(fileUrl);
                                    historyData.setSendState(0);
                                    historyData.setUserType(0);
                                    historyData.setUuid(timeTag);
                                    historyData.setDownloadFlag(false);
                                    historyData.setMsgId_N(message.getMsgId());
                                    SQLiteForGroupMUtils.getInstance().updataDate(historyData);
                                }
                            }
                        });
                    }
                }
            }

        } else if (code == 401) {
            // A 401 requests a new token with both stored tokens encrypted through
            // DESUtil.encrypt.
            String long_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
        }
    }

    @Override
    public void getHistoryDataFail(String errorMsg) {

    }

    @Override
    public void exLayoutShow() {
        LogUtis.e("hahhah");
        mAdapter.getLayoutManager().scrollToPosition(0);
    }

    @Override
    public void getRobotModeFail(String errorMsg) {

    }

    @Override
    public void toUpdateToken() {

    }

    @Override
    public void changeAideState() {

    }

    @Override
    public void showQuitAide(BaseHttpBean<Object> success) {

    }

    @Override
    public void showHistoryDetialsData(ChatDetailsBean data) {
    }

    @Override
    public void showDetialsData(ChatDetailsBean data) {

    }

    @Override
    public void showGetRobotModeData(BaseHttpBean<RobotModeBean> bean) {

    }

    @Override
    public void showEnterRobotModeData(BaseHttpBean<RobotModeBean> bean) {

    }

    @Override
    public void enterRobotModeFail(String errorMsg) {

    }

    @Override
    public void checkAt() {

    }

    @Override
    public void showGetAuthority(BaseHttpBean bean) {
        // Only a 200 answer refreshes the input layout's friend circle state; other answers are
        // ignored.
        if (bean != null) {
            if (bean.getCode() == 200) {
                mInputLayout.setmFriendCircleState();
            }
        }
    }

    @Override
    public void failedGetFriendInfos(String errorMsg) {

    }

    @Override
    public void successGetFriendInfos(GroupMemberListInfo groupMemberListInfo) {

    }

    @Override
    public void friendCircleBtnClick() {
        // Requests the robot list with type 1; showGetRobotInfos then opens the post share screen.
        String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
        Map<String, String> info = new HashMap<>();
        info.put("token", short_token);
        mPresenter.getRobotInfos(ChatNew3Acitivity.this, info, true, 1);
    }

    @Override
    public void massSendBtnClick() {
        // Requests the group list; showGetGroupInfos opens the group selection screen.
        String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
        Map<String, String> info = new HashMap<>();
        info.put("token", short_token);
        mPresenter.getGroupInfos(ChatNew3Acitivity.this, info, true);
    }

    @Override
    public void massPriveBtnClick() {
        // Requests the robot list with type 2; showGetRobotInfos then opens the robot selection
        // screen.
        String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
        Map<String, String> info = new HashMap<>();
        info.put("token", short_token);
        mPresenter.getRobotInfos(ChatNew3Acitivity.this, info, true, 2);
    }

    @Override
    public void showGetRobotInfos(AideInfoBean model, int type) {

        // On 200 the whole answer is passed on as the "aideInfoBean" extra to the screen chosen by
        // type; a 401 requests a token instead.
        if (model.getCode() == 200) {
            if (type == 1) {
                Intent i = new Intent(ChatNew3Acitivity.this, PostShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("aideInfoBean", model);
                i.putExtras(bundle);
                startActivity(i);
            } else if (type == 2) {
                Intent i = new Intent(ChatNew3Acitivity.this, SelectRobotActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("aideInfoBean", model);
                i.putExtras(bundle);
                startActivity(i);
            }

        } else if (model.getCode() == 401) {
            String long_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
        }

    }

    @Override
    public void getRobotInfosFail(String errorMsg) {
        ToastUtil.showToast("暂无可使用的小助手");
    }

    @Override
    public void showGetGroupInfos(GroupInfoBean model) {

        // On 200 the whole answer is passed on as the "groupInfoBean" extra; a 401 requests a
        // token instead.
        if (model.getCode() == 200) {
            Intent i = new Intent(ChatNew3Acitivity.this, SelectGroupActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("groupInfoBean", model);
            i.putExtras(bundle);
            startActivity(i);
        } else if (model.getCode() == 401) {
            String long_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
        }

    }

    @Override
    public void getGroupInfosFail(String errorMsg) {
        ToastUtil.showToast("获取群列表失败");
    }

    @Override
    public void showSendMessageSuccess(SendSuccessBean msg, float textSize, Long timeTag, String linkData, int i, MyMessage mymessage, Boolean send_showTime) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void onFailureGetToken(String reason) {
        // A failed token refresh shows the reason, clears the stored token, opens the login screen
        // and finishes this activity.
        Toast.makeText(this, reason, Toast.LENGTH_LONG).show();
        SplashActivity.clearToken();
        startActivityFade(PwdQQLoginActivity.class);
        finish();
    }

    @Override
    public void showDealWithUserQuestionSuccess(BaseHttpBean bean, MyMessage mymessage) {
        // On 200 the message and its stored row, found by server msgId, are marked processed so
        // the answer and delete views refuse a second request; on 400 the server message is shown.
        if (bean != null) {
            int code = bean.getCode();
            if (code == 200) {
                mymessage.setRecordisProcess(true);
                mAdapter.updateMessage(mymessage);
                //存数据库
                GroupManageData historyData =  SQLiteForGroupMUtils.getInstance().selectBymsgId(mymessage.get_msgId(), user_id);
                historyData.setRecordisProcess(true);
                SQLiteForGroupMUtils.getInstance().updataDate(historyData);
            } else if (code == 400) {
                ToastUtil.showToast("处理失败:" + bean.getMessage());
            }
        }
    }

    @Override
    public void dealWihtUserQuestionFail(String errorMsg) {
        ToastUtil.showToast("处理失败:" + errorMsg);
    }

    @Override
    public void failureGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo info) {
        LogUtis.e("新token " + info.toString());
        SplashActivity.saveToken(info);
    }

    /**
     * Forwards the headset plug broadcast's "state" extra (0 unplugged, 1 plugged) to the adapter
     * to choose the playback route; a broadcast without the extra is ignored.
     */
    private class HeadsetDetectReceiver extends BroadcastReceiver {
        public HeadsetDetectReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    mAdapter.setAudioPlayByEarPhone(state);
                }
            }
        }
    }
}
