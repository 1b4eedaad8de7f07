/*
 * Shows one conversation, either a single contact or a group, taken from the ChatListBean passed
 * in the "chatDetails" extra. It polls the server for newer messages on a Timer, loads older pages
 * on pull-to-refresh, and sends text, image, voice and video messages. Media is uploaded first,
 * and the returned file address is then sent as the message content. Presenter results come back
 * through the ChatNewView callbacks, which update the MsgListAdapter and keep two time cursors in
 * step: mLastReqTime for the newest message and mLastReqTime_1 for the oldest. initView must run
 * before processLogic, because it reads the intent and sets isChatRoom, which processLogic and
 * every send path depend on. The proximity sensor and the headset broadcast decide whether voice
 * playback goes to the earpiece.
 */
package com.taldevan.joybuy.modules.main.business.chat.chatlist;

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
import android.text.Html;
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
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.core.db.SQLiteUtils;
import com.taldevan.joybuy.core.downfile.DownFileCallback;
import com.taldevan.joybuy.core.downfile.DownLoadManager;
import com.taldevan.joybuy.core.greendao.HistoryData;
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
import com.taldevan.joybuy.modules.ezchat.presenter.ChatNewPresenter;
import com.taldevan.joybuy.modules.ezchat.ui.CameraActivity;
import com.taldevan.joybuy.modules.ezchat.view.ChatNewView;
import com.taldevan.joybuy.modules.ezchat.widget.ChatInputLayout;
import com.taldevan.joybuy.modules.ezchat.widget.SelectFriendsDialog;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.bean.GroupMemberListInfo;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.RobotModeBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.ChatDetailsBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.SendSuccessBean;
import com.taldevan.joybuy.modules.main.business.chat.frienddetails.FriendDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.AssociationDetailActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SplashActivity;
import com.taldevan.joybuy.utii.AppUtil;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.DynamicTimeFormat;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.OrderQueue;
import com.taldevan.joybuy.utii.RomUtils;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.StatusUtil;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.utii.save.ChatSaveManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talromex.commonlibrary.utils.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own presenter view, input-layout listener, permission callback and
 * proximity-sensor listener, so all of these callbacks share the fields below. No other object
 * holds that state.
 */
