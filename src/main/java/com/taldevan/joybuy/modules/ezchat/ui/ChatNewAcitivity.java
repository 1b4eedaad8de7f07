/*
 * Runs a chat screen between the signed-in user and one fixed peer id, drawing messages through a
 * MsgListAdapter and keeping each message as a HistoryData row via SQLiteUtils. Older history is
 * paged from the local database by loadPageData on pull-down, while a Timer started in onStart
 * asks the presenter every 5000 ms for messages newer than the last stored message id, and a push
 * callback triggers the same fetch at once. Outgoing text is written to the database first and
 * then sent; images, voice and video are uploaded first and only sent as a message when
 * getUploadFileDataSuccess gets the stored file name back. Presenter callbacks then update the
 * adapter row and the matching database row, and any 401 code makes the screen request a new token
 * from the stored long and short tokens. A proximity sensor, a headset-plug receiver and a
 * proximity wake lock switch voice playback between speaker and earpiece.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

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
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * 聊天页面
 */
public class ChatNewAcitivity extends MvpActivity<ChatNewPresenter> implements EasyPermissions.PermissionCallbacks, ChatInputLayout.OnInputLayoutListener, SensorEventListener, ChatNewView {

    /**
     * Adapter behind the message list; new and polled messages go in with addToStart, so position
     * 0 holds the newest one, while history pages are appended with addToEndChronologically.
     */
    private MsgListAdapter<MyMessage> mAdapter;
    private List<MyMessage> mData;
    private String aide_link_url;
    /**
     * Rebuilt on every successful poll: the first pass of getNewMsgDataSucdess fills it with the
     * messages not yet in the database, and the second pass walks it to show and store them.
     */
    private List<MyMessage> mReMessageList;
    private MessageList messageList;
    /**
     * Proximity screen-off wake lock; registerProximitySensorListener creates it, setScreenOn
     * releases it and sets it to null, and setScreenOff creates a new one when needed before
     * acquiring.
     */
    private PowerManager.WakeLock mWakeLock;
    private PowerManager mPowerManager;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Registered in processLogic for headset plug broadcasts and unregistered in onDestroy; the
     * two calls must stay paired or the receiver leaks with the activity.
     */
    private HeadsetDetectReceiver mReceiver;
    private static final String TAG = ChatNewAcitivity.class.getSimpleName();
    // 请求码
    private static final int SELECT_PHOTO = 0x6001;
    /**
     * SELECT_PHOTO is used both as the permission request code (processLogic, photoBtnClick) and
     * as the activity result code for the photo picker; START_CAMERA plays the same two roles for
     * the camera screen.
     */
    private static final int START_CAMERA = 0x6002;
    /**
     * System clipboard, set in processLogic; it is emptied before a link opens, filled with the
     * code word for type-1 items, and read by the long-press copy action.
     */
    public ClipboardManager cm;
    //图片list集合
    private ArrayList<String> mPathList = new ArrayList<>();
    /**
     * Appended in step with mPathList for every image (sent, loaded, downloaded or failed), so
     * entry i of one list belongs to entry i of the other.
     */
    private ArrayList<String> mMsgIdList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Paging cursor handed to find30ById; it starts at the id of the recent row (or 0 when there
     * is none) and loadPageData moves it to the id of the last row of each batch it reads.
     */
    private Long limitId = 0L;
    private ClassicsHeader mClassicsHeader;
    private OrderQueue orderQueue;
    /**
     * Most recent stored row for this user, read once in processLogic; loadPageData puts it in
     * front of the first batch only, guarded by isFirstStart.
     */
    private HistoryData recently;
    /**
     * Fixed peer id passed with every fetch and send made from this screen; the group-detail click
     * handler declares a local with the same name that hides it inside that block.
     */
    private static final String robotId = "XLYGHAPP";
    /**
     * Id sent to getNewMsg as the point to fetch after; "-1" means no stored message was found.
     * Being static, the value is shared by every instance of the screen and outlives it.
     */
    private static String LAST_MSG_ID = "-1";
    private RebateInfo rebateInfo;
    private LinkedList<String> mLinkList;
    /**
     * Set true in processLogic just before the first loadPageData and cleared there, so the recent
     * row is prepended only once even though pull-down paging calls loadPageData again.
     */
    private boolean isFirstStart = false;
    /**
     * Avatar value handed to DefaultUser for the user's own messages; a value containing
     * "R.drawable" is resolved as a local drawable name by loadAvatarImage, anything else is
     * loaded as a URL.
     */
    private String user_avatar = "";
    private String user_nickname = "我";
    private String user_id = "";//用户id

    /**
     * Time of the last message that got a visible timestamp; every send path stamps a new message
     * only when at least THREE_MINUTE has passed since this value, then moves it to the new time.
     */
    private static long lastMessageTime = 0;
    /**
     * 3 * 60 * 1000 = 180000 ms. With the >= test, a message 179000 ms after the last stamp gets
     * no time label, while one exactly 180000 ms after does.
     */
    private static final long THREE_MINUTE = 3 * 60 * 1000;

    private ChatInputLayout mInputLayout;
    private RelativeLayout rl_back;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Static handler on the looper of the thread that loads this class; handleMessage only defers
     * to the base class, so any posted Runnable runs but plain messages are dropped.
     */
    public static Handler chatHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * 循环请求数据
     */
    private Timer timer = new Timer();

    /**
     * Returns the raw adapter type, so callers lose the MyMessage type argument.
     */
    public MsgListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Schedules a repeating fetch with both the first delay and the period equal to time in ms;
     * with onStart passing 5000, the first fetch runs 5 s after start and then every 5 s. The
     * TimerTask runs on the Timer's own background thread, so the database lookup in getLastMsgId
     * and the presenter call both leave the main thread.
     */
    public void startTimeData(int time) {
        // Stopping first is needed because a TimerTask can be scheduled only once and a second
        // schedule of the old task would throw; it also keeps repeated onStart calls from running
        // two timers at once.
        stoptTimeData();
        if (null == timer) {
            timer = new Timer();
        }
        if (null == task) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // 获取最后一条消息id
                    getLastMsgId();
                    // 拉取消息
                    LogUtis.e("LAST_MSG_ID = " + LAST_MSG_ID);
                    // The short token is read from SharedPreferences on every run, so a token
                    // saved by onGetTokenInfoSuccess after a 401 is used by the next tick without
                    // restarting the timer.
                    mPresenter.getNewMsg((String) SpUtils.get(getApplicationContext(),
                            SpConfig.SP_APPLICATION, "short_token", ""),
                            robotId, LAST_MSG_ID);
                }
            };
        }
        // Both fields were just recreated above, so this check holds unless construction failed.
        if (null != timer && null != task) {
            timer.schedule(task, time, time);
        }
    }

    /**
     * Cancels the task, then purges and cancels the timer, and nulls both; each step is guarded,
     * so a second call finds nothing to do. Called from startTimeData and onDestroy.
     */
    public void stoptTimeData() {
        if (null != task) {
            task.cancel();
            task = null;
        }

        if (null != timer) {
            timer.purge(); //就是从计时器的任务队列中移除所有已经取消了的任务
            timer.cancel(); //计时器里的任务进行取消
            timer = null;
        }
    }

    /**
     * Current repeating fetch task; null whenever polling is stopped, which is how startTimeData
     * knows to build a new one.
     */
    private TimerTask task;

    @Override
    protected ChatNewPresenter createPresenter() {
        return new ChatNewPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the view tree and the pull-to-refresh header; processLogic later relies on
        // messageList, smartRefreshLayout and mInputLayout found here.
        setContentView(R.layout.activity_chat_new);
        // From API 21 the layout is drawn under a transparent status bar; the ROM checks below
        // then pick dark status bar icons.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //适配小米魅族手机
        if (RomUtils.isMiUIV7OrAbove()) {
            // Uses the ROM-specific light status bar call that RomUtils detects and falls back to
            // the platform call on other devices.
            StatusUtil.MIUISetStatusBarLightMode(this, true);
        } else if (RomUtils.isFlymeV4OrAbove()) {
            StatusUtil.setFlymeLightStatusBar(this, true);
        } else {
            StatusUtil.setAndroidNativeLightStatusBar(this, true);
        }
        mInputLayout = findViewById(R.id.input_layout);
        smartRefreshLayout = findViewById(R.id.pull_to_refresh_layout);
        //生成刷新时间

        Random random = new Random();
        // Random offset below 1000 * 60 * 60 * 24 * 7 = 604800000 ms (seven days, which still fits
        // in an int), subtracted from now to give the header's first "last updated" time.
        int offset = random.nextInt(1000 * 60 * 60 * 24 * 7);

        mClassicsHeader = ((ClassicsHeader) smartRefreshLayout.getRefreshHeader());
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - offset));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This call replaces the SimpleDateFormat set just before, so the DynamicTimeFormat is the
        // one in effect.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.values[1]);
        smartRefreshLayout.setPrimaryColorsId(R.color.gray_color, R.color.black_color);
        //禁止加载跟多
        smartRefreshLayout.setEnableLoadMore(false);
        messageList = findViewById(R.id.rcv_msg_list);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        // The input module is initialised before being bound to this listener and the refresh
        // layout, and setChatPushCall is wired last so pushes only arrive once the views exist.
        mInputLayout.initMoudle();
        mInputLayout.bindInputLayout(this, smartRefreshLayout);
        setChatPushCall();
    }

    /**
     * 注册接收广播的call对象
     */
    private void setChatPushCall() {
        //清除用户未读聊天数目
        ChatSaveManager.getInstance().saveCustomerReadNum(ChatSaveManager.CLEAR_CUSTOMER);
        //刷新对话列表
        setmIPushChatInterface(new BaseActivity.IPushChatInterface() {
            // Push callback registered with the base activity: a push starts an immediate fetch
            // with the current LAST_MSG_ID, so new messages can appear before the next 5 s timer
            // tick.
            @Override
            public void pushChatCall(String wineRi, String messageId) {
                // 只刷新当前聊天界面
                if (null != wineRi) {
                    // Only pushes that carry a message id and whose first argument equals this
                    // user's id trigger the fetch; all others are ignored.
                    if (null != messageId &&
                            messageId != "" &&
                            wineRi.equals("" + user_id)) {
                        LogUtis.e("收到广播~~~~拉取消息=====================================》");

                        mPresenter.getNewMsg((String) SpUtils.get(getApplicationContext(),
                                SpConfig.SP_APPLICATION, "short_token", ""),
                                robotId, LAST_MSG_ID);


                    }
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
        // Touching the list hides the input overlay; MyTouchListener returns false so the list
        // still scrolls.
        messageList.setOnTouchListener(new MyTouchListener());
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reads the stored user profile, builds the adapter, registers the headset receiver and
     * proximity sensor, asks for storage permission and shows the first page of history. The
     * adapter must exist before loadPageData runs, which is why initMsgAdapter comes first.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // Profile values come from the app-wide SharedPreferences; an empty user_id still works
        // but then every database lookup runs against the empty id.
        String avatar = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION,
                "user_avatar", "");
        String nickname = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION,
                "user_nickname", "");
        user_id = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION,
                "user_id", "");
        // Without a stored avatar the value becomes a drawable name string that loadAvatarImage
        // turns into a resource id; without a nickname the default label stays.
        if (!TextUtils.isEmpty(avatar)) {
            user_avatar = avatar;
        } else {
            user_avatar = "R.drawable.app_logo_main";
        }
        if (!TextUtils.isEmpty(nickname)) {
            user_nickname = nickname;
        } else {
            user_nickname = "我";
        }

        mData = new ArrayList<>();
        initMsgAdapter();
        // Starts the timestamp clock one THREE_MINUTE back, so now - lastMessageTime is already
        // 180000 ms and the first message sent on this screen always gets a time label.
        lastMessageTime = System.currentTimeMillis() - THREE_MINUTE;
        mReceiver = new HeadsetDetectReceiver();
        //获取要监听的广播
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Paired with unregisterReceiver in onDestroy; the filter holds only ACTION_HEADSET_PLUG.
        registerReceiver(mReceiver, mFilter);
        // Any exception while getting the power or sensor service is caught inside, so the screen
        // still opens without proximity handling.
        registerProximitySensorListener();//获取距离传感器服务
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // recently is kept for the first page and its id becomes the paging cursor; with no row,
        // limitId stays 0.
        recently = SQLiteUtils.getInstance().findRecently(user_id);
        limitId = recently != null ? recently.getId() : 0;
        // 申请存储权限
        String msg = "此功能读写手机存储权限";
        // Storage permission is asked up front with SELECT_PHOTO as the request code; the answer
        // arrives through the EasyPermissions callbacks, where only a permanent denial causes an
        // action.
        requestPermission(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, msg, SELECT_PHOTO);
        // Must be set before loadPageData so the recent row is added to the first page.
        isFirstStart = true;

        loadPageData("init");
    }

    //获取权限
    private void getAuthority() {
        // Builds the token map for the presenter; the answer comes back in showGetAuthority, which
        // enables the friend-circle state only on code 200.
        String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        mPresenter.getAuthority(this, map, true);
    }

    /**
     * 跳转到淘宝/天猫APP
     *
     * @param taoType
     * @param taoWord
     */
    private void gotoTaobao(int taoType, String taoWord, String mPurchaseUrl) {
        // The clipboard is emptied first so an earlier code word is not left behind when the URL
        // branch is taken.
        ChatNewAcitivity.this.cm.setText(null);
        Logger.e("淘口令:" + taoWord);
        Logger.e("粘贴板:" + cm.getText());
        if ((taoType == 0 || taoType == 2 || taoType == 3 || taoType == 4) && !TextUtils.isEmpty(mPurchaseUrl)) {
            try {
                // If no app handles the VIEW intent, startActivity throws
                // ActivityNotFoundException, which is caught here and turned into the same "lost"
                // toast.
                Uri uri = Uri.parse(mPurchaseUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                Toast.makeText(ChainApp.getInstance(), "该商品暂时失联", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (taoType == 1) {
            // The code word goes on the clipboard before the app starts so the launched app can
            // read it; if the package is missing the word stays on the clipboard and only a toast
            // is shown.
            ChatNewAcitivity.this.cm.setText(taoWord);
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
     * Static so that onStop and a later call can reach the popup shown by an earlier call; because
     * it is static it also holds the activity it was built with until replaced.
     */
    public static PopupDialog dialog = null;

    /**
     * Fills a popup from the rebate data (image, title, original price, cashback, price after
     * coupon, coupon) and shows it one second later. Any dialog still showing is dismissed first,
     * so at most one popup built here is visible.
     */
    public void successGetRebateInfo(final GetNewMsgModel.DataBean.ContentBean.DataBeanX rebateInfo) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = new PopupDialog(ChatNewAcitivity.this);
            dialog.setImgShow(ChatNewAcitivity.this, rebateInfo.getImage());
            dialog.setTitle(rebateInfo.getTitle());
            dialog.setTvCha(rebateInfo.getOriginalPrice() + " 元");
            // Html.fromHtml renders the cashback in red, large and bold, followed by the unit; the
            // value is inserted into the markup as it stands, without escaping.
            dialog.setTvFan(Html.fromHtml("返 <font color=\"#ef4454\"><big><strong>" + rebateInfo.getCashBack() + "</strong></big> 元</font>"));
            dialog.setTvQuanhou(Html.fromHtml("<font color=\"#ef4454\"><big><strong>" + rebateInfo.getPayPrice() + "</strong></big> 元</font>"));

            dialog.setTvQuan(rebateInfo.getCoupon() + "元");

            // Not cancelable, so the popup closes only through its two buttons or onStop.
            dialog.setCancelable(false);

            dialog.setReset();
            //淘宝
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed before the action so it does not stay on screen over the
                    // launched app or browser.
                    ChatNewAcitivity.dialog.cancel();
                    cm.setText(null);

                    // Type 1 means code word plus app launch; every other type opens the purchase
                    // URL, and a parse or launch failure is only logged.
                    if (rebateInfo.getType() == 1) {

                        // An empty code word sets the clipboard to null instead of copying an
                        // empty string.
                        cm.setText(TextUtils.isEmpty(rebateInfo.getTaoWord()) ? null : rebateInfo.getTaoWord());

                        Logger.e("淘口令:" + rebateInfo.getTaoWord());
                        Logger.e("粘贴板:" + cm.getText());

                        if (AppUtil.isPkgInstalled(getApplicationContext(), "com.taobao.taobao")) {
                            AppUtil.startApp(getApplicationContext(), "com.taobao.taobao");
                        } else {
                            Toast.makeText(getApplicationContext(), "请先安装淘宝应用!", Toast.LENGTH_LONG).show();
                        }
                    } else {

                        try {
                            Uri uri = Uri.parse(rebateInfo.getPurchaseUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                }
            });
            // The negative button empties the clipboard and closes the popup.
            dialog.setOnNegitiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatNewAcitivity.this.cm.setText(null);
                    ChatNewAcitivity.dialog.cancel();

                }

            });


            // new Handler() binds to the calling thread's looper, so this method must be called on
            // a thread with a looper such as the main thread; the one-second delay lets the popup
            // image load before showing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the activity is finishing, since showing a dialog on a
                    // finishing window can throw a BadTokenException.
                    if (!isFinishing()) {
                        ChatNewAcitivity.dialog.show();
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends text handed to the screen from outside (onResume passes the "clickboard" extra with
     * size 50). It follows the same steps as sendBtnClick: save a pending row, add the bubble,
     * send through the presenter. A null text does nothing.
     */
    private void sendLinkUrl(String text, int textSize) {
        long now = System.currentTimeMillis();

        if (null != text) {
            // Every "xlapp" in the text is removed before it is shown, stored and sent.
            text = text.replaceAll("xlapp", "");
            //设置消息
            HistoryData data = new HistoryData();
            LogUtis.e(" textMessage = " + text + " :::   textSize = " + textSize);
            // Status starts as SEND_GOING; getSendMsgDataSuccess or getSendMsgFail later switches
            // it to succeeded or failed.
            final MyMessage message = new MyMessage(text, IMessage.MessageType.SEND_TEXT.ordinal());
            message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
            message.setMediaFilePath(null);
            message.setDuration(0);
            message.setTextSize(textSize);
            message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);

            boolean isShowT = false;
            // Timestamp rule shared with the other send paths: a label is added only when at least
            // THREE_MINUTE has passed since the last labelled message.
            if ((now - lastMessageTime) >= THREE_MINUTE) {
                lastMessageTime = now;
                //设置是否显示时间
                message.setTimeString(new SimpleDateFormat(
                        "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
                data.setTimeString(new SimpleDateFormat(
                        "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
                data.setIsShowTime(true);
                isShowT = true;
            }
            data.setUserId(user_id);
            // now is both the row's uuid and the uuid passed to sendMessage, so the failure path
            // can find this row again through selectByUuid.
            data.setUuid(now);
            data.setText(text);
            data.setTextSize(textSize);
            data.setUserType(1);
            // The local message id is stored as MsgId_N; for text sends getSendMsgDataSuccess and
            // getSendMsgFail find and update this row through it.
            data.setMsgId_N(message.getMsgId());
            data.setType(1);
            data.setSendState(0);
            // The row is written with sendState 0 before the network call, so the message survives
            // a crash or failure and reloads as SEND_FAILED, ready for a retry tap.
            SQLiteUtils.getInstance().addData(data);
            mAdapter.addToStart(message, true);

            // Arguments: token, peer id, text size, uuid, text, message type 1, the bubble to
            // update, whether a time label was shown, then two fixed values.
            mPresenter.sendMessage((String) SpUtils.get(ChatNewAcitivity.this, SpConfig.SP_APPLICATION, "short_token", ""),
                    robotId, textSize, now, text, 1, message, isShowT, "", "0");

            // The clipboard is emptied once the send is under way.
            cm.setText(null);
        }
    }

    /**
     * Installs the toolbar as the action bar with a back arrow and replaces the built-in title
     * with the status bar title text.
     */
    private void initToobar() {

        setSupportActionBar(mToolbar);
        // 显示回退箭头
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 隐藏自带的title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setStatusBarTitleVisable(true);
        setStatusBarTitle("喜乐自助服务");
    }

    /**
     * Polling starts on every onStart and is stopped only in onDestroy, so it keeps running while
     * the screen is in the background; startTimeData cancels any earlier timer, so repeated starts
     * do not stack.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //开启定时任务
        startTimeData(5000);
    }

    /**
     * 发送传入的剪切板内容
     */
    @Override
    protected void onResume() {
        // The super call runs first as the platform requires; everything after it is wrapped in a
        // catch so a bad extra cannot crash the screen.
        super.onResume();
        try {
            Intent intent1 = this.getIntent();
            if (intent1 != null) {
                // The extra is read as a CharSequence and cast to String; a non-String
                // CharSequence would throw ClassCastException, which the catch below absorbs.
                CharSequence clickboard = intent1.getCharSequenceExtra("clickboard");
                if (!TextUtils.isEmpty((String) clickboard)) {
                    sendLinkUrl((String) clickboard, 50);
                }
                // Clearing the intent makes getIntent return null on later resumes, so the same
                // clipboard text is sent only once.
                setIntent(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        //关闭弹窗
        if (dialog != null && dialog.isShowing()) {
            // The shared popup is dismissed when the screen stops so its window is not left
            // attached to a stopped activity.
            dialog.dismiss();
        }
    }

    /**
     * Picks the fetch cursor: the newest stored id from the other party, then the user's own
     * newest stored id, else "-1". For example, with no incoming rows but an own row holding a
     * server id, that id is used.
     */
    private void getLastMsgId() {
        HistoryData robotMessageId = SQLiteUtils.getInstance().findRotbotRecentlyMsgId(user_id);
        if (robotMessageId != null) {
            LAST_MSG_ID = robotMessageId.getMsgId();
        } else {
            HistoryData selfMessageId = SQLiteUtils.getInstance().findOwnRecentlyMsgId(user_id);
            if (selfMessageId != null) {
                LAST_MSG_ID = selfMessageId.getMsgId();
            } else {
                LAST_MSG_ID = "-1";
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads anywhere: a dialog sending the user to the app settings. A
        // plain denial is silent and the button has to be pressed again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), null /* click listener */)
                    .build()
                    .show();
        }
    }

    /**
     * 适配器
     */
    private void initMsgAdapter() {
        // Image loader used by the adapter for avatars, pictures and video covers; all loading
        // goes through Glide.
        ImageLoader imageLoader = new ImageLoader() {

            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Strings such as "R.drawable.icon_costomer" lose the prefix and are looked up by
                // name through getIdentifier, so only drawables in this package can be shown this
                // way.
                if (string.contains("R.drawable")) {
                    String s = string.replace("R.drawable.", "");
                    int drawableResId = getResources().getIdentifier(s, "drawable", getPackageName());
                    avatarImageView.setImageResource(drawableResId);
                } else {
                    // Any other avatar string is treated as a URL and loaded with the default
                    // avatar as placeholder.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.aurora_headicon_default);

                    Glide.with(ChainApp.getInstance()).load(string).apply(options).into(avatarImageView);
                }
            }

            // Loads the picture as a Bitmap, then sizes both the view and a scaled copy within 200
            // dp on each side with a 60 dp minimum, so very small or very large images still get a
            // usable bubble.
            @Override
            public void loadImage(final ImageView imageView, String string) {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(string)
                        .apply(new RequestOptions().fitCenter().placeholder(R.drawable.aurora_picture_not_found))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();

                                Log.d(TAG, "Image width " + imageWidth + " height: " + imageHeight);

                                // Update image message's size
                                float width;
                                float height;
                                // Bounds are in pixels, derived from the screen density; with
                                // density 2 MAX_WIDTH and MAX_HEIGHT are 400 px and MIN_HEIGHT is
                                // 120 px.
                                float MAX_WIDTH = getResources().getDisplayMetrics().density * 200;
                                float MAX_HEIGHT = getResources().getDisplayMetrics().density * 200;
                                float MIN_HEIGHT = getResources().getDisplayMetrics().density * 60;

                                // Image's width larger than height
                                if (imageWidth > imageHeight) {
                                    // Wide image: the width decides. Example at density 2: a
                                    // 1000x500 image is wider than 400, so height = 400 / 1000 *
                                    // 500 = 200 (above the 120 minimum) and width = 400.
                                    width = imageWidth;
                                    if (width > MAX_WIDTH) {
                                        height = MAX_WIDTH / width * imageHeight;
                                        height = (height > MIN_HEIGHT) ? height : MIN_HEIGHT;
                                        width = MAX_WIDTH;
                                    } else if (width < MIN_HEIGHT) {
                                        // Too-narrow case: a 100x50 image has width under 120, so
                                        // height = 120 / 100 * 50 = 60, kept because it is below
                                        // 400, and width becomes 120.
                                        height = MIN_HEIGHT / width * imageHeight;
                                        height = (height < MAX_HEIGHT) ? height : MAX_HEIGHT;
                                        width = MIN_HEIGHT;
                                    } else {
                                        // If image is too wide, limit the height of image with 3x width.
                                        float r = (float) imageWidth / imageHeight;
                                        // In-range case keeps the width and caps the
                                        // width-to-height ratio at 3: a 300x90 image has ratio
                                        // 3.33, so height = 300 / 3 = 100 instead of 90.
                                        height = width / ((r > 3) ? 3 : r);
                                    }
                                    //image's height larger than width
                                } else {
                                    // Tall or square image: the same rules apply with height and
                                    // width swapped. Example at density 2: a 50x500 image gives
                                    // width = 400 / 500 * 50 = 40, raised to the 120 minimum, and
                                    // height = 400.
                                    height = imageHeight;
                                    if (height > MAX_HEIGHT) {
                                        width = MAX_HEIGHT / height * imageWidth;
                                        width = width > MIN_HEIGHT ? width : MIN_HEIGHT;
                                        height = MAX_HEIGHT;
                                    } else if (height < MIN_HEIGHT) {
                                        width = MIN_HEIGHT / height * imageWidth;
                                        width = width < MAX_WIDTH ? width : MAX_WIDTH;
                                        height = MIN_HEIGHT;
                                    } else {
                                        float r = (float) imageHeight / imageWidth;
                                        width = height / ((r > 3) ? 3 : r);
                                    }
                                }

                                // The view is resized first so the bubble takes the computed size
                                // before the scaled bitmap is set.
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.width = (int) width;
                                params.height = (int) height;
                                imageView.setLayoutParams(params);

                                Matrix matrix = new Matrix();
                                matrix.postScale(width / imageWidth, height / imageHeight);
                                // The matrix scales each axis separately (1000x500 to 400x200
                                // means 0.4 by 0.4), and the last argument turns on filtering for
                                // the scaled copy.
                                Bitmap bmpTemp = Bitmap.createBitmap(resource, 0, 0, imageWidth, imageHeight, matrix, true);
                                imageView.setImageBitmap(bmpTemp);
                            }
                        });
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                try {
                    // Glide's frame option takes microseconds, so 5000000 picks the frame at 5 s
                    // as the cover; the result is limited to 200x400 px.
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(uri)
                            .apply(new RequestOptions().frame(5000000).override(200, 400))
                            .into(imageCover);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);
        // Routes a tap by message type: video and image bubbles open viewers, incoming text may
        // open a product, card types open profit, web or group screens. Types not listed here do
        // nothing.
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MyMessage>() {
            @Override
            public void onMessageClick(MyMessage message) {
                //消息点击事件
                if (message.getType() == IMessage.MessageType.SEND_VIDEO.ordinal()
                        || message.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
                    // A video opens only when a local path exists; messages still downloading, or
                    // whose download failed, have none.
                    if (!android.text.TextUtils.isEmpty(message.getMediaFilePath())) {
                        Intent intent = new Intent(ChatNewAcitivity.this, VideoActivity.class);
                        intent.putExtra("VIDEO_PATH", message.getMediaFilePath());
                        startActivity(intent);
                    }
                } else if (message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                    // Incoming and outgoing images open the same viewer and differ only in the
                    // fromType extra; both the local path and the remote URL are passed.
                    Intent intent_image = new Intent(ChatNewAcitivity.this, BrowserImage1Activity.class);
                    intent_image.putExtra("fromType", "costomer");
                    intent_image.putExtra("filePath", message.getMediaFilePath());
                    intent_image.putExtra("pic_url", message.getFileUrl());
                    startActivity(intent_image);
                } else if (message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                    Intent intent_image = new Intent(ChatNewAcitivity.this, BrowserImage1Activity.class);

                    intent_image.putExtra("fromType", "user");
                    intent_image.putExtra("filePath", message.getMediaFilePath());
                    intent_image.putExtra("pic_url", message.getFileUrl());
                    startActivity(intent_image);
                } else if (message.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
                    // The tap uses the stored row rather than the message object because the code
                    // word, type and URL are kept in the database when the message is saved.
                    HistoryData historyData = SQLiteUtils.getInstance().selectBymsgId(message.get_msgId(), user_id);
                    if (historyData != null) {
                        String taoWord = historyData.getTaoWord();
                        int taoType = historyData.getTaoType();
                        String purchaseUrl = historyData.getPurchaseUrl();
                        // Plain text with neither a code word nor a URL returns quietly, so
                        // ordinary replies do nothing on tap.
                        if (android.text.TextUtils.isEmpty(taoWord) && android.text.TextUtils.isEmpty(purchaseUrl)) {
                            return;
                        }
                        // The code word is passed with "xlapp" in front, so for type 1 that is
                        // what lands on the clipboard.
                        gotoTaobao(taoType, "xlapp" + taoWord, purchaseUrl);
                    } else {
                        Toast.makeText(ChainApp.getInstance(), "error1", Toast.LENGTH_SHORT).show();
                    }
                } else if (message.getType() == IMessage.MessageType.RECEIVE_RED_BAG_DETAIL.ordinal()) {
                    // Both card types open the same profit screen and differ only in the
                    // intent_act_key extra.
                    Intent intent = new Intent(ChatNewAcitivity.this, ProfitDetailsActivity.class);
                    intent.putExtra("intent_act_key", "profit_type");
                    startActivity(intent);
                } else if (message.getType() == IMessage.MessageType.RECEIVE_RED_BAG_REWARD.ordinal()) {
                    Intent intent = new Intent(ChatNewAcitivity.this, ProfitDetailsActivity.class);
                    intent.putExtra("intent_act_key", "reward_type");
                    startActivity(intent);
                } else if (message.getType() == IMessage.MessageType.RECEIVE_BUY.ordinal()) {
                    String purchaseUrl = message.getPurchaseUrl();
                    if (!TextUtils.isEmpty(purchaseUrl)) {
                        // Buy cards open the purchase URL in the in-app web screen through
                        // AgentWebActivity.loadUrlAddTokent; an empty URL does nothing.
                        AgentWebActivity.loadUrlAddTokent(purchaseUrl, ChatNewAcitivity.this);
                    }
                } else if (message.getType() == IMessage.MessageType.RECEIVE_GROUP_DETAIL.ordinal()) {
                    try {
                        String groupId = message.getGroupId();
                        // This local hides the class-level robotId inside this block, so the group
                        // screen receives the id carried by the message, not the fixed peer id.
                        String robotId = message.getRobotId();
                        String groupName = message.getGroupName();
                        String robotName = message.getRobotName();
                        // Packs the group and robot fields into a ChatListBean and passes it as
                        // the "chatDetails" extra; any exception is only logged.
                        ChatListBean chatDetails = new ChatListBean();
                        chatDetails.setRobotId(robotId);
                        chatDetails.setWxid(groupId);
                        chatDetails.setRobotName(robotName);
                        chatDetails.setWxName(groupName);
                        Intent intent = new Intent(ChatNewAcitivity.this, ChatNewAcitivity2.class);
                        intent.putExtra("chatDetails", chatDetails);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MyMessage>() {
            @Override
            public void onMessageLongClick(View view, final MyMessage message) {
                PromptViewHelper helper = new PromptViewHelper(ChatNewAcitivity.this);
                helper.setPromptViewManager(new ChatPromptViewManager(ChatNewAcitivity.this));
                // Long press shows a prompt anchored on the bubble; only item 0 (copy) has an
                // action.
                helper.addPrompt(view);
                helper.setOnItemClickListener(new PromptViewHelper.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {

                            String text = message.getText();
                            // Copies the message text as plain text with no label; for non-text
                            // messages the text may be empty.
                            cm.setPrimaryClip(ClipData.newPlainText(null, text));
                            ToastUtil.showToast(ChatNewAcitivity.this, "已复制到剪切板");
                        }
                    }
                });
            }
        });
        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MyMessage>() {
            @Override
            public void onAvatarClick(MyMessage message, boolean isSelf) {

            }
        });
        // Tapping the status icon of a SEND_FAILED message retries it; other statuses are ignored.
        // Text is resent directly, while image, voice and video are uploaded again through the
        // presenter with type codes 3, 34 and 43.
        mAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<MyMessage>() {
            @Override
            public void onStatusViewClick(final MyMessage message) {
                switch (message.getMessageStatus()) {
                    case SEND_FAILED: {
                        //设置重新上传
                        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                        // The bubble is switched to SEND_GOING before any request so the user sees
                        // the retry start.
                        mAdapter.updateMessage(message);
                        final String content = message.getText();
                        final String filePath = message.getMediaFilePath();
                        // A new uuid is sent with the retry, but the row is found later through
                        // the message's original timeLong, which getSendMsgDataSuccess or
                        // getSendMsgFail set earlier.
                        final long now = System.currentTimeMillis();
                        int messageType = message.getType();
                        if (messageType == IMessage.MessageType.SEND_TEXT.ordinal()) {
                            //重发信息
                            addSubscription(apiService().sendMessage((String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "short_token", ""),
                                    robotId, now, content, 1, "", "0"), new ApiCallback<SendMessageModel>() {
                                @Override
                                public void onSuccess(SendMessageModel model) {
                                    //消息发送成功
                                    if (model.getCode() == 200) {
                                        // On code 200 the stored row gets the server message id
                                        // and sendState 1; that id is what lets the next poll skip
                                        // this message instead of adding it a second time.
                                        final HistoryData tempData = SQLiteUtils.getInstance().selectByUuid(message.getTimeLong(), user_id);
                                        message.set_msgId(model.getData().getMsgId());
                                        message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                        mAdapter.updateMessage(message);
                                        if (tempData != null) {
                                            tempData.setSendState(1);
                                            tempData.setMsgId(model.getData().getMsgId());
                                            SQLiteUtils.getInstance().updataDate(tempData);
                                        }

                                    } else if (model.getCode() == 401) {

                                        // On 401 both stored tokens are encrypted with DESUtil and
                                        // sent to refresh; the message is not resent automatically
                                        // after a new token arrives.
                                        String token = (String) SpUtils.get(ChainApp.getInstance(),
                                                SpConfig.SP_APPLICATION, "long_token", "");
                                        String token1 = (String) SpUtils.get(ChainApp.getInstance(),
                                                SpConfig.SP_APPLICATION, "short_token", "");

                                        mPresenter.getToken(DESUtil.encrypt(token), DESUtil.encrypt(token1));
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // A network failure puts the bubble back to SEND_FAILED so it
                                    // can be tapped again.
                                    message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                                    mAdapter.updateMessage(message);
                                    ToastUtil.showToast(ChainApp.getInstance(), "重发失败");
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        } else if (messageType == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                            // Retry needs the local file; without a stored path nothing is sent.
                            if (!TextUtils.isEmpty(filePath)) {
                                File file = new File(filePath);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                //设置参数
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                final String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                                // The presenter uploads the file again and answers through
                                // reUploadFileDataSuccess or reUploadFileFail with this same
                                // message object.
                                mPresenter.reUpLoadFile(message, part, token, 3);
                            }
                        } else if (messageType == IMessage.MessageType.SEND_VOICE.ordinal()) {
                            if (!TextUtils.isEmpty(filePath)) {

                                File file = new File(filePath);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                //设置参数
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                final String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                                mPresenter.reUpLoadFile(message, part, token, 34);
                            }
                        } else if (messageType == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                            if (!TextUtils.isEmpty(filePath)) {
                                File file = new File(filePath);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                //设置参数
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                final String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                                mPresenter.reUpLoadFile(message, part, token, 43);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        //答疑和人工点击 100001 和 100002
        mAdapter.setOnAnswerViewClickListener(new MsgListAdapter.OnAnswerViewClickListener<MyMessage>() {
            @Override
            public void onAnswerViewClick(MyMessage message) {
                // Reads the stored row to learn the original question type code; the row is used
                // without a null check.
                HistoryData historyData = SQLiteUtils.getInstance().selectBymsgId(message.get_msgId(), user_id);
                int type = historyData.getType();
                // Codes 100001 and 100002 call the presenter with kickUser "0" unless the message
                // is already marked processed; showDealWithUserQuestionSuccess sets that mark.
                if (type == 100001 || type == 100002) {
                    //转人工和答疑
                    if (message.isRecordisProcess()) {
                        ToastUtil.showToast("问题已处理");
                    } else {
                        String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                        Map<String, String> map = new HashMap<>();
                        map.put("userQuestionsId", message.getQuestionId());
                        // The request carries the question id stored on the message, the "0" flag
                        // and the current short token; the message object comes back in the
                        // success callback.
                        map.put("kickUser", "0");
                        map.put("token", token);
                        mPresenter.requestDealAppUserQuestion(ChatNewAcitivity.this, map, true, message);
                    }
                } else {
                    // Codes 100003 and 100004 open a chat with the stored group instead; a missing
                    // group name or id only shows a toast.
                    if (type == 100003 || type == 100004) {
                        //群聊
                        String groupName = historyData.getRecordGroupName();
                        String groupWxid = historyData.getRecordObjId();
                        if (TextUtils.isEmpty(groupName) || TextUtils.isEmpty(groupWxid)) {
                            ToastUtil.showToast("群信息丢失,请不要操作");
                            return;
                        }
                        GetRobotUtils.goChat(groupWxid, groupName, ChatNewAcitivity.this);
                    }
                }
            }
        });

        //踢出用户
        mAdapter.setOnDeleteViewClickListener(new MsgListAdapter.OnDeleteViewClickListener<MyMessage>() {
            @Override
            public void onDeleteViewClick(MyMessage message) {
                // Same row lookup as the answer handler; only code 100003 acts here, sending
                // kickUser "1".
                HistoryData historyData = SQLiteUtils.getInstance().selectBymsgId(message.get_msgId(), user_id);
                int type = historyData.getType();
                if (type == 100003) {
                    //踢出用户
                    if (message.isRecordisProcess()) {
                        ToastUtil.showToast("问题已处理");
                    } else {
                        String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                        Map<String, String> map = new HashMap<>();
                        map.put("userQuestionsId", message.getQuestionId());
                        map.put("kickUser", "1");
                        map.put("token", token);
                        mPresenter.requestDealAppUserQuestion(ChatNewAcitivity.this, map, true, message);
                    }
                }
            }
        });

        // Pull-down loads the next older page; loadPageData ends the refresh spinner itself.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //加载跟多
            loadPageData("more");
        });
        messageList.setAdapter(mAdapter);
        // Position 0 is the newest message, because new messages are inserted with addToStart.
        mAdapter.getLayoutManager().scrollToPosition(0);
    }


    /**
     * limitId
     *
     * @param type
     */
    private void loadPageData(String type) {
        // Reads one batch of rows after limitId, turns each into a MyMessage by sender and type
        // code, and appends them to the list. Row types other than those handled below are
        // skipped.
        LogUtis.e("chsh===========" + user_id);
        List<HistoryData> historyDatas = SQLiteUtils.getInstance().find30ById(limitId, user_id);
        List<MyMessage> mdata = new ArrayList<>();
        // On the first call only, the recent row read in processLogic is put at index 0 of the
        // batch.
        if (recently != null && isFirstStart) {
            isFirstStart = false;
            historyDatas.add(0, recently);
        }
        if (historyDatas != null && historyDatas.size() > 0) {
            // The batch is walked from its last element to its first, and the first step (i ==
            // size - 1) moves limitId. Example: if the last row of the batch has id 57, limitId
            // becomes 57 and the next pull passes 57 to find30ById.
            for (int i = historyDatas.size() - 1; i >= 0; --i) {
                HistoryData historyData = historyDatas.get(i);
                if (i == historyDatas.size() - 1) {
                    limitId = historyData.getId();
                    LogUtis.e("limitId : " + limitId);
                }

                MyMessage message;
                int userType = historyData.getUserType();
                int messageType = historyData.getType();
                int taoType = historyData.getTaoType();
                // 判断消息是机器人还是自己的
                //机器人
                if (userType == 0) {
                    // userType 0 marks rows saved from the other party. The codes 1, 3, 34 and 43
                    // are the same codes this file writes for text, image, voice and video.
                    if (messageType == 1) {
                        //文本信息
                        message = new MyMessage(historyData.getText(), IMessage.MessageType.RECEIVE_TEXT.ordinal());
                        // Incoming messages use user id "0" with a fixed name and drawable avatar;
                        // own messages use user id "1" with the stored nickname and avatar.
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        message.setTextSize(historyData.getTextSize());
                        message.setTimeLong(historyData.getUuid());
                        message.set_msgId(historyData.getMsgId());
                        // Only incoming text keeps its taoType; own text is given -1.
                        message.setTaoType(taoType);
                        // A time label is shown only when the row was saved with isShowTime set.
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        // sendState 1 reloads as succeeded; anything else reloads as failed, so a
                        // message stored before a send that never finished can be retried from its
                        // status icon.
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        mdata.add(message);
                    } else if (messageType == 3) {
                        message = new MyMessage(historyData.getText(), IMessage.MessageType.RECEIVE_IMAGE.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        // Image paths and message ids are appended to the two lists in step, as
                        // the live send path does.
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
                        mdata.add(message);
                    } else if (messageType == 34) {
                        //语音消息
                        message = new MyMessage(historyData.getText(), IMessage.MessageType.RECEIVE_VOICE.ordinal());
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        // Duration is stored as whole seconds by the send paths (time / 1000), so
                        // it is copied back unchanged.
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
                        mdata.add(message);
                    } else if (messageType == 43) {
                        // 接收视频消息
                        message = new MyMessage(historyData.getText(), IMessage.MessageType.RECEIVE_VIDEO.ordinal());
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
                        mdata.add(message);

                    }
                    //收到红包详情
                    else if (messageType == 490002) {
                        // 收到红包详情
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_RED_BAG_DETAIL.ordinal());
                        // This card keeps its title in the row's text field, the same way the poll
                        // handler stores it.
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
                        mdata.add(message);

                    } else if (messageType == 490003) {
                        //收到购买详情
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_BUY.ordinal());
                        // Buy cards rebuild their fields from reused columns: text is the title,
                        // taoWord the description, purchaseUrl the link and mediaFilePath the
                        // extra content, mirroring how the poll handler saves them.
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
                        mdata.add(message);

                    } else if (messageType == 490004) {
                        //收到群详情
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_GROUP_DETAIL.ordinal());
                        // Group cards use the same reuse plus fileUrl for the picture URL and the
                        // group and robot columns for the target chat.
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
                        mdata.add(message);

                    } else if (messageType == 490005) {
                        // 收到红包购买成功消息
                        message = new MyMessage("", IMessage.MessageType.RECEIVE_RED_BAG_REWARD.ordinal());
                        // Reward cards keep only their title in the text field.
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
                        mdata.add(message);
                    } else if (messageType == 100001 || messageType == 100002 || messageType == 100003 || messageType == 100004) {
                        //需要客服处理转人工和答疑消息
                        message = new MyMessage(historyData.getText(), IMessage.MessageType.RECEIVE_QUES_TEXT.ordinal());
                        // Question messages are always shown as succeeded whatever their
                        // sendState, and serverType keeps the original code for the click
                        // handlers.
                        message.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                        message.setTextSize(historyData.getTextSize());
                        message.setTimeLong(historyData.getUuid());
                        message.set_msgId(historyData.getMsgId());
                        message.setServerType(historyData.getType());
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        //设置转人工和答疑相关数据
                        //问题id
                        message.setQuestionId(historyData.getQuestionId());
                        // The record id, group name and processed flag are copied back so the
                        // answer and delete handlers can tell what to do and whether it is done.
                        message.setRecordObjId(historyData.getRecordObjId());
                        message.setRecordGroupName(historyData.getRecordGroupName());
                        message.setRecordisProcess(historyData.getRecordisProcess());
                        mdata.add(message);
                    }
                    //自己的
                } else {
                    // Own rows cover only codes 1, 3, 34 and 43; other codes stored with userType
                    // 1 are skipped on reload.
                    if (messageType == 1) {
                        //文本信息
                        message = new MyMessage(historyData.getText(), IMessage.MessageType.SEND_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                        message.setTextSize(historyData.getTextSize());
                        message.setTimeLong(historyData.getUuid());
                        message.set_msgId(historyData.getMsgId());
                        // Own text gets taoType -1 so a tap on it never takes the product path.
                        message.setTaoType(-1);
                        if (historyData.getIsShowTime()) {
                            message.setTimeString(historyData.getTimeString());
                        }
                        if (historyData.getSendState() == 1) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        mdata.add(message);
                    } else if (messageType == 3) {
                        message = new MyMessage(historyData.getText(), IMessage.MessageType.SEND_IMAGE.ordinal());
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
                        mdata.add(message);
                    } else if (messageType == 34) {
                        message = new MyMessage(historyData.getText(), IMessage.MessageType.SEND_VOICE.ordinal());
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
                        mdata.add(message);
                    } else if (messageType == 43) {
                        // 发送视频消息
                        message = new MyMessage(historyData.getText(), IMessage.MessageType.SEND_VIDEO.ordinal());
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
                        mdata.add(message);
                    }
                }
            }
        }

        // Older messages are appended after the ones already shown, and finishRefresh stops the
        // pull spinner for both the first load and later pages.
        mAdapter.addToEndChronologically(mdata);
        smartRefreshLayout.finishRefresh();
        // Only the first load scrolls to the newest message, so paging keeps the user's scroll
        // position.
        if (type.equals("init")) {
            mAdapter.getLayoutManager().scrollToPosition(0);
        }
    }

    // 此处接收多张图片
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // now is taken once for the whole result, so every image picked in one batch shares the
        // same send time and uuid passed on.
        final long now = System.currentTimeMillis();
        // Picker result: each selected path becomes its own image bubble and upload.
        if (requestCode == SELECT_PHOTO) { // 发送照片
            //返回对象
            if (resultCode == RESULT_OK) {
                // The picker returns the selected paths as a String array under "images"; null or
                // empty means nothing is sent.
                String[] images = data.getStringArrayExtra("images"); // 返回多
                if (images != null && images.length > 0) {

                    for (int i = 0; i < images.length; ++i) {
                        boolean isShowTime = false;
                        LogUtis.e("i : " + i);
                        //文件路径
                        String path = images[i];
                        File file = new File(path);
                        // Each file goes up as a multipart part named "file" with its own file
                        // name.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        //设置参数
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        final String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
                        // Images carry uuid 0; only voice and video use this argument, where it
                        // holds a duration in ms.
                        final long uuid = 0;
                        MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal());

                        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                        message.setDuration(0);
                        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                        message.setMediaFilePath(path);
                        mPathList.add(path);
                        mMsgIdList.add(message.getMsgId());

                        // Since now is shared, only the first image of a batch can pass the
                        // three-minute test: after it lastMessageTime equals now, so the rest see
                        // a difference of 0. With three images, only the first gets a time label.
                        if ((now - lastMessageTime) >= THREE_MINUTE) {
                            lastMessageTime = now;
                            //设置是否显示时间
                            message.setTimeString(new SimpleDateFormat(
                                    "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
                            isShowTime = true;
                        }
                        mAdapter.addToStart(message, true);
                        // Type 3 is the image code; a successful upload continues in
                        // getUploadFileDataSuccess, which sends the message, and a failed one is
                        // stored by getUploadFileDataFinish.
                        mPresenter.upLoadFile(part, token, 3, path, uuid, message, isShowTime, now);
                    }
                }
            }
        } else if (requestCode == START_CAMERA) {
            // The camera screen reports a photo with RESULT_IMAGE and the path in "imagePath"; it
            // goes through the same single-image steps as a picked photo.
            if (resultCode == CameraActivity.RESULT_IMAGE) {
                String imagePath = data.getStringExtra("imagePath");
                File file = new File(imagePath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                //设置参数
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                final String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
                final long uuid = 0;
                MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal());

                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                message.setMediaFilePath(imagePath);
                message.setDuration(0);
                message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                mPathList.add(imagePath);
                mMsgIdList.add(message.getMsgId());
                boolean isShowTime = false;
                if ((now - lastMessageTime) >= THREE_MINUTE) {
                    lastMessageTime = now;
                    //设置是否显示时间
                    message.setTimeString(new SimpleDateFormat(
                            "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
                    isShowTime = true;
                }
                mAdapter.addToStart(message, true);
                mPresenter.upLoadFile(part, token, 3, imagePath, uuid, message, isShowTime, now);
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                // 发送视频文件
                String videoPath = data.getStringExtra("videoPath");
                // For video the duration in ms read from the file is passed as uuid and shown in
                // seconds: 12345 ms gives a duration of 12 through integer division.
                LogUtis.e("videoPath : " + videoPath);
                File file = new File(videoPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                //设置参数
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                final String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
                final long uuid = getVideosDuration(videoPath);
                MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_VIDEO.ordinal());

                message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                message.setMediaFilePath(videoPath);
                message.setDuration(uuid / 1000);
                message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                boolean isShowTime = false;
                if ((now - lastMessageTime) >= THREE_MINUTE) {
                    lastMessageTime = now;
                    //设置是否显示时间
                    message.setTimeString(new SimpleDateFormat(
                            "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
                    isShowTime = true;
                }

                mAdapter.addToStart(message, true);
                // Type 43 is the video code used by the database rows and by
                // reUploadFileDataSuccess.
                mPresenter.upLoadFile(part, token, 43, videoPath, uuid, message, isShowTime, now);
            }
        }
    }

    /**
     * Reads the duration in ms from the file's metadata and returns 0 when the key is missing. The
     * retriever is released in finally whether or not reading works; an exception from
     * setDataSource still reaches the caller.
     */
    private Long getVideosDuration(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String duration = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : 0L;
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 页面销毁时注销广播和传感器监听,并停止定时任务
     */
    @Override
    protected void onDestroy() {
        // The receiver, the sensor listener and the timer are all released here; the timer is the
        // only place polling stops.
        super.onDestroy();
        unregisterReceiver(mReceiver);
        mSensorManager.unregisterListener(this);// 解绑距离传感器监听
        stoptTimeData();
    }


    /************************* 点击回调事件 ***************************/
    @Override
    public void photoBtnClick() {
        String message = "此功能读写手机存储权限";
        // requestPermission returns true only when the permission is already held; otherwise it
        // starts the request and returns false, and since onPermissionsGranted is empty the picker
        // opens only on a later tap.
        if (requestPermission(new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE}, message, SELECT_PHOTO
        )) {
            // The picker's answer comes back to onActivityResult with SELECT_PHOTO.
            Intent intent = new Intent(this, PhotoSelectActivity.class); // 多选相册本地图片
            startActivityForResult(intent, SELECT_PHOTO);
        }
    }

    @Override
    public void cameraBtnClick() {
        String message = "此功能需要相机,录音和读写手机存储权限";
        // The camera screen needs audio, storage and camera; the same grant-then-tap-again flow
        // applies.
        if (requestPermission(
                new String[]{android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                },
                message, START_CAMERA)) {
            Intent intent = new Intent(this, CameraActivity.class);
            startActivityForResult(intent, START_CAMERA);
        }
    }

    /**
     * Called by the input layout when a voice clip is done; path is the recorded file and time its
     * length in ms.
     */
    @Override
    //录音
    public void audioRecordFinish(String path, long time) {
        File file = new File(path);
        //定义请求体
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //设置参数
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        final String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        // The length in ms travels as the uuid argument and is shown in seconds: 8500 ms gives 8.
        final Long uuid = time;
        MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_VOICE.ordinal());
        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
        message.setMediaFilePath(path);
        message.setDuration(time / 1000);
        final long now = System.currentTimeMillis();
        boolean isShowTime = false;
        // Same three-minute time-label rule as the other send paths.
        if ((now - lastMessageTime) >= THREE_MINUTE) {
            lastMessageTime = now;
            //设置是否显示时间
            message.setTimeString(new SimpleDateFormat(
                    "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
            isShowTime = true;
        }
        mAdapter.addToStart(message, true);
        // Type 34 is the voice code; upload success and failure continue as for images.
        mPresenter.upLoadFile(part, token, 34, path, uuid, message, isShowTime, now);
    }

    /**
     * Sends typed text: the row is stored with sendState 0, the bubble is added, then the
     * presenter sends. Empty input returns at once.
     */
    @Override
    public void sendBtnClick(String textMessage, float textSize) {
        if (textMessage.length() == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        //设置消息
        HistoryData data = new HistoryData();
        LogUtis.e(" textMessage = " + textMessage + " :::   textSize = " + textSize);
        // Only the shown bubble has "xunbao_tblink" removed; the stored row and the sent text keep
        // the original string.
        final MyMessage message = new MyMessage(textMessage.replaceAll("xunbao_tblink", ""), IMessage.MessageType.SEND_TEXT.ordinal());
        message.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
        message.setMediaFilePath(null);
        message.setDuration(0);
        message.setTextSize(textSize);
        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);

        boolean isShowTime = false;
        // Labels the message with the time when at least three minutes have passed since the last
        // labelled message.
        if ((now - lastMessageTime) >= THREE_MINUTE) {
            lastMessageTime = now;
            //设置是否显示时间
            message.setTimeString(new SimpleDateFormat(
                    "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
            data.setTimeString(new SimpleDateFormat(
                    "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
            data.setIsShowTime(true);
            isShowTime = true;
        }
        data.setUserId(user_id);
        data.setUuid(now);
        data.setText(textMessage);
        data.setTextSize(textSize);
        data.setUserType(1);
        data.setMsgId_N(message.getMsgId());
        data.setType(1);
        data.setSendState(0);
        // Stored before sending, as in sendLinkUrl, so the callbacks update an existing row for
        // text.
        SQLiteUtils.getInstance().addData(data);
        mAdapter.addToStart(message, true);

        mPresenter.sendMessage((String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""),
                robotId, textSize, now, textMessage, 1, message, isShowTime, "", "0");
    }

    /**
     * Handles the send response for every message type. For text (type 1) it reuses the row stored
     * before sending, found by the local message id; image, voice and video were never stored
     * before, so a new row is built and inserted.
     */
    @Override
    public void getSendMsgDataSuccess(SendMessageModel model, float textSize, long uuid, String textMessage, int type, MyMessage message, Boolean isShowTime) {
        long now = System.currentTimeMillis();

        Log.e("hsh", "textSize    : " + textSize);
        HistoryData tempData = null;
        // Only text rows exist before the send, so only type 1 looks one up.
        if (type == 1) {
            tempData = SQLiteUtils.getInstance().selectBymsgId_N(message.getMsgId(), user_id);
        }
        if (tempData == null) {
            tempData = new HistoryData();
        }
        // The fields are filled before the code is checked, so the 401 branch can still hand the
        // same data to getSendMsgFail.
        tempData.setUserId(user_id);
        tempData.setUuid(uuid);
        tempData.setText(textMessage);
        tempData.setTextSize(textSize);
        tempData.setUserType(1);
        tempData.setMsgId_N(message.getMsgId());
        tempData.setSendState(1);
        // The stored time label is formatted when the response arrives.
        if (isShowTime) {
            tempData.setIsShowTime(true);
            tempData.setTimeString(new SimpleDateFormat(
                    "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
        }

        // Setting timeLong to uuid lets the status-icon retry find this row later through
        // selectByUuid.
        message.setTimeLong(uuid);
        LogUtis.e("发送消息 " + model.getCode());
        // On 200 the server message id is saved on the row; that id is how the poll skips this
        // message later.
        if (model.getCode() == 200) {

            //消息发送成功
            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
            // Text updates the existing row, while media types insert a new one; any exception
            // from the text update is only logged.
            if (type == 1) {
                tempData.setType(1);
                message.setTextSize(textSize);
                tempData.setMsgId(model.getData().getMsgId());
                try {
                    SQLiteUtils.getInstance().updataDate(tempData);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else if (type == 3) {
                //发送图片
                tempData.setType(3);
                // Image rows keep only the local path; the remote name that was sent is not
                // stored.
                tempData.setMediaFilePath(message.getMediaFilePath());

                SQLiteUtils.getInstance().addData(tempData);
            } else if (type == 34) {
                // Voice and video rows copy the duration in seconds from the bubble.
                tempData.setMediaFilePath(message.getMediaFilePath());
                tempData.setType(34);
                tempData.setDuration(message.getDuration());
                SQLiteUtils.getInstance().addData(tempData);
            } else if (type == 43) {
                tempData.setMediaFilePath(message.getMediaFilePath());
                tempData.setType(43);
                tempData.setDuration(message.getDuration());
                SQLiteUtils.getInstance().addData(tempData);
            }

            mAdapter.updateMessage(message);
        } else if (model.getCode() == 401) {
            LogUtis.e("token1  " + SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
            // On 401 the row is marked unsent and passed to getSendMsgFail, then a new token is
            // requested; the send is not repeated once the token arrives.
            tempData.setSendState(0);
            getSendMsgFail(textSize, uuid, textMessage, type, message, isShowTime);
            String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String token1 = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");

            mPresenter.getToken(DESUtil.encrypt(token), DESUtil.encrypt(token1));
        }
    }

    /**
     * Stores a failed send and marks the bubble as failed. It acts when no row with this uuid
     * exists yet or the message is text; a media send whose uuid already has a row is left as it
     * is, which keeps a failure from adding a second row.
     */
    @Override
    public void getSendMsgFail(float textSize, long uuid, String textMessage, int type, MyMessage message, Boolean isShowTime) {
        //判断数据库是否存在
        HistoryData aux = SQLiteUtils.getInstance().selectByUuid(uuid, user_id);
        if (aux == null || type == 1) {
            HistoryData tempData = null;
            // Text reuses the row stored before sending, found by local message id, and falls back
            // to a new row if none is found.
            if (type == 1) {
                //文字消息
                tempData = SQLiteUtils.getInstance().selectBymsgId_N(message.getMsgId(), user_id);

            }
            if (tempData == null) {
                tempData = new HistoryData();
            }
            tempData.setUserId(user_id);
            tempData.setUuid(uuid);
            tempData.setText(textMessage);
            tempData.setTextSize(textSize);
            tempData.setUserType(1);
            tempData.setMsgId_N(message.getMsgId());
            // sendState 0 makes the message reload as SEND_FAILED, so it can be retried after a
            // restart.
            tempData.setSendState(0);
            if (isShowTime) {
                tempData.setTimeString(new SimpleDateFormat(
                        "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
                tempData.setIsShowTime(true);
            }
            // Text updates its row in place; media types insert a new row.
            if (type == 1) {
                tempData.setType(1);

                try {
                    SQLiteUtils.getInstance().updataDate(tempData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (type == 3) {
                //发送图片
                tempData.setMediaFilePath(message.getMediaFilePath());
                // Image failures also go into the path and id lists, like the other image paths.
                tempData.setType(3);
                mPathList.add(message.getMediaFilePath());
                mMsgIdList.add(message.getMsgId());
                SQLiteUtils.getInstance().addData(tempData);
            } else if (type == 34) {
                tempData.setMediaFilePath(message.getMediaFilePath());
                tempData.setType(34);
                tempData.setDuration(message.getDuration());
                SQLiteUtils.getInstance().addData(tempData);
            } else if (type == 43) {
                tempData.setMediaFilePath(message.getMediaFilePath());
                tempData.setType(43);

                SQLiteUtils.getInstance().addData(tempData);
            }
            LogUtis.e("发送失败");
            message.setTextSize(textSize);
            message.setTimeLong(uuid);
            // The bubble's uuid is set here too, so the retry handler can find the row it belongs
            // to.
            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
            mAdapter.updateMessage(message);
        }
    }

    /**
     * Upload answer for a new file: on 200 the file name the server returns becomes the message
     * content and is sent with the same type, uuid and time-label flag. Codes other than 200 and
     * 401 are ignored.
     */
    @Override
    public void getUploadFileDataSuccess(UpLoadFileModel model, int type, String path, Long uuid, MyMessage message, Boolean isShowTime, Long now) {

        if (model.getCode() == 200) {
            LogUtis.e("上传成功");
            //上传文件成功
            final String data = model.getData().getFileName();
            // Text size 0 marks a media message; now becomes the row's uuid when
            // getSendMsgDataSuccess or getSendMsgFail stores it.
            mPresenter.sendMessage((String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", ""),
                    robotId, 0f, now, data, type, message, isShowTime, "", "0");

        } else if (model.getCode() == 401) {
            // On 401 only a token refresh is requested; the upload is not repeated.
            String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String token1 = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(token), DESUtil.encrypt(token1));
        }
    }

    /**
     * Stores a failed upload as a row with sendState 0 and marks the bubble failed, so a reload
     * shows it with a retry icon.
     */
    @Override
    public void getUploadFileDataFinish(int type, String path, Long uuid, MyMessage fMsg, Boolean isShowTime, Long now) {
        LogUtis.e("上传失败1");
        //上传文件失败
        final HistoryData tempMsg = new HistoryData();
        // Every field needed to rebuild the bubble in loadPageData is set: owner, own-message
        // flag, uuid, local id and path.
        tempMsg.setUserId(user_id);
        tempMsg.setSendState(0);
        tempMsg.setUserType(1);
        tempMsg.setUuid(now);
        tempMsg.setMsgId_N(fMsg.getMsgId());
        tempMsg.setMediaFilePath(path);
        if (type == 3) {
            //发送图片
            mPathList.add(path);
            // Image failures are added to the path and id lists in step.
            mMsgIdList.add(fMsg.getMsgId());
            tempMsg.setType(3);
        }
        if (type == 34) {
            // uuid holds a length in ms for voice and video, so dividing by 1000 gives seconds:
            // 15000 ms becomes 15.
            fMsg.setDuration(uuid / 1000);
            tempMsg.setType(34);
            tempMsg.setDuration(uuid / 1000);
        }
        // Video sets only the bubble's duration; the row keeps none.
        if (type == 43) {
            fMsg.setDuration(uuid / 1000);
            tempMsg.setType(43);
        }
        fMsg.setMediaFilePath(path);
        if (isShowTime) {
            tempMsg.setTimeString(new SimpleDateFormat(
                    "yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date()));
            tempMsg.setIsShowTime(true);
        }
        fMsg.setTimeLong(now);
        fMsg.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
        // runOnUiThread keeps the adapter update on the main thread whatever thread calls this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateMessage(fMsg);
            }
        });
        LogUtis.e("" + path + "   :   " + uuid);
        SQLiteUtils.getInstance().addData(tempMsg);
    }

    /**
     * After a retry upload, turns the message type back into the numeric code (1, 3, 34, 43) and
     * sends the uploaded file URL as content through a direct API call, using the message's stored
     * timeLong as uuid.
     */
    @Override
    public void reUploadFileDataSuccess(UpLoadFileModel model, final MyMessage message) {
        if (model.getCode() == 200) {
            int messageType = message.getType();
            // Stays 0 if the message type matches none of the four sender types.
            int type = 0;
            if (messageType == IMessage.MessageType.SEND_TEXT.ordinal()) {
                //text
                type = 1;
            } else if (messageType == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                //图片
                type = 3;
            } else if (messageType == IMessage.MessageType.SEND_VOICE.ordinal()) {
                //声音
                type = 34;
            } else if (messageType == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                //视频
                type = 43;
            }
            final long timeLong = message.getTimeLong();
            addSubscription(apiService().sendMessage((String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", ""),
                    robotId, timeLong, model.getData().getFileUrl(), type, "", "0"), new ApiCallback<SendMessageModel>() {
                @Override
                public void onSuccess(SendMessageModel model) {
                    if (model.getCode() == 200) {
                        // The row is found by local message id; it receives the server id and
                        // sendState 1 so the next poll skips it and a reload shows it as sent.
                        final HistoryData tempData = SQLiteUtils.getInstance().selectBymsgId_N(message.getMsgId(), user_id);
                        if (tempData != null) {
                            tempData.setMsgId(model.getData().getMsgId());
                            tempData.setSendState(1);
                            SQLiteUtils.getInstance().updataDate(tempData);
                        }
                        message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        mAdapter.updateMessage(message);

                    } else if (model.getCode() == 401) {
                        // On 401 inside the send, a token refresh is requested and the bubble
                        // keeps its SEND_GOING status.
                        String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
                        String token1 = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                        mPresenter.getToken(DESUtil.encrypt(token), DESUtil.encrypt(token1));
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A network failure returns the bubble to SEND_FAILED for another retry.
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

        } else if (model.getCode() == 401) {
            // If the upload itself returned 401, a token is requested and the bubble is failed so
            // the user can retry once the token is saved.
            String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String token1 = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(token), DESUtil.encrypt(token1));
            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
            mAdapter.updateMessage(message);
        } else {
            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
            mAdapter.updateMessage(message);
        }
    }

    /**
     * 重新上传文件失败
     */
    @Override
    public void reUploadFileFail(String msg, MyMessage message) {
        // Logs, shows a toast and returns the bubble to SEND_FAILED so it can be tapped again.
        LogUtis.e("重新上传失败 : " + msg);
        ToastUtil.showToast(getApplicationContext(), "重传失败");
        message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
        mAdapter.updateMessage(message);
    }

    @Override
    public void getDataFail(String msg) {
        LogUtis.e("DataFail——调用失败");
    }

    /**
     * Returns true only when all permissions are already held; otherwise it starts the
     * EasyPermissions request with the given explanation and returns false.
     */
    private boolean requestPermission(String[] permissions, String message, int requestCode) {
        if (!EasyPermissions.hasPermissions(getApplicationContext(), permissions)) {
            EasyPermissions.requestPermissions(this, message, requestCode, permissions);
            return false;
        }
        return true;
    }

    // 注册距离传感器
    private void registerProximitySensorListener() {
        // The wake lock and sensor are set up once here; any failure is only logged, which leaves
        // the sensor fields unset.
        try {
            mPowerManager = ((PowerManager) getSystemService(Context.POWER_SERVICE));
            // A PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off while held and something is
            // close to the sensor.
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            // 获取传感器的管理器
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // 注册监听器并将采样率设为正常
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            // Registers this activity as the listener; onSensorChanged receives the readings and
            // onDestroy unregisters.
            mSensorManager.registerListener(
                    this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 实现SensorEventListener接口复写两个方法
     * (1)onSensorChanged ：当数值发生变化的时候调用
     * (2)onAccuracyChanged：当精度发生变化的时候调用
     */
    // 监听距离传感器事件
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 手机设置扬声器的对象
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The sensor only matters while a voice clip plays through the phone itself; headsets and
        // Bluetooth audio return early.
        try {
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                return;
            }

            // getMediaPlayer is used without a null check; the surrounding catch absorbs any
            // failure.
            if (mAdapter.getMediaPlayer().isPlaying()) {
                float[] its = event.values;
                // A reading at or above the sensor's maximum range means nothing is near. Example:
                // with a maximum of 5.0, a reading of 5.0 is far and 0.0 is near.
                if (its[0] >= mSensor.getMaximumRange()) {
                    // Far: mode 0 on the adapter and the screen lock is released.
                    mAdapter.setAudioPlayByEarPhone(0);
                    setScreenOn();
                } else {
                    // Near: mode 2 on the adapter, the clip restarts through ViewHolderController,
                    // and the wake lock turns the screen off.
                    mAdapter.setAudioPlayByEarPhone(2);
                    ViewHolderController.getInstance().replayVoice();
                    setScreenOff();
                }
            } else {
                // When nothing is playing the lock is released and dropped, so the screen can stay
                // on.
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
        // Playback is stopped when the screen leaves the foreground.
        if (mAdapter.getMediaPlayer() != null && mAdapter.getMediaPlayer().isPlaying()) {
            mAdapter.getMediaPlayer().stop();
        }
    }

    /**
     * Turning reference counting off before the release lets one release undo every acquire made
     * by repeated near readings.
     */
    private void setScreenOn() {
        if (mWakeLock != null) {
            mWakeLock.setReferenceCounted(false);
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Acquires on each near reading, making a new lock if setScreenOn dropped the old one;
     * setScreenOn's single release balances these acquires.
     */
    private void setScreenOff() {
        if (mWakeLock == null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        mWakeLock.acquire();
    }


    /**
     * 按下消息列表时收起输入面板
     */
    private class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                mInputLayout.hideOverView();
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            return false;
        }
    }

    /**
     * Forwards the "state" extra of the headset-plug broadcast (0 unplugged, 1 plugged on the
     * platform) to the adapter's playback mode; broadcasts without it are ignored.
     */
    private class HeadsetDetectReceiver extends BroadcastReceiver {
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

    /**
     * One-off fetch with the current LAST_MSG_ID; unlike the timer task it does not refresh the
     * cursor from the database first.
     */
    private void getNewMsgMethod() {
        mPresenter.getNewMsg((String) SpUtils.get(ChatNewAcitivity.this, SpConfig.SP_APPLICATION, "short_token", ""),
                robotId, LAST_MSG_ID);
    }

    /**
     * Handles a poll in two passes. The first turns each returned item whose server id is not
     * stored yet into a MyMessage; the second shows each one at the top and stores it, downloading
     * media first. A 401 only triggers a token refresh.
     */
    @Override
    public void getNewMsgDataSucdess(GetNewMsgModel model) {
        int code = model.getCode();
        LogUtis.e("拉取消息 ： " + code);
        //拉取新的消息成功
        if (code == 200) {
            List<GetNewMsgModel.DataBean> data = model.getData();
            LogUtis.e("获取消息成功回调" + (data != null ? data.size() : 0));
            LogUtis.e(model.toString());
            // Both lists are rebuilt for every successful response, so earlier results are never
            // shown twice from them.
            mReMessageList = new ArrayList<>();
            mLinkList = new LinkedList<>();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    // Skipping ids already stored means an item polled twice is added once, and
                    // the user's own sent messages (which store their server id on success) are
                    // not echoed back.
                    HistoryData selectBymsgId = SQLiteUtils.getInstance().selectBymsgId(data.get(i).getMsgId(), user_id);
                    if (selectBymsgId == null) {
                        GetNewMsgModel.DataBean dataBean = data.get(i);
                        int msgType = dataBean.getMsgType();
                        // robotSend 1 makes an incoming bubble with user "0"; any other value
                        // makes an outgoing bubble with the user's own profile.
                        int robotSend = dataBean.getRobotSend();
                        long createTime = dataBean.getCreateTime();
                        String msgId = dataBean.getMsgId();
                        // Item types other than those handled below are dropped without a message.
                        if (msgType == 1) {
                            //文字消息
                            String text = dataBean.getContent().getText();
                            MyMessage textMessage = null;
                            if (robotSend == 1) {
                                textMessage = new MyMessage(text, IMessage.MessageType.RECEIVE_TEXT.ordinal());
                                textMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                textMessage = new MyMessage(text, IMessage.MessageType.SEND_TEXT.ordinal());
                                textMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            // The server's createTime becomes timeLong and the server id is kept
                            // separate from the local message id.
                            textMessage.setTimeLong(createTime);
                            textMessage.set_msgId(msgId);
                            mReMessageList.add(textMessage);
                        } else if (msgType == 3) {
                            //图片
                            String pic_url = dataBean.getContent().getBImageUrl();
                            MyMessage imageMessage = null;
                            if (robotSend == 1) {
                                imageMessage = new MyMessage("", IMessage.MessageType.RECEIVE_IMAGE.ordinal());
                                imageMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                imageMessage = new MyMessage("", IMessage.MessageType.SEND_IMAGE.ordinal());
                                imageMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            // Media items keep only their remote URL here; the second pass
                            // downloads the file and sets the local path.
                            imageMessage.setFileUrl(pic_url);
                            imageMessage.setTimeLong(createTime);
                            imageMessage.set_msgId(msgId);
                            mReMessageList.add(imageMessage);
                        } else if (msgType == 34) {
                            //声音
                            String voiceUrl = dataBean.getContent().getVoiceUrl();
                            // Voice and video durations come from the content block and are copied
                            // straight onto the bubble.
                            int duration = dataBean.getContent().getVoiceTime();
                            MyMessage voiceMessage = null;
                            if (robotSend == 1) {
                                voiceMessage = new MyMessage("", IMessage.MessageType.RECEIVE_VOICE.ordinal());
                                voiceMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                voiceMessage = new MyMessage("", IMessage.MessageType.SEND_VOICE.ordinal());
                                voiceMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            voiceMessage.setFileUrl(voiceUrl);
                            voiceMessage.setTimeLong(createTime);
                            voiceMessage.setDuration(duration);
                            voiceMessage.set_msgId(msgId);
                            mReMessageList.add(voiceMessage);
                        } else if (msgType == 43) {
                            //视频
                            String videoUrl = dataBean.getContent().getVideoUrl();
                            int duration = dataBean.getContent().getVideoTime();
                            MyMessage videoMessage = null;
                            if (robotSend == 1) {
                                videoMessage = new MyMessage("", IMessage.MessageType.RECEIVE_VIDEO.ordinal());
                                videoMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                videoMessage = new MyMessage("", IMessage.MessageType.SEND_VIDEO.ordinal());
                                videoMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            videoMessage.setFileUrl(videoUrl);
                            videoMessage.setTimeLong(createTime);
                            videoMessage.setDuration(duration);
                            videoMessage.set_msgId(msgId);
                            mReMessageList.add(videoMessage);
                        } else if (msgType == 490001) {
                            //淘宝消息
                            String text = dataBean.getContent().getText();
                            // This type is shown as plain text; its code word, type and purchase
                            // URL are attached so the tap handler can act on it later.
                            MyMessage tbMessage = null;
                            if (robotSend == 1) {
                                tbMessage = new MyMessage(text, IMessage.MessageType.RECEIVE_TEXT.ordinal());
                                tbMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                tbMessage = new MyMessage(text, IMessage.MessageType.SEND_TEXT.ordinal());
                                tbMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            GetNewMsgModel.DataBean.ContentBean.DataBeanX data1 = dataBean.getContent().getData();
                            if (data1 != null) {
                                String taoWord = data1.getTaoWord();
                                int taoType = data1.getType();
                                // A missing code word becomes an empty string before it is set on
                                // the message.
                                if (null == taoWord) {
                                    taoWord = "";
                                }
                                tbMessage.setTaoWord(taoWord);
                                tbMessage.setTaoType(taoType);
                                tbMessage.setPurchaseUrl(data1.getPurchaseUrl());
                            }

                            tbMessage.setTimeLong(createTime);
                            tbMessage.set_msgId(msgId);
                            mReMessageList.add(tbMessage);
                            if (data1 != null) {
                                LogUtis.e(data1.toString());
                            }

                        } else if (msgType == 490002) {
                            //收到、发送红包详情
                            float amount = dataBean.getContent().getAmount();
                            // The amount, title and text of this card are shown; the second pass
                            // stores the title in the row's text field.
                            String text = dataBean.getContent().getText();
                            String title = dataBean.getContent().getTitle();
                            MyMessage rbMessage = null;
                            if (robotSend == 1) {
                                rbMessage = new MyMessage("", IMessage.MessageType.RECEIVE_RED_BAG_DETAIL.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                rbMessage = new MyMessage("", IMessage.MessageType.SEND_RED_BAG_DETAIL.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }

                            rbMessage.setTimeLong(createTime);
                            rbMessage.set_msgId(msgId);
                            rbMessage.setRedBagAmount(amount);
                            rbMessage.setRedBagTitle(title);
                            rbMessage.setRedBagText(text);
                            mReMessageList.add(rbMessage);
                        } else if (msgType == 490003) {
                            //收到、发送购买详情
                            String title = dataBean.getContent().getTitle();
                            // Title, subtitle, description and content fill the buy card; the
                            // content string becomes the purchase URL.
                            String subTitle = dataBean.getContent().getSubTitle();
                            String desc = dataBean.getContent().getDesc();
                            String content = dataBean.getContent().getContent();
                            MyMessage rbMessage = null;
                            if (robotSend == 1) {
                                rbMessage = new MyMessage("", IMessage.MessageType.RECEIVE_BUY.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                rbMessage = new MyMessage("", IMessage.MessageType.SEND_BUY.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            rbMessage.setTimeLong(createTime);
                            rbMessage.set_msgId(msgId);
                            rbMessage.setRedBagTitle(title);
                            // The description goes into the card text and the subtitle into the
                            // extra content; both are later stored in reused columns.
                            rbMessage.setRedBagText(desc);
                            rbMessage.setPurchaseUrl(content);
                            rbMessage.setExtraContent(subTitle);
                            mReMessageList.add(rbMessage);
                        } else if (msgType == 490004) {
                            //收到、发送群聊详情
                            String title = dataBean.getContent().getTitle();
                            String desc = dataBean.getContent().getDesc();
                            String url = dataBean.getContent().getUrl();
                            String groupId = dataBean.getContent().getGroupId();
                            // This local hides the class-level robotId for the rest of the block;
                            // the group card carries the id from the message.
                            String robotId = dataBean.getContent().getRobotId();
                            String content = dataBean.getContent().getContent();
                            String groupName = dataBean.getContent().getGroupName();
                            String robotName = dataBean.getContent().getRobotName();
                            MyMessage rbMessage = null;
                            if (robotSend == 1) {
                                rbMessage = new MyMessage("", IMessage.MessageType.RECEIVE_GROUP_DETAIL.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                rbMessage = new MyMessage("", IMessage.MessageType.SEND_GROUP_DETAIL.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            rbMessage.setTimeLong(createTime);
                            rbMessage.set_msgId(msgId);
                            rbMessage.setRedBagTitle(title);
                            rbMessage.setRedBagText(desc);
                            rbMessage.setPic_url(url);
                            rbMessage.setGroupId(groupId);
                            rbMessage.setRobotId(robotId);
                            rbMessage.setPurchaseUrl(content);
                            rbMessage.setGroupName(groupName);
                            rbMessage.setRobotName(robotName);
                            mReMessageList.add(rbMessage);
                        } else if (msgType == 490005) {
                            //收到、发送购买成功详情
                            float amount = dataBean.getContent().getAmount();
                            String text = dataBean.getContent().getText();
                            String title = dataBean.getContent().getTitle();
                            MyMessage rbMessage = null;
                            if (robotSend == 1) {
                                rbMessage = new MyMessage("", IMessage.MessageType.RECEIVE_RED_BAG_REWARD.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                rbMessage = new MyMessage("", IMessage.MessageType.SEND_RED_BAG_REWARD.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }

                            rbMessage.setTimeLong(createTime);
                            rbMessage.set_msgId(msgId);
                            rbMessage.setRedBagAmount(amount);
                            rbMessage.setRedBagTitle(title);
                            rbMessage.setRedBagText(text);
                            mReMessageList.add(rbMessage);
                        } else if (msgType == 100001 || msgType == 100002) {
                            // 答疑或转人工文字消息
                            String text = dataBean.getContent().getText();
                            // Question items keep their question and record ids; the group name is
                            // set to empty for these two codes.
                            String questionId = dataBean.getContent().getQuestionId();
                            String recordObjId = dataBean.getContent().getRecordObjId();
                            //收到
                            MyMessage rbMessage = null;
                            if (robotSend == 1) {
                                rbMessage = new MyMessage(text, IMessage.MessageType.RECEIVE_QUES_TEXT.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                rbMessage = new MyMessage(text, IMessage.MessageType.SEND_QUES_TEXT.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            //用户自己与转人工/答疑
                            rbMessage.setServerType(msgType);
                            // serverType keeps the original item code so it can be stored as the
                            // row type.
                            rbMessage.setTimeLong(createTime);
                            rbMessage.set_msgId(msgId);
                            rbMessage.setQuestionId(questionId);
                            rbMessage.setRecordObjId(recordObjId);
                            rbMessage.setGroupName("");
                            //是否处理
                            rbMessage.setRecordisProcess(false);
                            // New question items start unprocessed;
                            // showDealWithUserQuestionSuccess later sets the flag.
                            mReMessageList.add(rbMessage);
                        } else if (msgType == 100003 || msgType == 100004) {
                            String text = dataBean.getContent().getText();
                            String questionId = dataBean.getContent().getQuestionId();
                            String recordObjId = dataBean.getContent().getRecordObjId();
                            // Codes 100003 and 100004 also carry the group name the answer handler
                            // needs to open the group chat.
                            String recordGroupName = dataBean.getContent().getRecordGroupName();
                            //收到
                            MyMessage rbMessage = null;
                            if (robotSend == 1) {
                                rbMessage = new MyMessage(text, IMessage.MessageType.RECEIVE_QUES_TEXT.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("0", "小喜", "R.drawable.icon_costomer"));
                            } else {
                                rbMessage = new MyMessage(text, IMessage.MessageType.SEND_QUES_TEXT.ordinal());
                                rbMessage.setUserInfo(new DefaultUser("1", user_nickname, user_avatar));
                            }
                            //用户自己与转人工/答疑
                            rbMessage.setServerType(msgType);
                            rbMessage.setTimeLong(createTime);
                            rbMessage.set_msgId(msgId);
                            rbMessage.setQuestionId(questionId);
                            rbMessage.setRecordObjId(recordObjId);
                            rbMessage.setRecordGroupName(recordGroupName);
                            //是否处理
                            rbMessage.setRecordisProcess(false);
                            mReMessageList.add(rbMessage);
                        }
                    }
                }
            }
            // Second pass: each new message goes to the top of the list and into the database.
            if (mReMessageList != null && mReMessageList.size() > 0) {
                // One timestamp is taken per response, so every row stored from the same poll gets
                // the same uuid.
                final Long uuid = System.currentTimeMillis();
                for (int i = 0; i < mReMessageList.size(); ++i) {
                    //获取收到的消息判断消息类型
                    final MyMessage reMyMessage = mReMessageList.get(i);
                    // A new row per message; media rows are completed later inside the download
                    // callback.
                    final HistoryData historyData = new HistoryData();
                    final int type = reMyMessage.getType();
                    //设置消息的时间
                    historyData.setTimeLong(reMyMessage.getTimeLong());
                    //设置是否显示时间
                    historyData.setTimeString(reMyMessage.getTimeString() == null ? "" : reMyMessage.getTimeString());
                    // No message built in the first pass sets a time label, so the stored time
                    // string is empty and reloads show no label.
                    if (type == IMessage.MessageType.RECEIVE_TEXT.ordinal()
                            || type == IMessage.MessageType.SEND_TEXT.ordinal()) {
                        // Text arrives complete, so it is shown as succeeded at once and stored
                        // with sendState 1.
                        reMyMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        mAdapter.addToStart(reMyMessage, true);
                        historyData.setUserId(user_id);
                        historyData.setText(reMyMessage.getText());
                        // Polled text is stored with the fixed size 50, the same size onResume
                        // uses for clipboard sends.
                        historyData.setTextSize(50f);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);

                        }
                        historyData.setType(1);
                        historyData.setUuid(uuid);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(reMyMessage.get_msgId());
                        historyData.setMsgId_N(reMyMessage.getMsgId());
                        // The code word, type and URL are stored so the tap handler can act on
                        // reloaded text.
                        historyData.setTaoWord(reMyMessage.getTaoWord());
                        historyData.setTaoType(reMyMessage.getTaoType());
                        historyData.setPurchaseUrl(reMyMessage.getPurchaseUrl());
                        Log.e("chsh", "id ------------ " + reMyMessage.get_msgId());
                        SQLiteUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_QUES_TEXT.ordinal()
                            || type == IMessage.MessageType.SEND_QUES_TEXT.ordinal()) {
                        // Question text is stored like plain text but with its own code as the row
                        // type.
                        reMyMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        mAdapter.addToStart(reMyMessage, true);
                        historyData.setUserId(user_id);
                        historyData.setText(reMyMessage.getText());
                        historyData.setTextSize(50f);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_QUES_TEXT.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);
                        }
                        // The row type keeps the original code (100001 to 100004), which
                        // loadPageData and the click handlers read back.
                        historyData.setType(reMyMessage.getServerType());
                        historyData.setUuid(uuid);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(reMyMessage.get_msgId());
                        historyData.setMsgId_N(reMyMessage.getMsgId());
                        historyData.setQuestionId(reMyMessage.getQuestionId());
                        historyData.setRecordObjId(reMyMessage.getRecordObjId());

                        historyData.setRecordGroupName(reMyMessage.getRecordGroupName());
                        historyData.setRecordisProcess(reMyMessage.isRecordisProcess());

                        Log.e("chsh", "id ------------ " + reMyMessage.get_msgId());
                        SQLiteUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_RED_BAG_DETAIL.ordinal()
                            || type == IMessage.MessageType.SEND_RED_BAG_DETAIL.ordinal()) {
                        // 红包详情
                        mAdapter.addToStart(reMyMessage, true);
                        // The card title goes into the text field, which loadPageData reads back
                        // as the title.
                        historyData.setText(reMyMessage.getRedBagTitle());
                        historyData.setUserId(user_id);
                        historyData.setTextSize(50f);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_RED_BAG_DETAIL.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);

                        }
                        historyData.setType(490002);
                        historyData.setUuid(uuid);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(reMyMessage.get_msgId());
                        historyData.setMsgId_N(reMyMessage.getMsgId());
                        historyData.setTaoWord(reMyMessage.getTaoWord());
                        historyData.setTaoType(reMyMessage.getTaoType());
                        historyData.setPurchaseUrl(reMyMessage.getPurchaseUrl());
                        Log.e("chsh", "id ------------ " + reMyMessage.get_msgId());
                        SQLiteUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_BUY.ordinal()
                            || type == IMessage.MessageType.SEND_BUY.ordinal()) {
                        // 购买详情
                        mAdapter.addToStart(reMyMessage, true);
                        // Buy cards reuse columns: taoWord holds the description and mediaFilePath
                        // the extra content, which loadPageData reads back the same way.
                        historyData.setUserId(user_id);
                        historyData.setTextSize(50f);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_BUY.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);

                        }
                        historyData.setType(490003);
                        historyData.setUuid(uuid);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(reMyMessage.get_msgId());
                        historyData.setMsgId_N(reMyMessage.getMsgId());

                        historyData.setText(reMyMessage.getRedBagTitle());
                        historyData.setTaoWord(reMyMessage.getRedBagText());
                        historyData.setPurchaseUrl(reMyMessage.getPurchaseUrl());
                        historyData.setMediaFilePath(reMyMessage.getExtraContent());

                        Log.e("chsh", "id ------------ " + reMyMessage.get_msgId());
                        SQLiteUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_GROUP_DETAIL.ordinal()
                            || type == IMessage.MessageType.SEND_GROUP_DETAIL.ordinal()) {
                        // 群聊详情
                        mAdapter.addToStart(reMyMessage, true);
                        // Group cards are stored with code 490004 and their group and robot
                        // fields.
                        historyData.setUserId(user_id);
                        historyData.setTextSize(50f);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_GROUP_DETAIL.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);

                        }
                        historyData.setType(490004);
                        historyData.setUuid(uuid);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(reMyMessage.get_msgId());
                        historyData.setMsgId_N(reMyMessage.getMsgId());

                        historyData.setTaoWord(reMyMessage.getTaoWord());
                        historyData.setTaoType(reMyMessage.getTaoType());

                        historyData.setText(reMyMessage.getRedBagTitle());
                        // This later call overwrites the taoWord set just above, so the column
                        // ends up holding the card description.
                        historyData.setTaoWord(reMyMessage.getRedBagText());
                        // fileUrl holds the card picture URL, which loadPageData puts back as
                        // pic_url.
                        historyData.setFileUrl(reMyMessage.getPic_url());

                        historyData.setGroupId(reMyMessage.getGroupId());
                        historyData.setRobotId(reMyMessage.getRobotId());
                        historyData.setPurchaseUrl(reMyMessage.getPurchaseUrl());
                        historyData.setGroupName(reMyMessage.getGroupName());
                        historyData.setRobotName(reMyMessage.getRobotName());

                        Log.e("chsh", "id ------------ " + reMyMessage.get_msgId());
                        SQLiteUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_RED_BAG_REWARD.ordinal()
                            || type == IMessage.MessageType.SEND_RED_BAG_REWARD.ordinal()) {
                        // 购买成功详情
                        mAdapter.addToStart(reMyMessage, true);
                        // Reward cards store only the title in the text field.
                        historyData.setText(reMyMessage.getRedBagTitle());
                        historyData.setUserId(user_id);
                        historyData.setTextSize(50f);
                        historyData.setSendState(1);
                        if (type == IMessage.MessageType.RECEIVE_RED_BAG_REWARD.ordinal()) {
                            historyData.setUserType(0);
                        } else {
                            historyData.setUserType(1);

                        }
                        historyData.setType(490005);
                        historyData.setUuid(uuid);
                        historyData.setDownloadFlag(true);
                        historyData.setMsgId(reMyMessage.get_msgId());
                        historyData.setMsgId_N(reMyMessage.getMsgId());
                        historyData.setTaoWord(reMyMessage.getTaoWord());
                        historyData.setTaoType(reMyMessage.getTaoType());
                        historyData.setPurchaseUrl(reMyMessage.getPurchaseUrl());

                        Log.e("chsh", "id ------------ " + reMyMessage.get_msgId());
                        SQLiteUtils.getInstance().addData(historyData);
                    } else if (type == IMessage.MessageType.RECEIVE_IMAGE.ordinal()
                            || type == IMessage.MessageType.RECEIVE_VIDEO.ordinal()
                            || type == IMessage.MessageType.SEND_IMAGE.ordinal()
                            || type == IMessage.MessageType.SEND_VIDEO.ordinal()
                            || type == IMessage.MessageType.RECEIVE_VOICE.ordinal()
                            || type == IMessage.MessageType.SEND_VOICE.ordinal()
                            ) {
                        // Media bubbles show as in progress until the download finishes.
                        reMyMessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                        final String fileUrl = reMyMessage.getFileUrl();
                        mAdapter.addToStart(reMyMessage, true);
                        Log.e("chsh", "id ------------ " + reMyMessage.get_msgId());
                        // A row with only the server id is stored at once, so a poll arriving
                        // before the download ends already finds the id and skips this message.
                        historyData.setMsgId(reMyMessage.get_msgId());
                        SQLiteUtils.getInstance().addData(historyData);
                        // The file is saved under the app's image cache folder; the callback below
                        // fills in and updates the row.
                        DownLoadManager.getInstance().downFile(fileUrl, Constant.APP_CACHE_IMAGE + File.separator,
                                new DownFileCallback() {
                                    @Override
                                    public void onProgress(long progress, long total) {

                                    }

                                    // On success the local path replaces any placeholder on both
                                    // the bubble and the row, and the row gets the remote URL,
                                    // owner, uuid, code and sendState 1.
                                    @Override
                                    public void onSuccess(String path) {
                                        if (type == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                                            reMyMessage.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
                                            reMyMessage.setMediaFilePath("file:///android_asset/ic_msg_pic");
                                        } else if (type == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
                                            reMyMessage.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
                                            historyData.setMediaFilePath("file:///android_asset/ic_msg_video");
                                        }
                                        final String msgId = reMyMessage.getMsgId();
                                        reMyMessage.setMediaFilePath(path);
                                        historyData.setFileUrl(fileUrl);
                                        historyData.setSendState(1);
                                        // Incoming media rows get userType 0 and outgoing ones 1,
                                        // matching the split loadPageData uses.
                                        if (type == IMessage.MessageType.RECEIVE_IMAGE.ordinal()
                                                || type == IMessage.MessageType.RECEIVE_VOICE.ordinal()
                                                || type == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
                                            historyData.setUserType(0);
                                        } else {
                                            historyData.setUserType(1);
                                        }
                                        historyData.setUserId(user_id);
                                        historyData.setUuid(uuid);
                                        historyData.setDownloadFlag(true);
                                        historyData.setMsgId_N(msgId);
                                        historyData.setMediaFilePath(path);
                                        // Image downloads also go into the path and id lists in
                                        // step.
                                        if (type == IMessage.MessageType.RECEIVE_IMAGE.ordinal()
                                                || type == IMessage.MessageType.SEND_IMAGE.ordinal()
                                                ) {
                                            mPathList.add(path);
                                            mMsgIdList.add(msgId);
                                            historyData.setType(3);
                                            reMyMessage.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);

                                            mAdapter.updateMessage(reMyMessage);
                                        } else if (type == IMessage.MessageType.RECEIVE_VOICE.ordinal()
                                                || type == IMessage.MessageType.SEND_VOICE.ordinal()) {
                                            historyData.setType(34);
                                            // Duration is stored as a whole number of seconds from
                                            // the bubble.
                                            historyData.setDuration((long) reMyMessage.getDuration());

                                            reMyMessage.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
                                            mAdapter.updateMessage(reMyMessage);
                                        } else if (type == IMessage.MessageType.RECEIVE_VIDEO.ordinal()
                                                || type == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                                            historyData.setType(43);
                                            historyData.setDuration((long) reMyMessage.getDuration());
                                            reMyMessage.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
                                            mAdapter.updateMessage(reMyMessage);
                                        } else {
                                            historyData.setType(490001);
                                        }
                                        // Updates the row inserted before the download started.
                                        SQLiteUtils.getInstance().updataDate(historyData);
                                    }

                                    // On failure the bubble shows RECEIVE_FAILED; incoming image,
                                    // video and voice rows store a placeholder asset path, the
                                    // remote URL, sendState 0 and downloadFlag false. Outgoing
                                    // media rows are left with only their server id.
                                    @Override
                                    public void onFail(String msg) {
                                        Log.e("chsh", "222222222222222222222222222");
                                        reMyMessage.setMessageStatus(IMessage.MessageStatus.RECEIVE_FAILED);
                                        mAdapter.updateMessage(reMyMessage);
                                        if (type == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                                            historyData.setMediaFilePath("file:///android_asset/ic_msg_pic");
                                            historyData.setUserId(user_id);
                                            historyData.setFileUrl(fileUrl);
                                            historyData.setSendState(0);
                                            historyData.setUserType(0);
                                            historyData.setUuid(uuid);
                                            historyData.setDownloadFlag(false);
                                            historyData.setMsgId_N(reMyMessage.getMsgId());
                                            SQLiteUtils.getInstance().updataDate(historyData);
                                        } else if (type == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
                                            historyData.setMediaFilePath("file:///android_asset/ic_msg_video");
                                            historyData.setUserId(user_id);
                                            historyData.setFileUrl(fileUrl);
                                            historyData.setSendState(0);
                                            historyData.setUserType(0);
                                            historyData.setUuid(uuid);
                                            historyData.setDownloadFlag(false);
                                            historyData.setMsgId_N(reMyMessage.getMsgId());
                                            SQLiteUtils.getInstance().updataDate(historyData);
                                        } else if (type == IMessage.MessageType.RECEIVE_VOICE.ordinal()) {
                                            historyData.setMediaFilePath("file:///android_asset/ic_msg_video");
                                            historyData.setUserId(user_id);
                                            historyData.setFileUrl(fileUrl);
                                            historyData.setSendState(0);
                                            historyData.setUserType(0);
                                            historyData.setUuid(uuid);
                                            historyData.setDownloadFlag(false);
                                            historyData.setMsgId_N(reMyMessage.getMsgId());
                                            SQLiteUtils.getInstance().updataDate(historyData);
                                        }

                                    }
                                });

                    }
                }

            }
        } else if (code == 401) {
            // On 401 the polled items are not processed; the next tick fetches them again with the
            // refreshed token.
            String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String token1 = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(token), DESUtil.encrypt(token1));
        }
    }

    @Override
    public void audioRecordError(String error) {
        LogUtis.e(error);
    }

    /**
     * When the extra input panel opens, the list jumps to the newest message so it is not hidden
     * behind the panel.
     */
    @Override
    public void exLayoutShow() {
        LogUtis.e("hahhah");
        mAdapter.getLayoutManager().scrollToPosition(0);
    }

    /**
     * Only code 200 changes anything: the input layout turns on its friend-circle state; other
     * codes and a null bean are ignored.
     */
    @Override
    public void showGetAuthority(BaseHttpBean bean) {
        if (null != bean) {
            if (bean.getCode() == 200) {
                //权限正常
                mInputLayout.setmFriendCircleState();
            }
        }
    }

    /**
     * Asks the presenter for helper info with num 1; showGetRobotInfos then opens
     * PostShareActivity.
     */
    @Override
    public void friendCircleBtnClick() {
        //跳转朋友圈获取小号
        String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        mPresenter.getRobotInfos(this, map, true, 1);
    }

    /**
     * Asks for the group list; showGetGroupInfos opens SelectGroupActivity on success.
     */
    @Override
    public void massSendBtnClick() {
        //群发
        String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        mPresenter.getGroupInfos(this, map, true);
    }

    /**
     * Same request as the friend-circle button but with num 2, which makes showGetRobotInfos open
     * SelectRobotActivity.
     */
    @Override
    public void massPriveBtnClick() {
        //私信群发
        String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        mPresenter.getRobotInfos(this, map, true, 2);

    }

    //获取小助手
    @Override
    public void showGetRobotInfos(AideInfoBean bean, int num) {
        // Routes by the num passed with the request: 1 opens the share screen, 2 the robot picker,
        // each receiving the whole bean as a Serializable under "aideInfoBean". Other codes
        // besides 401 are ignored.
        if (bean.getCode() == 200) {
            if (num == 1) {
                Intent intent = new Intent(this, PostShareActivity.class);
                //通过Bundle传递数据给下个Activity
                Bundle bundle = new Bundle();
                bundle.putSerializable("aideInfoBean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (num == 2) {
                Intent intent = new Intent(this, SelectRobotActivity.class);
                //通过Bundle传递数据给下个Activity
                Bundle bundle = new Bundle();
                bundle.putSerializable("aideInfoBean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (bean.getCode() == 401) {
            // On 401 a token refresh is requested; the user has to press the button again
            // afterwards.
            LogUtis.e("token1  " + SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
            String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String token1 = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(token), DESUtil.encrypt(token1));
        }
    }

    @Override
    public void showGetGroupInfos(GroupInfoBean bean) {
        // On 200 the group bean is passed whole as "groupInfoBean"; on 401 a new token is
        // requested.
        if (bean.getCode() == 200) {
            Intent intent = new Intent(this, SelectGroupActivity.class);
            //通过Bundle传递数据给下个Activity
            Bundle bundle = new Bundle();
            bundle.putSerializable("groupInfoBean", bean);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (bean.getCode() == 401) {
            LogUtis.e("token1  " + SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
            String token = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "long_token", "");
            String token1 = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            mPresenter.getToken(DESUtil.encrypt(token), DESUtil.encrypt(token1));
        }
    }

    @Override
    public void getRobotInfosFail(String msg) {
        ToastUtil.showToast("暂无可使用的小助手");
    }

    @Override
    public void getGroupInfosFail(String msg) {
        ToastUtil.showToast("获取群列表失败");
    }

    /**
     * Marks a question as processed in both the bubble and its stored row, so the next tap on the
     * answer or delete view shows the "already handled" toast instead of calling the server.
     */
    @Override
    public void showDealWithUserQuestionSuccess(BaseHttpBean baseHttpBean, MyMessage message) {
        if (null != baseHttpBean) {
            int code = baseHttpBean.getCode();
            if (code == 200) {
                //成功
                message.setRecordisProcess(true);
                mAdapter.updateMessage(message);

                // The row is looked up by server message id and used without a null check.
                HistoryData historyData = SQLiteUtils.getInstance().selectBymsgId(message.get_msgId(), user_id);
                historyData.setRecordisProcess(true);
                // Code 400 shows the server's message; other codes change nothing.
                SQLiteUtils.getInstance().updataDate(historyData);
            } else if ((code == 400)) {
                //失败
                ToastUtil.showToast("处理失败:" + baseHttpBean.getMessage());
            }
        }
    }

    @Override
    public void dealWihtUserQuestionFail(String msg) {
        ToastUtil.showToast("处理失败:" + msg);
    }

    /**
     * Saves the refreshed tokens through SplashActivity.saveToken; later requests pick them up
     * because each one reads the short token from SharedPreferences again.
     */
    @Override
    public void onGetTokenInfoSuccess(ResultInfo obj) {
        LogUtis.e("新token " + obj.toString());
        SplashActivity.saveToken(obj);
    }

    /**
     * A failed refresh ends the session: tokens are cleared, the login screen opens with a fade,
     * and this screen closes.
     */
    @Override
    public void onFailureGetToken(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        SplashActivity.clearToken();
        startActivityFade(PwdQQLoginActivity.class);
        finish();
    }

    /**
     * The callbacks from here down belong to the ChatNewView interface and have no work to do on
     * this screen, so their bodies are empty.
     */
    @Override
    public void toUpdateToken() {
    }

    /**
     * 报错信息
     *
     * @param msg
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    public void onProgress(long progress, long total) {
        //暂无设计进度条
    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void failedGetFriendInfos(String msg) {

    }

    @Override
    public void successGetFriendInfos(GroupMemberListInfo info) {


    }

    @Override
    public void getHistoryDataFail(String msg) {
    }

    @Override
    public void changeAideState() {

    }

    @Override
    public void getRobotModeFail(String msg) {

    }

    @Override
    public void showGetRobotModeData(BaseHttpBean<RobotModeBean> bean) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo info) {
    }

    /**
     * This overload takes RebateInfo and does nothing; the overload taking the polled rebate data
     * near the top of the class is the one that builds the popup.
     */
    @Override
    public void successGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void checkAt() {

    }

    @Override
    public void enterRobotModeFail(String msg) {

    }

    @Override
    public void showEnterRobotModeData(BaseHttpBean<RobotModeBean> bean) {

    }

    @Override
    public void showQuitAide(BaseHttpBean<Object> bean) {

    }

    @Override
    public void showSendMessageSuccess(SendSuccessBean bean, float textSize, Long uuid, String text, int type, MyMessage message, Boolean isShowTime) {

    }

    @Override
    public void showHistoryDetialsData(ChatDetailsBean bean) {

    }

    @Override
    public void showDetialsData(ChatDetailsBean bean) {

    }
}