public class ChatNewAcitivity2 extends MvpActivity<ChatNewPresenter> implements EasyPermissions.PermissionCallbacks,
        ChatInputLayout.OnInputLayoutListener, SensorEventListener, ChatNewView {

    /**
     * Used both as the log tag and as the tag of the proximity wake lock created in
     * registerProximitySensorListener and setScreenOff.
     */
    private static final String TAG =  ChatNewAcitivity2.class.getSimpleName();
    /**
     * Request codes shared by the EasyPermissions requests and startActivityForResult.
     * onActivityResult switches on them to tell a gallery result from a camera result.
     */
    private static final int SELECT_PHOTO = 0x6001;
    private static final int START_CAMERA = 0x6002;
    private TextView tv_title_tv;
    private static final String robotId = "XLYGHAPP";

    private MessageList messageList;
    private ChatInputLayout mInputLayout;
    private MsgListAdapter<MyMessage> mAdapter;
    private List<MyMessage> mData;
    private String userAvatar;
    private String myUserNickName;
    private PowerManager mPowerManager;
    /**
     * Proximity wake lock that turns the screen off while a voice plays near the ear. It is set to
     * null after setScreenOn releases it, and setScreenOff creates a new one on demand.
     */
    private PowerManager.WakeLock mWakeLock;
    private HeadsetDetectReceiver mReceiver;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private RelativeLayout rl_back;
    private RelativeLayout rl_more;
    /**
     * Static, public handler bound to the looper of whichever thread first loads this class.
     * handleMessage only delegates to the superclass, so any message posted here has no effect
     * specific to this screen.
     */
    public static Handler chatHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Static, so the value survives across instances of the activity. getLastMsgId writes it,
     * getNewMsgMethod reads it, and "-1" stands for no stored record.
     */
    private static String LAST_MSG_ID = "-1";

    public ClipboardManager cm;
    /**
     * Static time of the last locally sent message that got a time header. processLogic sets it to
     * three minutes in the past, so the first send on a new screen always shows a time. Example:
     * now 1,000,000 gives 820,000, and 1,000,000 - 820,000 = 180,000 passes the >= check.
     */
    private static long lastMessageTime = 0;
    /**
     * 180,000 ms. Local sends compare against it with >=, and server batches compare the gap
     * between messages with >.
     */
    private static final long THREE_MINUTE = 3*60*1000;
    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    private OrderQueue orderQueue;
    private GroupMemberListInfo wxFriendInfoBean;
    private String aide_link_url;
    private HistoryData recently;
    private List<QueryAssociationDetailInfos.DataBean.MembersBean> checkDataList;
    private RebateInfo rebateInfo;
    private String user_avatar = "";
    private String user_nickname = "我";
    private String user_id = "";
    /**
     * A cancelled Timer cannot schedule again, so stoptTimeData sets this to null and
     * startTimeData builds a new one.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    /**
     * True only for the first poll after initView. requestListData hands it to the presenter and
     * then clears it.
     */
    private Boolean isFirst = false;
    /**
     * Assistant mode for group chats. The robot-mode callbacks switch it, and sendText uses it to
     * pick the robot id and the send path.
     */
    private Boolean isAideMode = false;
    /**
     * Set by checkAt so that successGetFriendInfos opens the member picker once the member list
     * arrives.
     */
    private Boolean startCheckAt = false;
    /**
     * Parallel lists. Each time an image path is added to mPathList, the message id is added to
     * mMsgIdList at the same moment, so equal indexes belong together.
     */
    private ArrayList<String> mPathList = new ArrayList<>();
    private ArrayList<String> mMsgIdList = new ArrayList<>();
    private ChatListBean mChatListBean;
    private String aide_wxid = null;
    private String aide_wxName = null;
    private Long limitId = 0L;
    private boolean isFirstStart = false;
    /**
     * Newest createTime seen by handlerDataList. It is sent as lastReqTime with pageDir 0 so that
     * each poll asks only for newer messages.
     */
    private String mLastReqTime = "0";
    /**
     * Oldest createTime loaded so far. loadPageData sends it with pageDir 1 to fetch the page
     * before it. It is first set by the first polled batch and then by each history page.
     */
    private String mLastReqTime_1 = "0";
    private boolean isChatRoom = false;
    /**
     * createTime of the last server message turned into a MyMessage, shared by polling and history
     * loading. The gap from this value to the next message decides whether a time header is shown.
     */
    private Long tag_time = 0L;
    /**
     * Set when members are picked in the @ dialog. The next aide-mode sendText clears it.
     */
    private boolean checkFlag = false;

    /**
     * Server msgIds returned by successful sends. handlerDataList deletes adapter entries with
     * these ids before it adds the next polled batch, then empties the list.
     */
    private List<String> mSendSuccessList = new ArrayList<>();
    /**
     * Rebuilt on every handlerDataList call. The first pass collects the converted messages oldest
     * first, and the second pass adds them to the adapter.
     */
    private List<MyMessage> mReMessageList;
    private LinkedList<String> mLinkList;


    /**
     * Exposes the raw adapter so other code can reach the message list.
     */
    public MsgListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Polls requestListData with the same initial delay and period, so 5000 gives a first run
     * after 5 s and then one every 5 s. The task runs on the Timer's background thread and does
     * nothing while mChatListBean is null.
     */
    public void startTimeData(final int time){
        // Stopping first keeps at most one polling task alive, even if onStart runs more than
        // once.
        stoptTimeData();
        if(timer ==null){
            timer = new Timer();
        }
        // A TimerTask can be scheduled only once. stoptTimeData sets task to null, so a fresh task
        // is created here each time.
        if(task ==null){
            task = new TimerTask() {
                @Override
                public void run() {
                    if(mChatListBean==null){
                        LogUtis.e("mChatListBean ========== null");
                        return;
                    }
                    LogUtis.e("time ========== >"+time);
                    requestListData();
                }
            };
        }
        timer.schedule(task, time,time);
    }

    /**
     * Builds the downward poll. pageDir 0 plus lastReqTime = mLastReqTime asks for messages newer
     * than the newest one shown, and friendDetailTimer carries the current time in milliseconds.
     * mChatListBean must be non-null; the timer task checks this before calling.
     */
    private void requestListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", ""));
        map.put("wxid", mChatListBean.getWxid());
        map.put("robotId", mChatListBean.getRobotId());
        map.put("friendDetailTimer", System.currentTimeMillis() + "");
        map.put("lastReqTime", mLastReqTime);
        map.put("fromType", String.valueOf(1));
        // 0 或者不传 单聊；1群聊
        map.put("type", isChatRoom ? String.valueOf(1) : String.valueOf(0));
        // 0 向下查询 ；1 向上查询
        map.put("pageDir", String.valueOf(0));
        // isFirst is true only for the first request after initView, because the next line clears
        // it.
        mPresenter.getNewMassages(this, map, isFirst);
        isFirst = false;
    }

    /**
     * Pull-to-refresh handler for older history. It mirrors requestListData, but with pageDir 1
     * and the oldest cursor mLastReqTime_1. The adapter's refresh listener calls it.
     */
    private void loadPageData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", ""));
        map.put("wxid", mChatListBean.getWxid());
        map.put("robotId", mChatListBean.getRobotId());
        map.put("friendDetailTimer", System.currentTimeMillis() + "");
        map.put("lastReqTime", mLastReqTime_1+"");
        map.put("fromType", String.valueOf(1));
        map.put("type", isChatRoom ? String.valueOf(1) : String.valueOf(0));
        map.put("pageDir", String.valueOf(1));
        mPresenter.getHistoryMassages(this, map, false);
    }

    /**
     * Cancels the task and the timer and sets both to null. This lets startTimeData rebuild them
     * and stops background polling after onDestroy.
     */
    public void stoptTimeData(){
        if(task!=null){
            task.cancel();
            task = null;
        }
        if(timer!=null){
            // purge drops cancelled tasks from the timer queue before the timer itself is
            // cancelled.
            timer.purge();
            timer.cancel();
            timer = null;

        }
    }

    @Override
    protected ChatNewPresenter createPresenter() {
        return new ChatNewPresenter(this);
    }

    /**
     * Runs before processLogic. It resets the per-screen flags, sets up the transparent status bar
     * and the refresh header, and reads the chat target from the intent, so isChatRoom is decided
     * before any request is built.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        isFirst = true;
        isFirstStart = true;
        isAideMode = false;
        startCheckAt = false;
        // From API 21 the layout draws behind a transparent status bar. The ROM-specific helpers
        // below then switch the status-bar icons to dark.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (RomUtils.isMiUIV7OrAbove()) {
            StatusUtil.MIUISetStatusBarLightMode(this, true);
        } else if (RomUtils.isFlymeV4OrAbove()) {
            StatusUtil.setFlymeLightStatusBar(this, true);
        } else {
            StatusUtil.setAndroidNativeLightStatusBar(this, true);
        }

        setContentView(R.layout.activity_chat_new);

        tv_title_tv = (TextView) findViewById(R.id.tv_title_tv);
        mToolTitle = (TextView) getViewById(R.id.title);
        mInputLayout = (ChatInputLayout) findViewById(R.id.input_layout);
        smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.pull_to_refresh_layout);
        rl_more = (RelativeLayout)findViewById(R.id.rl_more);


        //刷新时随机制造时间
        Random r=new Random();
        int millis = r.nextInt(604800000);  //一周的毫秒数, 一天86400000;
        //允许下拉刷新
        smartRefreshLayout.setEnableRefresh(true);
        //不允许加载更多
        smartRefreshLayout.setEnableLoadMore(false);
        //适配header
        mClassicsHeader = (ClassicsHeader)smartRefreshLayout.getRefreshHeader();
        // The header's last-update time is now minus a random offset below one week, or
        // 604,800,000 ms. An offset of 86,400,000, for example, shows one day ago.
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()-millis));
        // The DynamicTimeFormat set on the next line replaces this format, so the header uses the
        // "%s" pattern.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm",Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.values[1]);
        //设置颜色icon跟字
        smartRefreshLayout.setPrimaryColorsId(R.color.gray_color,R.color.black_color);



        // 初始化消息列表
        messageList = (MessageList) findViewById(R.id.rcv_msg_list);

        rl_back = (RelativeLayout)findViewById(R.id.rl_back);


        // The input layout is initialised before bindInputLayout hands it this activity and the
        // refresh layout.
        mInputLayout.initMoudle();
        //设置input的一些回调
        mInputLayout.bindInputLayout(this,smartRefreshLayout);

        // The chat target may be missing. In that case the group-details button is hidden and
        // isChatRoom stays false.
        mChatListBean = (ChatListBean) getIntent().getSerializableExtra("chatDetails");
        if(mChatListBean == null){
            rl_more.setVisibility(View.GONE);
        }else {
            if(mChatListBean.getWxid()!=null){
                // A wxid containing "@chatroom" marks a group. Only groups keep rl_more visible,
                // which opens the group details screen.
                if(mChatListBean.getWxid().contains("@chatroom")){
                    isChatRoom = true;
                }else {
                    rl_more.setVisibility(View.GONE);
                    isChatRoom = false;
                }
            }else {
                rl_more.setVisibility(View.GONE);
                isChatRoom = false;
            }
        }
        initVisible();
    }

    /**
     * Hides the voice and camera buttons of the input layout, and sets the title to the contact or
     * group name when one is present.
     */
    private void initVisible() {
        mInputLayout.setSoundVisisble(View.GONE);
        mInputLayout.setCamera(View.GONE);
        if(mChatListBean!=null){
            if(mChatListBean.getWxName()!=null){
                tv_title_tv.setText(mChatListBean.getWxName()+"");
            }
        }
    }

    @Override
    protected void setListener() {
        // The input layout reports send, photo, camera, recording and assistant actions back
        // through the overrides below.
        mInputLayout.setLayoutListener(this);
        initListener();
    }


    /**
     * A touch on the message list folds the input panels. Back closes the screen, and rl_more
     * opens AssociationDetailActivity with the group wxid as groupId.
     */
    private void initListener() {
        messageList.setOnTouchListener(new MyTouchListener());
        rl_back.setOnClickListener(v -> finish());
        // Guards against a missing chat target even though rl_more is hidden in that case.
        rl_more.setOnClickListener(v -> {
            if(mChatListBean == null){
                return;
            }
            Intent intent = new Intent(this, AssociationDetailActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing AssociationDetailActivity to the front
            // and drops the activities above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("groupId",mChatListBean.getWxid());
            startActivity(intent);
        });
    }

    /**
     * Runs after initView. It loads the user's profile from shared preferences, builds the
     * adapter, registers the headset receiver and the proximity sensor, and starts the group
     * robot-mode and member requests.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        userAvatar = (String)SpUtils.get(ChainApp.getInstance(),SpConfig.SP_APPLICATION, "user_avatar","");
        myUserNickName = (String)SpUtils.get(ChainApp.getInstance(),SpConfig.SP_APPLICATION, "user_nickname","");
        // user_id later decides which history messages count as sent by this user, and which group
        // messages do when polling.
        user_id = (String)SpUtils.get(ChainApp.getInstance(),SpConfig.SP_APPLICATION, "user_id","");
        if(!TextUtils.isEmpty(userAvatar)){
            user_avatar = userAvatar;
        }else {
            // Without an avatar this resource-name string is used. The image loader's "R.drawable"
            // branch turns it into a drawable by name.
            user_avatar = "R.drawable.app_logo_main";
        }

        // The saved nickname replaces the default "我" only when a chat target exists.
        if(!TextUtils.isEmpty(myUserNickName)){
            if(mChatListBean!=null){
                user_nickname = myUserNickName;
            }
        }else {
            user_nickname = "我";
        }

        mData = new ArrayList<>();
        // The adapter must exist before onStart triggers the first poll, because every callback
        // writes into mAdapter.
        initMsgAdapter();

        // Puts the last-send time three minutes in the past, so the first message sent on this
        // screen always gets a time header.
        lastMessageTime = System.currentTimeMillis() - THREE_MINUTE;

        // Headset plug events switch voice output. The receiver is unregistered in onDestroy.
        mReceiver = new HeadsetDetectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mReceiver, intentFilter);

        registerProximitySensorListener();

        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);


        limitId = recently != null ? recently.getId() : 0L;

        // 请求存储权限
        String[] chatPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks for storage access up front. onPermissionsGranted does nothing, so the photo and
        // camera buttons check the permissions again before they open anything.
        requestPermission(chatPermissions, "此功能读写手机存储权限", SELECT_PHOTO);
        // isChatRoom is true only when mChatListBean and its wxid are non-null, so the getWxid
        // call is reached safely. The reply sets the assistant state through showGetRobotModeData.
        if(isChatRoom){
            HashMap<String, String> map = new HashMap<>();
            map.put("token", (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", ""));
            map.put("groupId", mChatListBean.getWxid());
            mPresenter.getRobotMode(this,map,true);
        }
        // Member info is loaded early and cached in wxFriendInfoBean, so the @ picker can open
        // without waiting.
        if(mChatListBean!=null){
            if(mChatListBean.getWxid()!=null){
                String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
                mPresenter.requestGetFriendInfos(this,true,token,mChatListBean.getWxid());
            }
        }

    }

    /**
     * 分发淘口令 直接跳转
     */
    private void gotoTaobao(int type,String toword,String agreementUrl) {

        cm.setText(null);
        Logger.e("淘口令:" + toword);
        Logger.e("粘贴板:" + cm.getText());
        if(type == 0){
            cm.setText(toword);
            if (AppUtil.isPkgInstalled(ChatNewAcitivity2.this, "com.jingdong.app.mall")) {
                AppUtil.startApp(ChatNewAcitivity2.this, "com.jingdong.app.mall");
            }else {
                Toast.makeText(ChatNewAcitivity2.this, "请先安装京东应用!", Toast.LENGTH_LONG).show();
            }
        }else  if(type == 1){
            cm.setText(toword);
            if (AppUtil.isPkgInstalled(ChatNewAcitivity2.this, "com.taobao.taobao")) {
                AppUtil.startApp(ChatNewAcitivity2.this, "com.taobao.taobao");
            }else {
                Toast.makeText(ChatNewAcitivity2.this, "请先安装淘宝应用!", Toast.LENGTH_LONG).show();
            }
        }else if(type == 2){
            cm.setText(toword);
            if (AppUtil.isPkgInstalled(ChatNewAcitivity2.this, "com.xunmeng.pinduoduo")) {
                AppUtil.startApp(ChatNewAcitivity2.this, "com.xunmeng.pinduoduo");
            }else {
                Toast.makeText(ChatNewAcitivity2.this, "请先安装拼多多应用!", Toast.LENGTH_LONG).show();
            }
        }else if(type == 3){
            cm.setText(toword);
            if (AppUtil.isPkgInstalled(ChatNewAcitivity2.this, "com.taobao.taobao")) {
                AppUtil.startApp(ChatNewAcitivity2.this, "com.taobao.taobao");
            }else {
                Toast.makeText(ChatNewAcitivity2.this, "请先安装网易考拉应用!", Toast.LENGTH_LONG).show();
            }
        }else if(type == 4){
            cm.setText(toword);
            if (AppUtil.isPkgInstalled(ChatNewAcitivity2.this, "com.achievo.vipshop")) {
                AppUtil.startApp(ChatNewAcitivity2.this, "com.achievo.vipshop");
            }else {
                Toast.makeText(ChatNewAcitivity2.this, "请先安装唯品会应用!", Toast.LENGTH_LONG).show();
            }
        }else{
            try {
                Uri uri = Uri.parse(agreementUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Static, so the popup outlives the activity instance that created it. onStop dismisses it
     * when it is showing.
     */
    public static PopupDialog dialog = null;
    /**
     * Shows a rebate popup for one item. Any popup already showing is dismissed first, so only one
     * is on screen.
     */
    public void successGetRebateInfo(GetNewMsgModel.DataBean.ContentBean.DataBeanX bean) {
        try {
            if (dialog!=null && dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = new PopupDialog(this);
            dialog.setImgShow(this, bean.getImage());
            dialog.setTitle(bean.getTitle());
            dialog.setTvCha(bean.getOriginalPrice()+" 元");
            // Html.fromHtml renders the cash-back and pay-price figures in red, bold and enlarged,
            // with the unit text after them.
            dialog.setTvFan(Html.fromHtml("返 <font color=\"#ef4454\"><big><strong>"+bean.getCashBack()+"</strong></big> 元</font>"));
            dialog.setTvQuanhou(Html.fromHtml("<font color=\"#ef4454\"><big><strong>"+bean.getPayPrice()+"</strong></big> 元</font>"));
            dialog.setTvQuan(bean.getCoupon()+"元");
            // Not cancelable, so the popup can only be left through its two buttons, and both of
            // them reset the clipboard.
            dialog.setCancelable(false);
            dialog.setReset();
            // Type 1 puts the item's word on the clipboard and launches one fixed shopping app
            // when it is installed; otherwise a toast asks for it. Any other type opens the
            // purchase URL with ACTION_VIEW, and a bad URL only logs.
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    // The clipboard is cleared before it is set, so a stale value is not left
                    // behind when the word is empty.
                    cm.setText(null);
                    if (bean.getType() == 1) {
                        cm.setText(TextUtils.isEmpty(bean.getTaoWord())?null:bean.getTaoWord());
                        Logger.e("淘口令:" + bean.getTaoWord());
                        Logger.e("粘贴板:" + cm.getText());
                        if (AppUtil.isPkgInstalled(ChatNewAcitivity2.this, "com.taobao.taobao")) {
                            AppUtil.startApp(ChatNewAcitivity2.this, "com.taobao.taobao");
                        } else {
                            Toast.makeText(ChatNewAcitivity2.this, "请先安装淘宝应用!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        try {
                            Uri uri = Uri.parse(bean.getPurchaseUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
            dialog.setOnNegitiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cm.setText(null);
                    dialog.cancel();
                }
            });
            // Shows the popup one second later through a Handler bound to the calling thread's
            // looper.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //execute the task
                    dialog.show();
                }
            }, 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void sendLinkUrl(String linkUrl, int mode) {
        long dataTime = System.currentTimeMillis();
        String textMessage = linkUrl;
        int textSize = mode;
        LogUtis.e(" textMessage = " + textMessage + " :::   textSize = " + textSize);

        final MyMessage message = new MyMessage(textMessage, IMessage.MessageType.SEND_TEXT.ordinal());
        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
        message.setMediaFilePath(null);
        message.setDuration(0);
        message.setTextSize(textSize);
        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);

        if (dataTime - lastMessageTime >= THREE_MINUTE) {
            lastMessageTime = dataTime;
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            String time = format.format(new Date());
            message.setTimeString(time);
        }
        mAdapter.addToStart(message, true);
        cm.setText(null);
    }

    /**
     * Restarts the 5 s poll, because startTimeData stops any earlier timer, and asks for new
     * messages once at once so the screen fills without waiting a full period.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startTimeData(5000);
        if (mChatListBean != null) {
            requestListData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the static popup is closed here. Polling keeps running until onDestroy stops it or the
     * next onStart replaces it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private void getLastMsgId() {
        // 从数据库中读取最新的消息记录，缓存到本地
        HistoryData robotBean = SQLiteUtils.getInstance().findRotbotRecentlyMsgId("");
        if(robotBean != null){
            LAST_MSG_ID = robotBean.getMsgId();
        }else{
            HistoryData ownerData = SQLiteUtils.getInstance().findOwnRecentlyMsgId("");
            if(ownerData!=null){
                LAST_MSG_ID = ownerData.getMsgId();
            }else{
                LAST_MSG_ID = "-1";
            }
        }
    }


    /**
     * Empty by design of the callers: photoBtnClick and cameraBtnClick open their screens only
     * when the permission is already held, so after a grant the user taps again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {}

    /**
     * Only a permanent denial shows the settings dialog. An ordinary denial leaves the next button
     * tap to ask again.
     */
    @Override
    public void onPermissionsDenied(int i, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // This will display a dialog directing them to enable the permission in app settings.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .build()
                    .show();
        }
    }

    /**
     * Sets up the image loader, the click handlers and the adapter, then attaches them to the
     * list. Bubble sizes are limited to 60 to 200 dp, turned into pixels here.
     */
    private void initMsgAdapter() {
        // At density 3.0 the limits become 180 px for MIN and 600 px for MAX.
        final float density = getResources().getDisplayMetrics().density;
        final float MIN_WIDTH = 60 * density;
        final float MAX_WIDTH = 200 * density;
        final float MIN_HEIGHT = 60 * density;
        final float MAX_HEIGHT = 200 * density;

        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // You can use other image load libraries.
                if (string.contains("R.drawable")) {
                    Integer resId = getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", getPackageName());
                    avatarImageView.setImageResource(resId);
                } else {
                    Glide.with(ChainApp.getInstance()).load(string)
                            .apply(new RequestOptions().placeholder(R.drawable.aurora_headicon_default))
                            .into(avatarImageView);
                }
            }

            // Fits the loaded bitmap into a box 60 to 200 dp on each side while keeping its
            // orientation. It resizes the view and rescales the bitmap to the same size, so the
            // pixels shown match the view.
            @Override
            public void loadImage(final ImageView imageView, String string) {
                // You can use other image load libraries.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(string)
                        .apply(new RequestOptions()
                                .fitCenter()
                                .placeholder(R.drawable.aurora_picture_not_found))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Do something with bitmap here.
                                int bitWidth = resource.getWidth();
                                int bitHeight = resource.getHeight();
                                Log.d(TAG, "Image width " + bitWidth + " height: " + bitHeight);

                                float width, height;

                                // Landscape branch, where width leads. At density 3, a 1200x400
                                // bitmap scales by 0.5 to 600x200. A 100x50 bitmap scales up by
                                // 1.8 to 180x90. A 300x50 bitmap falls in range, its ratio of 6 is
                                // capped at 3, and it becomes 300x100, so very wide images are
                                // stretched in height.
                                if (bitWidth > bitHeight) {
                                    width = bitWidth;
                                    if (width > MAX_WIDTH) {
                                        float i = MAX_WIDTH / width;
                                        height = i * bitHeight;
                                        // The ! form also lifts a height exactly equal to
                                        // MIN_HEIGHT, so the height never drops below the minimum.
                                        if (!(height > MIN_HEIGHT)) {
                                            height = MIN_HEIGHT;
                                        }
                                        width = MAX_WIDTH;
                                    } else if (width < MIN_WIDTH) {
                                        float i = MIN_WIDTH / width;
                                        height = i * bitHeight;
                                        if (!(height < MAX_HEIGHT)) {
                                            height = MAX_HEIGHT;
                                        }
                                        width = MIN_WIDTH;
                                    } else {
                                        float temp = (float) bitWidth / bitHeight;
                                        if (temp > 3) temp = 3;
                                        height = width / temp;
                                    }
                                } else {
                                    // Portrait or square branch, where height leads. At density 3,
                                    // a 400x1200 bitmap scales by 0.5 to 200x600. A ratio above 3
                                    // is capped the same way, which widens very tall images.
                                    height = bitHeight;
                                    if (height > MAX_HEIGHT) {
                                        float i = MAX_HEIGHT / height;
                                        width = i * bitWidth;
                                        if (!(width > MIN_WIDTH)) {
                                            width = MIN_WIDTH;
                                        }
                                        height = MAX_HEIGHT;
                                    } else if (height < MIN_HEIGHT) {
                                        float i = MIN_HEIGHT / height;
                                        width = i * bitWidth;
                                        if (!(width < MAX_WIDTH)) {
                                            width = MAX_WIDTH;
                                        }
                                        height = MIN_HEIGHT;
                                    } else {
                                        float temp = (float) bitHeight / bitWidth;
                                        if (temp > 3) temp = 3;
                                        width = height / temp;
                                    }
                                }
                                // The view takes the computed box first, so the list row lays out
                                // at the bubble size before the bitmap is set.
                                ViewGroup.LayoutParams lps = imageView.getLayoutParams();
                                lps.width = (int) width;
                                lps.height = (int) height;
                                imageView.setLayoutParams(lps);
                                Matrix matrix = new Matrix();
                                // Scale factors map the source bitmap exactly onto the box. A
                                // 1200x400 source going to 600x200 scales by 0.5 on both axes.
                                matrix.postScale(width / bitWidth, height / bitHeight);
                                // filter = true smooths the scaled pixels. The new bitmap, not the
                                // one Glide supplied, is what gets displayed.
                                Bitmap resizedBitmap = Bitmap.createBitmap(resource, 0, 0, bitWidth, bitHeight, matrix, true);
                                imageView.setImageBitmap(resizedBitmap);
                            }
                        });
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                // You can use other image load libraries.
                try {
                    // Glide's frame option takes microseconds, so 5,000,000 picks the frame at 5 s
                    // as the cover, decoded at most 200x400. A load failure is only logged.
                    Glide.with(ChatNewAcitivity2.this)
                            .asBitmap()
                            .load(uri)
                            .apply(new RequestOptions().frame(5000000).override(200, 400)).into(imageCover);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        // 使用默认的消息item布局
        final MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);
        // Clicks are routed by message type. Videos open the player only when a local file path
        // exists. Images open the browser with "costomer" or "user" and both the local path and
        // the URL. Shares, red bags and buy cards open their share URL in the in-app web view.
        // Received text does nothing.
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MyMessage>() {
            @Override
            public void onMessageClick(MyMessage message) {
                if (message.getType() == IMessage.MessageType.SEND_VIDEO.ordinal() || message.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
                    if(!android.text.TextUtils.isEmpty(message.getMediaFilePath())){
                        Intent intent = new Intent(ChatNewAcitivity2.this, VideoActivity.class);
                        intent.putExtra("VIDEO_PATH", message.getMediaFilePath());
                        startActivity(intent);
                    }
                } else if (message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                    Intent i1 = new Intent(ChatNewAcitivity2.this, BrowserImage1Activity.class);
                    i1.putExtra("fromType", "costomer");
                    i1.putExtra("filePath", message.getMediaFilePath());
                    i1.putExtra("pic_url", message.getFileUrl());
                    startActivity(i1);
                } else if (message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                    Intent i2 = new Intent(ChatNewAcitivity2.this, BrowserImage1Activity.class);
                    i2.putExtra("fromType", "user");
                    i2.putExtra("filePath", message.getMediaFilePath());
                    i2.putExtra("pic_url", message.getFileUrl());
                    startActivity(i2);
                } else if (message.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
                } else if (message.getType() == IMessage.MessageType.RECEIVE_SHARE_ARTICLE.ordinal()||
                        message.getType() == IMessage.MessageType.SEND_SHARE_ARTICLE.ordinal()) {
                    AgentWebActivity.loadUrlAddTokent(message.getShareUrl(), ChatNewAcitivity2.this);
                } else if (message.getType() == IMessage.MessageType.RECEIVE_RED_BAG.ordinal()||
                        message.getType() == IMessage.MessageType.SEND_RED_BAG.ordinal()) {
                    AgentWebActivity.loadUrlAddTokent(message.getShareUrl(), ChatNewAcitivity2.this);
                } else if (message.getType() == IMessage.MessageType.RECEIVE_BUY.ordinal()||
                        message.getType() == IMessage.MessageType.SEND_BUY.ordinal()) {
                    AgentWebActivity.loadUrlAddTokent(message.getShareUrl(), ChatNewAcitivity2.this);
                }
            }
        });

        // A long press opens a prompt over the bubble. Item 0 copies the message text as plain
        // text to the clipboard, and other items do nothing here.
        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MyMessage>() {
            @Override
            public void onMessageLongClick(View view, final MyMessage message) {
                PromptViewHelper promptHelper = new PromptViewHelper(ChatNewAcitivity2.this);
                promptHelper.setPromptViewManager(new ChatPromptViewManager(ChatNewAcitivity2.this));
                promptHelper.addPrompt(view);
                promptHelper.setOnItemClickListener(new PromptViewHelper.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            String text = message.getText();

                            cm.setPrimaryClip(ClipData.newPlainText(null, text));
                            ToastUtil.showToast(ChatNewAcitivity2.this, "已复制到剪切板");
                            //将文本发送到剪贴板
                        }
                    }
                });
            }
        });

        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MyMessage>() {
            @Override
            public void onAvatarClick(MyMessage message, boolean isSend) {
            }
        });

        //消息状态的点击事件
        mAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<MyMessage>() {
            @Override
            public void onStatusViewClick(final MyMessage message) {
                // Only SEND_FAILED messages react to a status tap. Their status goes back to
                // SEND_GOING before the resend, so the spinner shows at once.
                switch (message.getMessageStatus()) {
                    case SEND_FAILED:
                        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                        String msgContent = message.getText();
                        String resPath = message.getMediaFilePath();
                        long uuid = System.currentTimeMillis();
                        int msgType = message.getType();
                        if (msgType == IMessage.MessageType.SEND_TEXT.ordinal()) {
                            // Text is resent through the normal send path with showTime false, so
                            // no new time header is added.
                            sendText(message.getText(), message.getTextSize(), message, false);
                        } else if (msgType == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                            if (!TextUtils.isEmpty(resPath)) {
                                File file = new File(resPath);
                                // Media is re-uploaded as a multipart "file" part. The codes 3, 34
                                // and 43 are the image, voice and video types listed at the upload
                                // step, and the result arrives in reUploadFileDataSuccess or
                                // reUploadFileFail.
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                String short_token = (String) SpUtils.get(ChatNewAcitivity2.this, SpConfig.SP_APPLICATION, "short_token", "");
                                mPresenter.reUpLoadFile(message, body, short_token, 3);
                            }
                        } else if (msgType == IMessage.MessageType.SEND_VOICE.ordinal()) {
                            if (!TextUtils.isEmpty(resPath)) {
                                File file = new File(resPath);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                String short_token = (String) SpUtils.get(ChatNewAcitivity2.this, SpConfig.SP_APPLICATION, "short_token", "");
                                mPresenter.reUpLoadFile(message, body, short_token, 34);
                            }
                        } else if (msgType == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                            if (!TextUtils.isEmpty(resPath)) {
                                File file = new File(resPath);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                String short_token = (String) SpUtils.get(ChatNewAcitivity2.this, SpConfig.SP_APPLICATION, "short_token", "");
                                mPresenter.reUpLoadFile(message, body, short_token, 43);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Pull-to-refresh loads older history. dealWihtHistoryData or getHistoryDataFail then
        // closes the refresh header.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPageData();
            }});

        messageList.setAdapter(mAdapter);
        // Position 0 is where addToStart inserts, so scrolling there shows the newest end of the
        // conversation.
        mAdapter.getLayoutManager().scrollToPosition(0);
    }



    private void startFriend(){
        Intent intent = new Intent(ChatNewAcitivity2.this,FriendDetailsActivity.class);
        intent.putExtra("wxid",mChatListBean.getWxid());
        intent.putExtra("robotId",mChatListBean.getRobotId());
        startActivity(intent);
    }


    /**
     * Turns a gallery or camera result into outgoing messages. Each file is wrapped as a multipart
     * "file" part with the short token and handed to upLoadFile, whose result arrives in
     * getUploadFileDataSuccess or getUploadFileDataFinish, which take the same msgType, path,
     * duration, message, showTime and dataTime.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        long dataTime = System.currentTimeMillis();
        switch (requestCode) {
            case SELECT_PHOTO://选择相册
            {
                if (resultCode == RESULT_OK) {
                    String[] images = data.getStringArrayExtra("images");
                    if(images!=null && images.length>0){
                        // showTime is declared outside the loop and stays true once set, yet only
                        // the first image gets a time string. With three images and the last send
                        // 4 minutes ago, image 1 passes the check and moves lastMessageTime to
                        // dataTime, so images 2 and 3 see a gap of 0.
                        boolean showTime = false;

                        for (int i = 0; i < images.length; i++) {
                            LogUtis.e("i : " + i);
                            String resPath = images[i];
                            File file = new File(resPath);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data")
                                    , file);
                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                            String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");

                            final MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal());
                            // Gallery images use the raw saved nickname and avatar. The camera,
                            // voice and retry paths use user_nickname and user_avatar, which carry
                            // fallbacks.
                            message.setUserInfo(new DefaultUser("1", myUserNickName, userAvatar));
                            message.setDuration(0);
                            message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                            message.setMediaFilePath(resPath);

                            // Path and id go into the parallel lists together, keeping their
                            // indexes matched.
                            mPathList.add(resPath);
                            mMsgIdList.add(message.getMsgId());

                            if (dataTime - lastMessageTime >= THREE_MINUTE) {
                                lastMessageTime = dataTime;
                                showTime = true;
                                message.setTimeString((new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())).format(new Date()));
                            }

                            // Gallery messages go straight to the presenter without an addToStart
                            // call here. Type 3 and a duration of 0 mark an image.
                            mPresenter.upLoadFile(body, short_token, 3, resPath, 0L, message, showTime, dataTime);
                        }

                    }

                }

                break;
            }
            case START_CAMERA://开启摄像机/小视频
            {
                // Camera photos are added to the list as SEND_GOING before the upload starts, so
                // the bubble is visible at once.
                if (resultCode == CameraActivity.RESULT_IMAGE) {
                    String imagePath = data.getStringExtra("imagePath");
                    File file = new File(imagePath);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data")
                            , file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");

                    final MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal());
                    message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                    message.setMediaFilePath(imagePath);//记录图片路径，方便下次进入聊天界面时显示图片
                    message.setDuration(0);
                    message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);


                    mPathList.add(imagePath);
                    mMsgIdList.add(message.getMsgId());

                    boolean showTime = false;
                    if (dataTime - lastMessageTime >= THREE_MINUTE) {
                        lastMessageTime = dataTime;
                        showTime = true;

                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String time = format.format(new Date());
                        message.setTimeString(time);
                    }
                    mAdapter.addToStart(message, true);
                    mPresenter.upLoadFile(body, short_token, 3, imagePath, 0L, message, showTime, dataTime);
                } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                    String videoPath = data.getStringExtra("videoPath");
                    LogUtis.e("videoPath : " + videoPath);

                    File file = new File(videoPath);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data")
                            , file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");

                    long videosDuration = getVideosDuration(videoPath);

                    final MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_VIDEO.ordinal());
                    message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                    message.setMediaFilePath(videoPath);
                    message.setDuration(videosDuration / 1000);
                    message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);


                    boolean showTime = false;

                    if (dataTime - lastMessageTime >= THREE_MINUTE) {
                        lastMessageTime = dataTime;
                        showTime = true;

                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String time = format.format(new Date());
                        message.setTimeString(time);
                    }

                    mAdapter.addToStart(message, true);
                    mPresenter.upLoadFile(body, short_token, 43, videoPath, videosDuration, message, showTime, dataTime);
                }
            }
            break;
        }

    }

    /**
     * Reads the video length in milliseconds from the file's metadata, and gives 0 when the
     * duration key is missing. Errors from setDataSource or a non-numeric value reach the caller;
     * the retriever is released either way.
     */
    private long getVideosDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String temp = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return temp != null ? Long.parseLong(temp) : 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes processLogic's registrations and stops polling, so no Timer thread keeps calling the
     * presenter after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        mSensorManager.unregisterListener(this);

        stoptTimeData();
    }

    /**
     * 照片按钮
     */
    @Override
    public void photoBtnClick() {
        // Only read access is checked. Without it the system request is shown and the picker waits
        // for the next tap.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean hasPermissions = requestPermission(permissions, "此功能读写手机存储权限", SELECT_PHOTO);
        if (hasPermissions) {
            Intent intent = new Intent(ChatNewAcitivity2.this, PhotoSelectActivity.class);
            startActivityForResult(intent, SELECT_PHOTO);
        }
    }

    /**
     * 相机按钮
     */
    @Override
    public void cameraBtnClick() {
        // The camera needs audio, storage and camera permissions together. If any is missing,
        // EasyPermissions asks for the set and nothing opens on this tap.
        String[] cameraPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        boolean hasPermissions = requestPermission(cameraPermissions, "此功能需要相机,录音和读写手机存储权限", START_CAMERA);
        if (hasPermissions) {
            Intent intent = new Intent(ChatNewAcitivity2.this, CameraActivity.class);
            startActivityForResult(intent, START_CAMERA);
        }
    }

    /**
     * Recording callback with duration in milliseconds. The bubble stores seconds, and the upload
     * uses type 34 with the full millisecond value. The message is shown right away and updated by
     * the upload callbacks.
     */
    @Override
    public void audioRecordFinish(String filePath, long duration) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data")
                , file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");

        final MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_VOICE.ordinal());
        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
        message.setMediaFilePath(filePath);
        message.setDuration(duration / 1000);

        long dataTime = System.currentTimeMillis();
        boolean showTime = false;
        if (dataTime - lastMessageTime >= THREE_MINUTE) {
            lastMessageTime = dataTime;
            showTime = true;

            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            String time = format.format(new Date());
            message.setTimeString(time);
        }

        mAdapter.addToStart(message, true);
        mPresenter.upLoadFile(body, short_token, 34, filePath, duration, message, showTime, dataTime);

    }

    @Override
    public void sendBtnClick(String editText, float mEditTextContentHeight) {
        // Empty input is ignored, so no message or request is created.
        if (editText.length() == 0) {
            return;
        }
        long dataTime = System.currentTimeMillis();
        String textMessage = "";
        // The "xunbao_tblink" marker is removed only from the text shown in the bubble. sendText
        // receives the original editText, so the server gets the text with the marker.
        textMessage = editText.replaceAll("xunbao_tblink","");
        // The input box's content height is passed on as the message's text size, and
        // showSendMessageSuccess applies it again for text messages.
        float textSize = mEditTextContentHeight;
        LogUtis.e(" textMessage = " + editText + " :::   textSize = " + textSize);

        final MyMessage message = new MyMessage(textMessage, IMessage.MessageType.SEND_TEXT.ordinal());
        message.setUserInfo(new DefaultUser("1", myUserNickName, userAvatar));
        message.setMediaFilePath(null);
        message.setDuration(0);
        message.setTextSize(textSize);
        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);

        boolean showTime = false;

        if (dataTime - lastMessageTime >= THREE_MINUTE) {
            lastMessageTime = dataTime;
            showTime = true;
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            String time = format.format(new Date());
            message.setTimeString(time);
        }
            sendText(editText, mEditTextContentHeight, message, showTime);

    }

    /**
     * Builds and routes a text send. The robot id is the assistant's wxid in aide mode and the
     * chat's robot id otherwise. msgId must be numeric, because Long.valueOf throws
     * NumberFormatException for anything else. mChatListBean must be non-null.
     */
    private void sendText(String editText, float mEditTextContentHeight, MyMessage message, boolean showTime) {
        String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", short_token);
        map.put("wxid", mChatListBean.getWxid());
        map.put("robotId", isAideMode?aide_wxid:mChatListBean.getRobotId());
        if(message.getMsgId() != null){
            map.put("msgId", String.valueOf(Long.valueOf(message.getMsgId())));
        }

        map.put("content", editText);
        // 文本
        map.put("msgType", "1");
        map.put("pushWxId", "");
        map.put("pushWxName", "");
        long dataTime_1 = System.currentTimeMillis();
        // Aide mode goes through sendMyMessage, or its @ variant when members were picked. A group
        // without the assistant uses sendMessage with mLastReqTime. A single chat uses
        // sendMyMessage.
        if(isAideMode){
            // The picked members are used by one send only, because checkFlag is cleared before
            // the list is scanned. Each member whose "@name" appears in the text adds "id," to the
            // list, so picking A (id1) and B (id2) with the text "@A hi" gives "id1,". If no name
            // matches, the plain send below runs.
            if(checkFlag){
                if(checkDataList != null && checkDataList.size()>0 && editText!=null){
                    checkFlag = false;
                    String at_wxidList = "";
                    for(int i=0; i<checkDataList.size(); i++){
                        String wxNamen = checkDataList.get(i).getMemberName();
                        String wxIdn = checkDataList.get(i).getMemberId();
                        if(editText.contains("@"+wxNamen)){
                            at_wxidList += wxIdn+",";
                        }
                    }
                    if(!TextUtils.isEmpty(at_wxidList)){
                        mPresenter.sendMyMessageAtWid(map, 0.0F, 0L, "", 1, message, showTime,at_wxidList);
                        return;
                    }
                }
            }
            mPresenter.sendMyMessage(map, 0.0F, 0L, "", 1, message, showTime);
        }else if(isChatRoom){
            mPresenter.sendMessage((String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""),
                    mChatListBean.getRobotId(), mEditTextContentHeight, dataTime_1, editText, 1, message, showTime,mChatListBean.getWxid(),mLastReqTime);
        } else {
            mPresenter.sendMyMessage(map, 0.0F, 0L, "", 1, message, showTime);
        }
    }

    @Override
    public void massSendBtnClick() {

    }

    @Override
    public void massPriveBtnClick() {

    }

    /**
     * 朋友圈按钮
     */
    @Override
    public void friendCircleBtnClick() {

    }

    /**
     * Returns whether all permissions are already held. When they are not, the system request is
     * started and false is returned, so callers open their screen only on a later call.
     */
    private boolean requestPermission(String[] permissions, String tips, int requestCode) {

        boolean hasPermissions = EasyPermissions.hasPermissions(this, permissions);
        if (!hasPermissions) {
            // 没有权限，申请权限。
            EasyPermissions.requestPermissions(this, tips, requestCode, permissions);
        }
        return hasPermissions;
    }

    /**
     * Creates the proximity wake lock and registers this activity for proximity readings. Any
     * exception is only logged, which can leave the sensor fields unset.
     */
    private void registerProximitySensorListener() {
        try {
            //获取 PowerManager.WakeLock 对象，最后的是调试用的Tag
            mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);

            mSensorManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores readings while Bluetooth A2DP or a wired headset is on. While a voice plays, a far
     * reading selects adapter mode 0 and setScreenOn, and a near reading selects mode 2, replays
     * the voice and calls setScreenOff. When nothing plays, a held wake lock is released.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        AudioManager audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        try {
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                return;
            }
            //如果此时用户正在播放录音，就距离感应器
            if (mAdapter.getMediaPlayer().isPlaying()) {
                // A reading at or above the sensor's maximum range counts as far. Many proximity
                // sensors report only a near value and their maximum.
                if (event.values[0] >= mSensor.getMaximumRange()) {
                    mAdapter.setAudioPlayByEarPhone(0);
                    setScreenOn();
                } else {
                    mAdapter.setAudioPlayByEarPhone(2);
                    ViewHolderController.getInstance().replayVoice();
                    setScreenOff();
                }
            } else {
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

    /**
     * Saves the current time as this chat's read time and stops any voice that is playing. Both
     * run on every pause, before onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        //离开页面时保存已读时间，并停止正在播放的语音
        if(mChatListBean!=null){
            ChatSaveManager.getInstance().saveChatReadTime(mChatListBean.getWxid(),System.currentTimeMillis()+"");
            Log.e("时间",System.currentTimeMillis()+"");
        }

        if (mAdapter.getMediaPlayer() != null && mAdapter.getMediaPlayer().isPlaying()) {
            mAdapter.getMediaPlayer().stop();

        }
    }
    /**
     * Non-reference-counted mode makes one release free the lock however many acquire calls came
     * before, and keeps release from throwing when the lock is not held.
     */
    private void setScreenOn() {
        if (mWakeLock != null) {
            mWakeLock.setReferenceCounted(false);
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Recreates the lock after setScreenOn has set it to null. The acquire has no timeout, so the
     * screen stays off until setScreenOn or the not-playing branch releases the lock.
     */
    private void setScreenOff() {
        if (mWakeLock == null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        mWakeLock.acquire();
    }

    /**
     * A touch on the list folds the input panels. Returning false lets the list handle the same
     * gesture, so scrolling still works.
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

    /**
     * ACTION_HEADSET_PLUG carries "state", 1 when plugged and 0 when unplugged. The value is
     * passed to the adapter as is, and 0 is used when the extra is missing.
     */
    private class HeadsetDetectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    // 设置是否使用耳机播放
                    mAdapter.setAudioPlayByEarPhone(state);
                }
            }
        }
    }


    private void getNewMsgMethod() {
        mPresenter.getNewMsg((String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""),
                mChatListBean.getRobotId(),
                LAST_MSG_ID);
    }

    /**
     * Poll failures are only logged. The timer keeps running, so the next tick tries again.
     */
    @Override
    public void getDataFail(String error) {
        LogUtis.e("DataFail——调用失败");
    }

    /**
     * Closes the refresh header so pull-to-refresh can be used again after a failed history load.
     */
    @Override
    public void getHistoryDataFail(String error) {
        LogUtis.e("DataFail——调用失败");
        if(smartRefreshLayout!=null){
            try {
                smartRefreshLayout.finishRefresh();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches the member list for the @ picker. When checkAt was waiting for this data, the picker
     * opens now.
     */
    @Override
    public void successGetFriendInfos(GroupMemberListInfo wxFriendInfoBean) {
        this.wxFriendInfoBean = wxFriendInfoBean;
        if (startCheckAt && wxFriendInfoBean != null) {
            showSelectFriendDialog();
        }
    }

    /**
     * Code 200 takes the uploaded file name as the message content. Groups send it through
     * sendMessage, and single chats through sendMyMessage with msgType 3, 34 or 43. Code 401
     * refreshes the token and does not repeat the upload.
     */
    @Override
    public void getUploadFileDataSuccess(UpLoadFileModel model, int msgType, String resPath, Long duration, MyMessage message, Boolean showTime, Long dataTime) {
        if (model.getCode() == 200) {
            LogUtis.e("上传成功");
            final String fileUrl = model.getData().getFileName();
            if(isChatRoom){
                mPresenter.sendMessage((String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", ""),
                        mChatListBean.getRobotId(), 0, dataTime, fileUrl, msgType, message, showTime,mChatListBean.getWxid(),mLastReqTime);
            }else {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", ""));
                map.put("wxid", mChatListBean.getWxid());
                map.put("robotId", mChatListBean.getRobotId());
                if(message.getMsgId() != null){
                    map.put("msgId", String.valueOf(Long.valueOf(message.getMsgId())));
                }
                map.put("content", fileUrl);
                // 1 文本 3 图片 34 语音 43 小视频
                map.put("msgType", String.valueOf(msgType));
                map.put("pushWxId", "");
                map.put("pushWxName", "");
                mPresenter.sendMyMessage(map, 0, 0L, "", 1, message, showTime);
            }
        } else if (model.getCode() == 401) {
            String long_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
            // Both tokens are encrypted with DESUtil before the refresh call. A new token is
            // stored in onGetTokenInfoSuccess, while a failure logs the user out in
            // onFailureGetToken.
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
        }
    }

    /**
     * Upload failure handler. It copies the path, the time and, for voice and video, the duration
     * in seconds onto the message, and marks it SEND_FAILED, so tapping its status retries through
     * the status-click handler.
     */
    @Override
    public void getUploadFileDataFinish(int msgType, String resPath, Long duration, final MyMessage message, Boolean showTime, Long dataTime) {
        LogUtis.e("上传失败1");
        final HistoryData data = new HistoryData();
        data.setSendState(0);
        data.setUserType(1);
        data.setUuid(dataTime);
        data.setMsgId_N(message.getMsgId());
        data.setMediaFilePath(resPath);

        if (msgType == 3) {

            // Failed images still join the parallel path and id lists, so their indexes stay
            // matched.
            mPathList.add(resPath);
            mMsgIdList.add(message.getMsgId());

            data.setType(3);
        }
        if (msgType == 34) {
            message.setDuration(duration / 1000);
            data.setType(34);
            data.setDuration(duration / 1000);
        }
        if (msgType == 43) {
            message.setDuration(duration / 1000);
            data.setType(43);
        }
        message.setMediaFilePath(resPath);
        if (showTime) {//时间

            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            String time = format.format(new Date());
            data.setTimeString (time);
            data.setIsShowTime(true);
        }


        message.setTimeLong(dataTime);
        message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
        // The adapter is updated through runOnUiThread, so the list is changed on the main thread
        // whatever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateMessage(message);
            }
        });

        LogUtis.e(resPath + "   :   " + duration);
    }

    /**
     * Sets the message time first. Code 200 records the server msgId, so the next polled batch
     * removes that id before adding the server copy, then marks the message sent and applies the
     * text size for type 1. Code 401 marks the message failed and refreshes the token.
     */
    @Override
    public void showSendMessageSuccess(SendSuccessBean bean,float textSize, Long timeLong, String url, int msgType, MyMessage message,Boolean isShow) {
        long dataTime = System.currentTimeMillis();
        long N_timeLong = timeLong;
        Log.e("hsh","textSize    : "+textSize);

        message.setTimeLong(timeLong);
        LogUtis.e("发送消息 "+bean.getCode());
        if (bean.getCode() == 200) {
            mSendSuccessList.add(bean.getMsgId());
            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
            if (msgType == 1) {//纯文本
                message.setTextSize(textSize);
            }
            mAdapter.updateMessage(message);
        } else if (bean.getCode() == 401) {
            LogUtis.e("token1  ");
            getSendMsgFail(textSize, timeLong, url, msgType, message, isShow);
            String long_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
        }
    }

    /**
     * Poll result. The code is compared as a string; "200" hands the data to handlerDataList and
     * "401" refreshes the token. Any other code is ignored.
     */
    @Override
    public void showDetialsData(ChatDetailsBean mChatDetailsBean) {
        String code = mChatDetailsBean.getCode();
        LogUtis.e("拉取消息 ： "+code);
        if("200".equals(code)){
            List<ChatDetailsBean.DataBean> list = mChatDetailsBean.getData();
            LogUtis.e(mChatDetailsBean.toString());
            handlerDataList(list);
        }else if("401".equals(code)){
            String long_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
        }
    }

    /**
     * A successful send returns the latest chat details, which go through handlerDataList like a
     * poll and so also move mLastReqTime forward.
     */
    @Override
    public void getSendMsgDataSuccess(SendMessageModel model, float textSize, long dateTime, String editText, int type, MyMessage message,Boolean showTime) {
        if (model.getCode() == 200) {
            List<ChatDetailsBean.DataBean> list = model.getData().getChatDetails();
            handlerDataList(list);
        } else if (model.getCode() == 401) {
            LogUtis.e("token1  ");
            getSendMsgFail(textSize, dateTime, editText, type, message, showTime);
            String long_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
        }
    }

    /**
     * Marks the message SEND_FAILED with its size and time, so the status view offers a retry.
     */
    @Override
    public void getSendMsgFail(float textSize, long dateTime, String editText, int type, MyMessage message, Boolean showTime) {
        LogUtis.e("发送失败");
        message.setTextSize(textSize);
        message.setTimeLong(dateTime);
        message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
        mAdapter.updateMessage(message);
    }

    /**
     * Code 200 with data turns assistant mode on and stores the assistant's wxid and name. Code
     * 200 with null data turns it off. Other codes leave the current state unchanged.
     */
    @Override
    public void showGetRobotModeData(BaseHttpBean<RobotModeBean> bean) {
        if(bean .getCode() == 200){
            RobotModeBean data = bean.getData();
            if(data != null){
                mInputLayout.setAiderState(true);
                aide_wxid = data.getWxid();
                aide_wxName = data.getWxName();
                isAideMode = true;
            }else {
                mInputLayout.setAiderState(false);
                aide_wxid = null;
                aide_wxName = null;
                isAideMode = false;
            }
        }
    }

    /**
     * Same state changes as showGetRobotModeData, plus a toast. Code 202 only shows the
     * no-assistant toast and changes nothing.
     */
    @Override
    public void showEnterRobotModeData(BaseHttpBean<RobotModeBean> bean) {

        if(bean .getCode() == 200){
            RobotModeBean data = bean.getData();
            if(data != null){
                mInputLayout.setAiderState(true);
                aide_wxid = data.getWxid();
                aide_wxName = data.getWxName();
                isAideMode = true;
                ToastUtil.showToast("已进入小助手模式");
            }else {
                mInputLayout.setAiderState(false);
                isAideMode = false;
                aide_wxid = null;
                aide_wxName = null;
                ToastUtil.showToast("暂时无可用的小助手");
            }
        }else if(bean.getCode() == 202){
            ToastUtil.showToast("暂时无可用的小助手");
        }
    }


    @Override
    public void showGetAuthority(BaseHttpBean bean) {

    }

    @Override
    public void showGetRobotInfos(AideInfoBean bean,int entyType) {
    }

    @Override
    public void showDealWithUserQuestionSuccess(BaseHttpBean bean, MyMessage message) {
    }

    /**
     * Leaves assistant mode without checking the response code. aide_wxid is kept but no longer
     * used, because sendText reads it only while isAideMode is true.
     */
    @Override
    public void showQuitAide(BaseHttpBean<Object> bean) {
        isAideMode = false;
        ToastUtil.showToast("已退出小助手模式");
        mInputLayout.setAiderState(false);
    }

    @Override
    public void getGroupInfosFail(String error) {
    }

    @Override
    public void getRobotModeFail(String error) {
    }

    @Override
    public void getRobotInfosFail(String error) {
    }

    @Override
    public void dealWihtUserQuestionFail(String error) {
    }

    @Override
    public void enterRobotModeFail(String error) {
    }

    @Override
    public void showGetGroupInfos(GroupInfoBean bean) {
    }

    @Override
    public void audioRecordError(String errorMsg) {
        LogUtis.e(errorMsg);
    }

    /**
     * Keeps the newest message in view when the input panel expands.
     */
    @Override
    public void exLayoutShow() {
        LogUtis.e("hahhah");
        mAdapter.getLayoutManager().scrollToPosition(0);
    }

    @Override
    public void getNewMsgDataSucdess(GetNewMsgModel model) {
    }

    @Override
    public void onErrorCode(BaseModel model) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void toUpdateToken() {
    }

    /**
     * Toggles assistant mode by asking the server. isAideMode changes only in the enter and quit
     * callbacks. Requires mChatListBean to be non-null.
     */
    @Override
    public void changeAideState() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", ""));
        map.put("groupId", mChatListBean.getWxid());
        if(isAideMode){
            mPresenter.quiteAideMode(this,map,true);
        }else {
            mPresenter.enterAideMode(this,map,true);
        }
    }

    /**
     * Works only in assistant mode. Without cached members it requests them and returns, and
     * successGetFriendInfos opens the picker because startCheckAt is set.
     */
    @Override
    public void checkAt() {
        if(isAideMode){
            startCheckAt = true;
            if(wxFriendInfoBean==null){
                if(mChatListBean!=null){
                    if(mChatListBean.getWxid()!=null){
                        String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
                        mPresenter.requestGetFriendInfos(this,true,token,mChatListBean.getWxid());
                    }
                }
                return;
            }
            showSelectFriendDialog();
        }
    }

    /**
     * The picker works on a deep copy, so ticking members never changes the cached
     * wxFriendInfoBean list. An empty selection leaves the previous choice and checkFlag as they
     * were.
     */
    private void showSelectFriendDialog() {
        List<QueryAssociationDetailInfos.DataBean.MembersBean> data = deepCopy(wxFriendInfoBean.getData());
        if(data!=null && data.size()>0){
            SelectFriendsDialog selectFriendsDialog = new SelectFriendsDialog(this,false);
            selectFriendsDialog.setData(data);
            selectFriendsDialog.showDialog();
            selectFriendsDialog.setOnCheckListener(new SelectFriendsDialog.OnCheckListener() {
                @Override
                public void onCheck(List<QueryAssociationDetailInfos.DataBean.MembersBean> checkDataL) {
                    if(checkDataL!=null && checkDataL.size()>0){
                        checkDataList = checkDataL;
                        checkFlag = true;
                        mInputLayout.setCheckAt(checkDataL);
                    }
                }
            });
        }
    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failedGetFriendInfos(String error) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {
        LogUtis.e("新token");
        SplashActivity.saveToken(resultInfo);
    }

    /**
     * A failed token refresh ends the session: the error is shown, the stored tokens are cleared,
     * the login screen opens and this screen closes.
     */
    @Override
    public void onFailureGetToken(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        SplashActivity.clearToken();
        startActivityFade(PwdQQLoginActivity.class);
        finish();
    }


    /**
     * Copies the list by serialising it and reading it back, so the list and its elements must be
     * Serializable. Any failure gives a new empty list, which keeps showSelectFriendDialog from
     * opening. A null list writes and reads back as null.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<E> dest = (List<E>) in.readObject();
            return dest;
        }
        catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<E>();
        }
    }

    /**
     * Converts a page of older messages and appends them at the older end of the list. Index 0 is
     * treated as the newest item and the last index as the oldest, so the last item becomes the
     * next paging cursor and the loop runs from oldest to newest.
     */
    private void dealWihtHistoryData(List<ChatDetailsBean.DataBean> list) {
        List<MyMessage> data = new ArrayList<>();
        if (list != null && list.size() > 0) {
            //第一个消息时间戳
            mLastReqTime_1 = list.get(list.size()-1).getCreateTime()+"";
            for (int i = list.size() - 1; i >= 0; i--) {
                ChatDetailsBean.DataBean dataBean = list.get(i);
                // 时间
                long time = dataBean.getCreateTime() - tag_time;
                tag_time = dataBean.getCreateTime();

                //消息类型
                int msgType = dataBean.getMsgType();
                int greenIsRobotSend = 0;
                String wxid = dataBean.getWxid();
                // In history, a message counts as sent when its wxid equals the user's own
                // user_id. Sent messages use user id "0" and received ones "1".
                if(wxid.equals(user_id)){
                    greenIsRobotSend = 1;
                }else {
                    greenIsRobotSend = -1;
                }
                long createTime = dataBean.getCreateTime();
                String msgId = dataBean.getMsgId();
                // These four type codes are all rendered as text bubbles with the message content.
                if(msgType==1 || msgType==-11 || msgType==-1 || msgType==-2){
                    //文本类消息
                    String content = dataBean.getMsgContent();
                    MyMessage message = null;
                    if(greenIsRobotSend == 1){
                        message = new MyMessage(content, IMessage.MessageType.SEND_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage(content, IMessage.MessageType.RECEIVE_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    message.setTimeLong(createTime);
                    message.set_msgId(msgId);
                    data.add(message);

                }else if(msgType==3){
                    //type 3 图片
                    String bigImgUrl = dataBean.getBigImgUrl();
                    MyMessage message = null;
                    if(greenIsRobotSend == 1){
                        message = new MyMessage("", IMessage.MessageType.SEND_IMAGE.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_IMAGE.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    message.setFileUrl(bigImgUrl);
                    message.setTimeLong(createTime);
                    message.set_msgId(msgId);
                    data.add(message);
                }else if(msgType==34){

                }else if(msgType==43){

                }else if(msgType==436207665 || msgType==469762097 || msgType==49005){
                    //事件消息
                    String content = dataBean.getMsgContent();
                    MyMessage message = new MyMessage(content, IMessage.MessageType.EVENT.ordinal());
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    message.setTimeLong(createTime);
                    message.set_msgId(msgId);
                    data.add(message);

                }else if(msgType==490001){

                }else if(msgType==4900001){
                    //红包
                    ChatDetailsBean.DataBean.ShareContentBean shareContent = dataBean.getShareContent();
                    // A red bag without a share image URL is skipped. tag_time has already moved
                    // to its time, so the next item's gap is measured from it.
                    if(shareContent==null || TextUtils.isEmpty(shareContent.getUrl())){
                        continue;
                    }
                    MyMessage message = null;
                    if(greenIsRobotSend == 1){
                        message = new MyMessage("", IMessage.MessageType.SEND_RED_BAG.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_RED_BAG.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    // Red bags always show this fixed caption. Image, description, link and title
                    // come from the share content.
                    message.setExtraContent("来领我的红包！");
                    message.setPic_url(shareContent.getUrl());
                    message.setDes(shareContent.getDes());
                    message.setShareUrl(shareContent.getContent());
                    message.setTitle(shareContent.getTitle());
                    data.add(message);
                }else if(msgType==49){
                    //type 49 分享  文章类型
                    ChatDetailsBean.DataBean.ShareContentBean shareContent = dataBean.getShareContent();
                    if(shareContent==null || TextUtils.isEmpty(shareContent.getUrl())){
                        continue;
                    }
                    MyMessage message = null;
                    if(greenIsRobotSend == 1){
                        message = new MyMessage("", IMessage.MessageType.SEND_SHARE_ARTICLE.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_SHARE_ARTICLE.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    message.setPic_url(shareContent.getUrl());
                    message.setDes(shareContent.getDes());
                    message.setShareUrl(shareContent.getContent());
                    message.setTitle(shareContent.getTitle());
                    data.add(message);
                }else if(msgType==490003){
                    //type 490003 购买分享
                    ChatDetailsBean.DataBean.ShareContentBean shareContent = dataBean.getShareContent();
                    if(shareContent==null || TextUtils.isEmpty(shareContent.getUrl())){
                        continue;
                    }
                    MyMessage message = null;
                    if(greenIsRobotSend == 1){
                        message = new MyMessage("", IMessage.MessageType.SEND_BUY.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_BUY.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    // Buy cards fall back to a fixed caption when the subtitle is empty.
                    message.setExtraContent(TextUtils.isEmpty(shareContent.getSubTitle())?"喜乐排行":shareContent.getSubTitle());
                    message.setPic_url(shareContent.getUrl());
                    message.setDes(shareContent.getDes());
                    message.setShareUrl(shareContent.getContent());
                    message.setTitle(shareContent.getTitle());
                    data.add(message);
                }
            }
            // Only a non-empty page is added, and it goes at the older end in the order built
            // above.
            mAdapter.addToEndChronologically(data);
        }
        // The refresh header is closed even when the page is empty, so the user can pull again.
        if(smartRefreshLayout!=null){
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showHistoryDetialsData(ChatDetailsBean bean) {
        if ("200".equals(bean.getCode())) {
            List<ChatDetailsBean.DataBean> list = bean.getData();
            dealWihtHistoryData(list);

        } else if("401".equals(bean.getCode())){
            LogUtis.e("token1  ");
            String long_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
        }
    }

    /**
     * Retry success handler. The message type is mapped back to its code: text 1, image 3, voice
     * 34, video 43. The uploaded file URL is then sent through the API service directly rather
     * than through the presenter, with the message's original time and the current mLastReqTime.
     */
    @Override
    public void reUploadFileDataSuccess(UpLoadFileModel model, MyMessage message) {
        if(model.getCode()==200){
            final MyMessage mMessage = message;
            int type = message.getType();
            int msgType = 0;
            if (type == IMessage.MessageType.SEND_TEXT.ordinal()) {
                msgType = 1;
            } else if (type == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                msgType = 3;
            } else if (type == IMessage.MessageType.SEND_VOICE.ordinal()) {
                msgType = 34;
            } else if (type == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                msgType = 43;
            }
            String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
            // The resend keeps the original time, so the message keeps its place in time order.
            final long timeLong = message.getTimeLong();
            addSubscription(apiService()
                            .sendMessage(short_token,mChatListBean.getRobotId(),
                                    timeLong,
                                    model.getData().getFileUrl(),
                                    msgType,
                                    mChatListBean.getWxid(),
                                    mLastReqTime),
                    new ApiCallback<SendMessageModel>() {
                        @Override
                        public void onSuccess(SendMessageModel res) {
                            // Code 200 marks the message sent. Code 401 only refreshes the token,
                            // leaving the status as it was; a network failure marks it failed and
                            // shows a toast.
                            if (res.getCode() == 200) {
                                mMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                mAdapter.updateMessage(mMessage);
                            } else if (res.getCode() == 401) {
                                String long_token = (String) SpUtils.get(ChatNewAcitivity2.this, SpConfig.SP_APPLICATION, "long_token", "");
                                String short_token = (String) SpUtils.get(ChatNewAcitivity2.this, SpConfig.SP_APPLICATION, "short_token", "");
                                mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            mMessage.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                            mAdapter.updateMessage(mMessage);
                            LogUtis.e("重发失败");
                            ToastUtil.showToast(ChatNewAcitivity2.this, "重发失败");
                        }

                        @Override
                        public void onFinish() {
                            LogUtis.e("发送完成");
                        }
                    });
        }else if(model.getCode()==401){
            String long_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "long_token", "");
            String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(long_token), DESUtil.encrypt(short_token));
            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
            mAdapter.updateMessage(message);
        }else {
            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
            mAdapter.updateMessage(message);
        }
    }

    /**
     * Marks the message failed again so the status view offers another retry.
     */
    @Override
    public void reUploadFileFail(String error, MyMessage message) {
        LogUtis.e("重新上传失败 : " + error);
        ToastUtil.showToast(this, "重传失败");
        message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
        mAdapter.updateMessage(message);
    }

    /**
     * Processes one batch of newer messages. It moves the newest cursor to index 0, saves it as
     * the read time, sets the oldest cursor on the first batch, and removes confirmed local sends.
     * It then converts the items oldest first and adds each with addToStart, so the newest ends at
     * position 0. Image bubbles download their file before they are marked sent.
     */
    private void handlerDataList(List<ChatDetailsBean.DataBean> list) {
        LogUtis.e("获取消息成功回调"+(list!=null?list.size():0));
        mReMessageList = new ArrayList<>();
        mLinkList = new LinkedList<>();
        if (list != null && list.size() > 0) {
            // Index 0 is treated as the newest message. Its time becomes the next lastReqTime, so
            // the next poll asks only for what came after it.
            mLastReqTime = list.get(0).getCreateTime()+"";
            //保存最后一条消息的时间戳
            ChatSaveManager.getInstance().saveChatReadTime(mChatListBean.getWxid(),mLastReqTime);
            // Only the first batch sets the paging cursor. Later batches are newer and must not
            // move it.
            if(isFirstStart){
                //第一个消息时间戳
                mLastReqTime_1 = list.get(list.size()-1).getCreateTime()+"";
                isFirstStart = false;
            }

            // Confirmed local sends are deleted by id, so the server copy in this batch replaces
            // them instead of appearing twice.
            if(mSendSuccessList.size()>0 && mAdapter!=null){
                for(int i=0; i<mSendSuccessList.size(); i++){
                    mAdapter.deleteById(mSendSuccessList.get(i));
                }
                mSendSuccessList.clear();
            }

            for (int i = list.size()-1; i >= 0; i--) {
                ChatDetailsBean.DataBean dataBean = list.get(i);
                long time = dataBean.getCreateTime() - tag_time;
                tag_time = dataBean.getCreateTime();

                int msgType = dataBean.getMsgType();
                int greenIsRobotSend = 0;
                String wxid = dataBean.getWxid();
                // In a group, the user's own wxid marks a sent message. Otherwise the server's
                // per-message flag decides, and 1 means the sent side, so single chats rely only
                // on that flag.
                if(wxid.equals(user_id) && isChatRoom){
                    greenIsRobotSend = 1;
                }else {
                    greenIsRobotSend = dataBean.getIsCurRobotSend();
                }
                long createTime = dataBean.getCreateTime();
                String msgId = dataBean.getMsgId();

                if(msgType==1 || msgType==-11 || msgType==-1 || msgType==-2){
                    String content = dataBean.getMsgContent();
                    MyMessage message = null;
                    if(greenIsRobotSend == 1){
                        message = new MyMessage(content, IMessage.MessageType.SEND_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage(content, IMessage.MessageType.RECEIVE_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setTimeLong(createTime);
                    message.set_msgId(msgId);
                    mReMessageList.add(message);
                }else if(msgType==3){
                    String bigImgUrl = dataBean.getBigImgUrl();
                    MyMessage message = null;
                    if(greenIsRobotSend == 1){
                        message = new MyMessage("", IMessage.MessageType.SEND_IMAGE.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_IMAGE.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setFileUrl(bigImgUrl);
                    message.setTimeLong(createTime);
                    message.set_msgId(msgId);
                    mReMessageList.add(message);
                }else if(msgType==34){

                }else if(msgType==43){

                }else if(msgType==436207665 || msgType==469762097 || msgType==49005){
                    String content = dataBean.getMsgContent();
                    MyMessage message = new MyMessage(content, IMessage.MessageType.EVENT.ordinal());
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    message.setTimeLong(createTime);
                    message.set_msgId(msgId);
                    mReMessageList.add(message);

                }else if(msgType==490001){

                }else if(msgType==4900001){

                    ChatDetailsBean.DataBean.ShareContentBean shareContent = dataBean.getShareContent();
                    if(shareContent==null || TextUtils.isEmpty(shareContent.getUrl())){
                        continue;
                    }
                    MyMessage message = null;
                    if(greenIsRobotSend == 1){
                        message = new MyMessage("", IMessage.MessageType.SEND_RED_BAG.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_RED_BAG.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setExtraContent("来领我的红包！");
                    message.setPic_url(shareContent.getUrl());
                    message.setDes(shareContent.getDes());
                    message.setShareUrl(shareContent.getContent());
                    message.setTitle(shareContent.getTitle());
                    mReMessageList.add(message);
                }else if(msgType==49){
                    //type 49 分享  文章类型
                    ChatDetailsBean.DataBean.ShareContentBean shareContent = dataBean.getShareContent();
                    if(shareContent==null || TextUtils.isEmpty(shareContent.getUrl())){
                        continue;
                    }
                    MyMessage message = null;
                    if(greenIsRobotSend == 1){
                        message = new MyMessage("", IMessage.MessageType.SEND_SHARE_ARTICLE.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_SHARE_ARTICLE.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setPic_url(shareContent.getUrl());
                    message.setDes(shareContent.getDes());
                    message.setShareUrl(shareContent.getContent());
                    message.setTitle(shareContent.getTitle());
                    mReMessageList.add(message);
                }else if(msgType==490003){
                    ChatDetailsBean.DataBean.ShareContentBean shareContent = dataBean.getShareContent();
                    if(shareContent==null || TextUtils.isEmpty(shareContent.getUrl())){
                        continue;
                    }
                    MyMessage message = null;
                    if(greenIsRobotSend == 1){
                        message = new MyMessage("", IMessage.MessageType.SEND_BUY.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_BUY.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    // Unlike the history path, buy cards here fill the red-bag title and text
                    // fields, and their caption is the raw subtitle with no fallback.
                    message.setRedBagTitle(shareContent.getTitle());
                    message.setRedBagText(shareContent.getDes());
                    message.setShareUrl(shareContent.getContent());
                    message.setExtraContent(shareContent.getSubTitle());
                    message.setPic_url(shareContent.getUrl());
                    mReMessageList.add(message);
                }else if(msgType == 47){
                    MyMessage message = null;
                    String content = "[太开心]";
                    if(greenIsRobotSend == 1){
                        message = new MyMessage(content, IMessage.MessageType.SEND_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser("0", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }else {
                        message = new MyMessage(content, IMessage.MessageType.RECEIVE_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser("1", dataBean.getWxName(), dataBean.getWxAvatar()));
                    }
                    if(time>THREE_MINUTE){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String timeStr = format.format(new Date(createTime));
                        message.setTimeString(timeStr);
                    }
                    message.setTimeLong(createTime);
                    message.set_msgId(msgId);
                    mReMessageList.add(message);
                }
            }
        }
        // Second pass, which adds the converted messages in order. Text and card types are marked
        // sent at once. Media types start as SEND_GOING and change state when their download
        // finishes.
        if(mReMessageList!=null && mReMessageList.size()>0){
            Long systemTime = System.currentTimeMillis();
            for(int i=0; i<mReMessageList.size(); i++){
                MyMessage myMessage = mReMessageList.get(i);
                int type = myMessage.getType();
                if (type == IMessage.MessageType.RECEIVE_TEXT.ordinal() || type == IMessage.MessageType.SEND_TEXT.ordinal()) {
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    mAdapter.addToStart(myMessage,true);
                }
                if(type == IMessage.MessageType.SEND_RED_BAG.ordinal()
                        || type == IMessage.MessageType.RECEIVE_RED_BAG.ordinal()
                        || type == IMessage.MessageType.SEND_SHARE_ARTICLE.ordinal()
                        || type == IMessage.MessageType.RECEIVE_SHARE_ARTICLE.ordinal()
                        || type == IMessage.MessageType.SEND_BUY.ordinal()
                        || type == IMessage.MessageType.RECEIVE_BUY.ordinal()
                        || type == IMessage.MessageType.EVENT.ordinal()){
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    mAdapter.addToStart(myMessage,true);
                }
                if(type==IMessage.MessageType.RECEIVE_IMAGE.ordinal()
                        || type==IMessage.MessageType.RECEIVE_VOICE.ordinal()
                        || type==IMessage.MessageType.RECEIVE_VIDEO.ordinal()
                        || type==IMessage.MessageType.SEND_IMAGE.ordinal()
                        || type==IMessage.MessageType.SEND_VOICE.ordinal()
                        || type==IMessage.MessageType.SEND_VIDEO.ordinal()) {
                    // Only images built above carry a file URL. The file is downloaded into the
                    // image cache folder, and the bubble updates when the callback fires.
                    String fileUrl = myMessage.getFileUrl();
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                    mAdapter.addToStart(myMessage,true);
                    DownLoadManager.getInstance().downFile(fileUrl, Constant.APP_CACHE_IMAGE + File.separator, new DownFileCallback() {
                        @Override
                        public void onSuccess(String path) {
                            if(type==IMessage.MessageType.RECEIVE_IMAGE.ordinal()){
                                myMessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                                myMessage.setMediaFilePath("file:///android_asset/"+"ic_msg_pic");
                            }else if(type==IMessage.MessageType.RECEIVE_VIDEO.ordinal()){
                                myMessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                            }
                            String mMsgId = myMessage.getMsgId();
                            // The downloaded local path becomes the media path, so image viewing
                            // and display work from the cached file.
                            myMessage.setMediaFilePath(path);
                            if(type == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || type == IMessage.MessageType.SEND_IMAGE.ordinal()){//图片
                                // Downloaded images join the parallel path and id lists together.
                                mPathList.add(path);
                                mMsgIdList.add(mMsgId);
                                // 设置消息发送状态为发送成功
                                myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                mAdapter.updateMessage(myMessage);
                            }else if(type == IMessage.MessageType.RECEIVE_VOICE.ordinal() || type == IMessage.MessageType.SEND_VOICE.ordinal()){//语音
                                // 设置消息发送状态为发送成功
                                myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                mAdapter.updateMessage(myMessage);
                            }else if(type == IMessage.MessageType.RECEIVE_VIDEO.ordinal() || type == IMessage.MessageType.SEND_VIDEO.ordinal()){//视频
                                myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                mAdapter.updateMessage(myMessage);
                            }
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            // 设置消息发送状态为发送失败
                            myMessage.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                            mAdapter.updateMessage(myMessage);
                        }

                        @Override
                        public void onProgress(long current, long total) {
                        }
                    });
                }
            }
        }
    }

}
