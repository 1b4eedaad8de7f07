/*
 * Shows one post in detail. initData reads the author uid and tid from the launching Intent and
 * requests the post; the answer fills the text, counters, follow button and recent replies, and
 * builds an image banner sized from the first image's aspect ratio. A 20-second countdown ring
 * starts when the read flag is not 1; when it ends, the main-thread Handler sends a bonus request,
 * and timeGetFlag and bonusDone, shared with onPause, onRestart and getBouns, decide whether it
 * runs again. Like, collect, follow, comment sending and paged comment loading each enqueue a
 * Retrofit call and update the views in its callback. A similar-image lookup retries through the
 * same Handler before opening HelpChoseActivity.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.adapter.PinlunItemAdapter;
import com.taldevan.joybuy.modules.main.adapter.PinlunLoadItemAdapter;
import com.taldevan.joybuy.modules.main.bean.CommentListInfo;
import com.taldevan.joybuy.modules.main.bean.HelpCheckInfo;
import com.taldevan.joybuy.modules.main.bean.ZhongCaoDetialInfo;
import com.taldevan.joybuy.modules.main.ui.fragment.PlantingFragment;
import com.taldevan.joybuy.utii.RomUtils;
import com.taldevan.joybuy.utii.ShareUtils;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.StatusUtil;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.weight.BounsDialog;
import com.taldevan.joybuy.weight.CircleImageView;
import com.taldevan.joybuy.weight.CountDownProgressBar;
import com.taldevan.joybuy.weight.KeyboardStateObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talromex.commonlibrary.utils.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every click listener registered in setListener is this activity, so all taps arrive in onClick
 * and are told apart by view id.
 */
public class ZhongCaoDetialActivity extends MvpActivity {
    @BindView(R.id.bgabanner_pager)
    BGABanner bgabanner_pager;
    @BindView(R.id.iv_share_detial)
    ImageView mShare;
    @BindView(R.id.cv_user_avatar)
    CircleImageView mAvatar;
    @BindView(R.id.tv_guangzhu)
    TextView mGuangzhu;
    @BindView(R.id.tv_username)
    TextView mUserName;
    @BindView(R.id.tv_help_check)
    TextView tv_help_check;
    @BindView(R.id.ll_point_group)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_data_title)
    TextView tv_data_title;
    @BindView(R.id.tv_content_title)
    TextView tv_content_title;
    @BindView(R.id.tv_line_show)
    TextView tv_line_show;
    @BindView(R.id.tv_tag_title)
    TextView tv_tag_title;
    @BindView(R.id.dianzan_iv)
    ImageView dianzan_iv;
    @BindView(R.id.dianzan_num)
    TextView dianzan_num;
    @BindView(R.id.shoucan_iv)
    ImageView shoucan_iv;
    @BindView(R.id.shoucan_num)
    TextView shoucan_num;
    @BindView(R.id.pinlun_iv)
    ImageView pinlun_iv;
    @BindView(R.id.pinlun_num)
    TextView pinlun_num;
    @BindView(R.id.sv_view)
    ScrollView sv_view;
    @BindView(R.id.rycle_pinlun)
    RecyclerView rycle_pinlun;
    @BindView(R.id.tv_replay_num)
    TextView tv_replay_num;
    @BindView(R.id.tv_show_pinlun)
    TextView tv_show_pinlun;
    @BindView(R.id.rycle_show_next)
    RecyclerView rycle_show_next;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_pinlun_text)
    RelativeLayout et_pinlun_text;
    @BindView(R.id.et_detial_content)
    EditText et_detial_content;
    @BindView(R.id.tv_detial_send)
    TextView tv_detial_send;
    @BindView(R.id.rl_daliy_suggest)
    RelativeLayout rl_daliy_suggest;
    @BindView(R.id.rl_detail_send)
    RelativeLayout rl_detail_send;
    @BindView(R.id.cpb_countdown)
    CountDownProgressBar cpb_countdown;
    @BindView(R.id.rl_tag_detial_back)
    RelativeLayout mBackWork;
    @BindView(R.id.rl_baner)
    RelativeLayout rl_baner;
    @BindView(R.id.rl_detial_bottom)
    RelativeLayout mDetialBottom;

    /**
     * Banner pages built in initViewVageData, one ImageView per URL in mImageUrlList and in the
     * same order, so a banner position is also an index into mImageUrlList.
     */
    private List<View> mImageList = new ArrayList<>();

    /**
     * Image URLs of the post, replaced by the server's list when the details arrive; currentIndex
     * indexes it for sharing and for the similar-image lookup.
     */
    private List<String> mImageUrlList = new ArrayList<>();
    /**
     * Backing list of PinlunLoadItemAdapter; comment pages are appended here, and it is cleared
     * before the reload that follows a sent comment.
     */
    private List<CommentListInfo.DataBean> commentInfolist = new ArrayList<>();

    private InputMethodManager mInputManager;

    private PinlunLoadItemAdapter pinlunLoadItemAdapter;

    /**
     * Page number passed to the comment list request; it starts at 1 and load-more raises it by
     * one before each further request.
     */
    private int currentPage = 1;
    /**
     * Set when the user expands the comments; the first item of the next non-empty page clears it
     * and hides the short reply list, so the paged list takes its place.
     */
    private Boolean NEET_SHOW = false;
    private ZhongCaoDetialInfo.DataBean dataBeanTop;
    private String picUrl = "";
    /**
     * Local copies of the like, collect and reply counts, taken from the topic info and then moved
     * by one after each successful action, so the shown numbers change without refetching the
     * post.
     */
    private int initDianzan_num = 0;
    private int initShoucan_num = 0;
    private int initReply_num = 0;
    /**
     * 0 means not liked or not collected; both come from the topic info and change only after a
     * successful request.
     */
    private int initDianzan_state = 0;
    private int initShoucan_state = 0;
    /**
     * Follow state: 1 following, 0 not following, and any other value hides the follow button; it
     * stays -1 until the details arrive.
     */
    private int initGuanzhu_state = -1;
    /**
     * Becomes 1 after a successful like and goes back to the caller as the result extra when the
     * screen is left.
     */
    private int plantDianzan_state = 0;
    /**
     * Banner page currently selected, kept up to date by onPageSelected; it stays 0 until the user
     * swipes.
     */
    private int currentIndex = 0;
    /**
     * Both start as the screen size in pixels; displeyHeight is replaced by the resized banner
     * height once the first image is measured, and both go to HelpChoseActivity as the picture
     * size.
     */
    private float displeyHeight = 0;
    private float displeyWhith = 0;
    /**
     * Pixel size of the first image, used only for its width-to-height ratio.
     */
    private float pagerHeight = 0;
    private float pagerWhith = 0;
    /**
     * RE_GET_AGINA schedules another similar-image lookup, RE_GET_BOUNT sends the bonus request
     * after the countdown, and UPDATE_GUANGZHU_STATE is the request code of the profile screen,
     * whose result carries a follow state.
     */
    private static final int RE_GET_AGINA = 1;
    private static final int RE_GET_BOUNT = 2;
    private static final int UPDATE_GUANGZHU_STATE = 512;
    /**
     * Count of empty lookup answers; a tap resets it to 0 and each empty answer raises it. Being
     * static, it is shared by all instances of this activity.
     */
    private static int re_get_count = 0;


    /**
     * No presenter is created; every request in this screen is built from ApiService directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Bound to the main looper, so delayed lookups and bonus requests run on the UI thread and may
     * touch views; onDestroy removes all its pending messages.
     */
    private Handler mHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RE_GET_AGINA:
                    // Worked count: the tap sends the first lookup, and each empty answer raises
                    // re_get_count and schedules a retry 2 seconds later. Counts 1 to 5 retry, and
                    // the sixth empty answer closes the progress dialog, so there are at most six
                    // lookups per tap.
                    if (re_get_count < 6) {
                        Log.e("chsh", "第 " + (re_get_count + 1) + " 次 查询相似数据");
                        Bundle back = msg.getData();
                        // The URL comes back from the message Bundle under picUrl, where
                        // initDetialData stored it.
                        String url = (String) back.get("picUrl");
                        initDetialData(url);
                    } else {
                        setDialogShowOrCancel(false, "");
                    }
                    break;
                case RE_GET_BOUNT:
                    // 211 is the type sent when the countdown ends; a 200 answer to it starts a
                    // new countdown in getBouns.
                    getBouns(211);
                    break;
            }
        }
    };
    /**
     * Volatile flag that gates the countdown. It is false while paused or after the server answers
     * 212 or 213, and set true again in onRestart unless the bonus is already achieved.
     */
    private volatile boolean timeGetFlag = true;
    /**
     * Set when the read flag is already 1 or a bonus answer carries code 212 or 213; once it is
     * true, onPause keeps the achieved drawable and onRestart leaves the countdown off.
     */
    private boolean bonusDone = false;

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Sets the layout before any view is touched, lays the content under a transparent status bar
     * with dark icons, configures the refresh layout, records the screen size and only then calls
     * initData, which sends the detail request.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhongcao_detial);
        // From API 21 the content is drawn under the status bar, which is made transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Dark status bar icons need vendor-specific calls on MIUI and Flyme; any other system
        // uses the platform call.
        if (RomUtils.isMiUIV7OrAbove()) {
            StatusUtil.MIUISetStatusBarLightMode(this, true);
        } else if (RomUtils.isFlymeV4OrAbove()) {
            StatusUtil.setFlymeLightStatusBar(this, true);
        } else {
            StatusUtil.setAndroidNativeLightStatusBar(this, true);
        }
        initEditContent();
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        cpb_countdown.setFirstColor(getResources().getColor(R.color.color_FEF5DC));
        smartRefreshLayout.setPrimaryColorsId(R.color.light_gray_color, R.color.black_color);
        // Pull-to-refresh stays off; load-more is enabled only after the user taps the
        // expand-comments text.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request is built, so each load-more asks for the
                // page after the last one requested.
                currentPage++;
                getCommentListInfo();
            }
        });
        DisplayMetrics dm = getResources().getDisplayMetrics();
        displeyHeight = dm.heightPixels;
        displeyWhith = dm.widthPixels;
        // Resets per-screen state before the detail request is sent.
        NEET_SHOW = false;
        initReply_num = 0;
        plantDianzan_state = 0;
        initData();
    }

    @Override
    protected void setListener() {
        mBackWork.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mGuangzhu.setOnClickListener(this);
        mShare.setOnClickListener(this);
        tv_help_check.setOnClickListener(this);
        rl_daliy_suggest.setOnClickListener(this);
        dianzan_iv.setOnClickListener(this);
        shoucan_iv.setOnClickListener(this);
        pinlun_iv.setOnClickListener(this);
        tv_show_pinlun.setOnClickListener(this);
        et_pinlun_text.setOnClickListener(this);
        tv_detial_send.setOnClickListener(this);
        cpb_countdown.setOnClickListener(this);

        // When the keyboard closes, the send bar is hidden; only a tap on the comment box shows it
        // again.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {

            }

            @Override
            public void onKeyboardHide() {
                rl_detail_send.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills the avatar and name from the Intent at once and starts the detail request. uid and tid
     * are parsed from string extras outside the try block, so only exceptions thrown while
     * building the request are caught there.
     */
    private void initData() {
        Intent intent = getIntent();
        String avatar_url = intent.getStringExtra("avatar_url");
        String nick_name = intent.getStringExtra("nick_name");
        Long uid = Long.valueOf(intent.getStringExtra("uid"));
        int tid = Integer.valueOf(intent.getStringExtra("tid"));
        Glide.with(getBaseContext()).load(avatar_url).into(mAvatar);
        mUserName.setText(nick_name);
        try {
            getZhongCaoDetialData(uid, tid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the post with the fixed arguments 2, 1 and 0 next to the author id and tid. On a
     * body with code 200 it fills the screen; any other body is ignored without a message, and
     * only a transport failure shows a toast.
     */
    private void getZhongCaoDetialData(long authorId, int tid) throws NullPointerException {
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        Call<ZhongCaoDetialInfo> getZhongCaoDetialData = ApiClient.retrofit().create(ApiService.class)
                .getZhongCaoDetial(short_token, 2, authorId, tid, 1, 0);
        addCalls(getZhongCaoDetialData);
        getZhongCaoDetialData.enqueue(new Callback<ZhongCaoDetialInfo>() {
            @Override
            public void onResponse(Call<ZhongCaoDetialInfo> call, Response<ZhongCaoDetialInfo> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    // Only the first element of the data list is used for the whole screen.
                    dataBeanTop = response.body().getData().get(0);
                    mImageUrlList = dataBeanTop.getTopicInfo().getImgUrls();
                    initDataContent(dataBeanTop, response.body().getLoginUidlist());
                    if (mImageUrlList.size() > 0) {
                        // The first image is loaded as a Bitmap only to learn its pixel size; the
                        // banner is built after it arrives, so its height can follow that ratio.
                        Glide.with(getApplicationContext()).asBitmap().load(mImageUrlList.get(0)).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                pagerWhith = resource.getWidth();
                                pagerHeight = resource.getHeight();
                                initViewVageData();
                            }
                        });
                    }
                    // Without user info the countdown ring stays hidden.
                    if (dataBeanTop.getUserInfo() == null) {
                        return;
                    }
                    // A read flag other than 1 shows the ring and starts the 20-second countdown,
                    // unless the screen was paused meanwhile; a flag of 1 shows the achieved
                    // drawable at once and marks the bonus done, so lifecycle calls leave the ring
                    // alone.
                    if (dataBeanTop.getUserInfo().getReadFlag() != 1) {
                        if (timeGetFlag) {
                            cpb_countdown.setVisibility(View.VISIBLE);
                            timeGetBouns();
                        }
                    } else {
                        bonusDone = true;
                        cpb_countdown.setVisibility(View.VISIBLE);
                        cpb_countdown.setBackground(getResources().getDrawable(R.drawable.mission_achieve));
                    }
                }
            }

            @Override
            public void onFailure(Call<ZhongCaoDetialInfo> call, Throwable t) {
                Toast.makeText(ZhongCaoDetialActivity.this, "获取详情数据失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Starts a 20-second ring over the red-bag drawable. When it completes while timeGetFlag is
     * still true, the ring switches to the get-money drawable, and a second later the Handler
     * sends the bonus request of type 211; if the flag is false, only the red-bag drawable is set.
     */
    private void timeGetBouns() {
        try {
            if (timeGetFlag) {
                cpb_countdown.setBackground(getResources().getDrawable(R.drawable.red_bag));
                cpb_countdown.setFirstColor(getResources().getColor(R.color.color_FEF5DC));
                cpb_countdown.setSecondColor(getResources().getColor(R.color.color_FA8072));
                // 1000 * 20 gives 20000 ms, the length of the countdown.
                cpb_countdown.setDuration(1000 * 20, new CountDownProgressBar.OnTimeFinish() {
                    @Override
                    public void timeFinish() {
                        // The flag is checked again at the end, because onPause may have cleared
                        // it during the 20 seconds; in that case no bonus request is sent.
                        if (cpb_countdown != null && timeGetFlag) {
                            cpb_countdown.setBackground(getResources().getDrawable(R.drawable.get_money));
                            cpb_countdown.setSecondColor(getResources().getColor(R.color.transparent));
                            mHander.sendEmptyMessageDelayed(RE_GET_BOUNT, 1000);
                        }
                    }
                });
            } else {
                cpb_countdown.setBackground(getResources().getDrawable(R.drawable.red_bag));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Clearing timeGetFlag keeps a countdown that ends in the background from sending a bonus
        // request; the red-bag drawable replaces the get-money one unless the bonus is done.
        super.onPause();
        timeGetFlag = false;
        if (cpb_countdown != null && !bonusDone) {
            cpb_countdown.setBackground(getResources().getDrawable(R.drawable.red_bag));
        }
    }

    /**
     * Re-enables the flag and starts a fresh countdown when the screen comes back, unless the
     * bonus is already achieved.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        timeGetFlag = !bonusDone;
        if (cpb_countdown != null && !bonusDone) {
            timeGetBouns();
        }
    }

    /**
     * Fills text, counters, buttons and both reply lists from one DataBean. If topic info, tags,
     * user info or recent replies is null, or any step throws, a load-failure toast appears and
     * the method stops, keeping whatever was already set.
     */
    private void initDataContent(ZhongCaoDetialInfo.DataBean dataBeanTop, List<Integer> isLoginUidlist) {
        try {
            if (dataBeanTop.getTopicInfo() == null || dataBeanTop.getTagInfos() == null ||
                    dataBeanTop.getUserInfo() == null || dataBeanTop.getRecentReplys() == null) {
                ToastUtil.showToast(this, "加载数据失败");
                return;
            }
            tv_data_title.setText(dataBeanTop.getTopicInfo().getTitle());
            // The server content uses <br> as a line break; it is turned into a newline for the
            // TextView.
            tv_content_title.setText(dataBeanTop.getTopicInfo().getContent().replace("<br>", "\n"));
            initDianzan_state = dataBeanTop.getTopicInfo().getIsFav();
            if (initDianzan_state == 0) {
                dianzan_iv.setBackground(getResources().getDrawable(R.drawable.dianzan_no));
            } else {
                dianzan_iv.setBackground(getResources().getDrawable(R.drawable.dianzan_yes));
            }
            // When the author's uid is in the returned login uid list, the collect button and its
            // count are hidden.
            if (isLoginUidlist != null) {
                if (isLoginUidlist.contains(dataBeanTop.getUserInfo().getUid())) {
                    shoucan_iv.setVisibility(View.GONE);
                    shoucan_num.setVisibility(View.GONE);
                }
            }
            initShoucan_state = dataBeanTop.getTopicInfo().getIsCollect();
            if (initShoucan_state == 0) {
                shoucan_iv.setBackground(getResources().getDrawable(R.drawable.shoucan_no));
            } else {
                shoucan_iv.setBackground(getResources().getDrawable(R.drawable.shoucan_yes));
            }
            initGuanzhu_state = dataBeanTop.getIsFollow();
            if (initGuanzhu_state == 1) {
                mGuangzhu.setVisibility(View.VISIBLE);
                mGuangzhu.setText(getResources().getText(R.string.guang_zhu_yes));
                mGuangzhu.setTextColor(getResources().getColor(R.color.color_999999));
                mGuangzhu.setBackground(getResources().getDrawable(R.drawable.guangzhu_tv_yes));
            } else if (initGuanzhu_state == 0) {
                mGuangzhu.setVisibility(View.VISIBLE);
                mGuangzhu.setText(getResources().getText(R.string.guang_zhu));
                mGuangzhu.setTextColor(getResources().getColor(R.color.google_red));
                mGuangzhu.setBackground(getResources().getDrawable(R.drawable.guangzhu_tv));
            } else {
                mGuangzhu.setVisibility(View.GONE);
            }
            initDianzan_num = dataBeanTop.getTopicInfo().getFavNum();
            initShoucan_num = dataBeanTop.getTopicInfo().getCollectNum();
            initReply_num = dataBeanTop.getTopicInfo().getReplyNum();
            dianzan_num.setText(String.valueOf(initDianzan_num));
            shoucan_num.setText(String.valueOf(initShoucan_num));
            pinlun_num.setText(String.valueOf(initReply_num));
            tv_replay_num.setText("共" + initReply_num + "条评论");
            // With more than 5 replies the divider and the expand text appear: 8 replies shows
            // them, 5 does not.
            if (initReply_num > 5) {
                tv_line_show.setVisibility(View.VISIBLE);
                tv_show_pinlun.setVisibility(View.VISIBLE);
            }
            if (dataBeanTop.getTagInfos().size() > 0) {
                // Only the first tag name is shown; an empty tag list leaves the label as laid
                // out.
                tv_tag_title.setText(dataBeanTop.getTagInfos().get(0).getTagName());
            }

            // rycle_pinlun shows the recent replies from the detail answer; rycle_show_next shows
            // the paged list backed by commentInfolist, which starts empty and is filled by
            // getCommentListInfo.
            PinlunItemAdapter pinlunItemAdapter = new PinlunItemAdapter(this, dataBeanTop.getRecentReplys());
            // A GridLayoutManager with span count 1 lays items out as a single vertical column.
            rycle_pinlun.setLayoutManager(new GridLayoutManager(this, 1));
            rycle_pinlun.setAdapter(pinlunItemAdapter);
            pinlunLoadItemAdapter = new PinlunLoadItemAdapter(this, commentInfolist);
            rycle_show_next.setLayoutManager(new GridLayoutManager(this, 1));
            rycle_show_next.setAdapter(pinlunLoadItemAdapter);
            // Tapping an avatar in either list opens that user's profile for a result, so
            // onActivityResult can redraw the follow button when it returns.
            pinlunItemAdapter.setOnHeadClickListener(new PinlunItemAdapter.OnHeadClickListener() {
                @Override
                public void onHeadClick(ZhongCaoDetialInfo.DataBean.RecentReplysBean item, int position) {
                    int uid = item.getUserInfoVO().getUid();
                    Intent personalIntent = new Intent(ZhongCaoDetialActivity.this, UserDetialActivity.class);
                    personalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    personalIntent.putExtra("authorUid", String.valueOf(uid));
                    startActivityForResult(personalIntent, UPDATE_GUANGZHU_STATE);
                }
            });
            pinlunLoadItemAdapter.setOnHeadClickListener(new PinlunLoadItemAdapter.OnHeadClickListener() {
                @Override
                public void onHeadClick(CommentListInfo.DataBean item, int position) {
                    int uid = item.getUserInfoVO().getUid();
                    Intent personalIntent = new Intent(ZhongCaoDetialActivity.this, UserDetialActivity.class);
                    personalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    personalIntent.putExtra("authorUid", String.valueOf(uid));
                    startActivityForResult(personalIntent, UPDATE_GUANGZHU_STATE);
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast(this, "加载数据失败");
        }

    }

    /**
     * Builds one center-cropped ImageView per URL and hands them to the banner. Only at the first
     * index, and only when the measured width is positive, is the banner resized to the screen
     * width, with its height scaled by the first image's ratio.
     */
    private void initViewVageData() {
        bgabanner_pager.setVisibility(View.VISIBLE);
        for (int i = 0; i < mImageUrlList.size(); i++) {
            if (i == 0) {
                if (pagerWhith > 0) {
                    ViewGroup.LayoutParams layoutParams = bgabanner_pager.getLayoutParams();
                    layoutParams.width = (int) displeyWhith;
                    // Worked example: a 1080-pixel-wide screen and a 750 x 1000 image give 1080 /
                    // 750 * 1000 = 1440 pixels of height, and displeyHeight takes the same 1440
                    // for the lookup screen.
                    layoutParams.height = (int) ((displeyWhith / pagerWhith) * pagerHeight);
                    displeyHeight = (int) ((displeyWhith / pagerWhith) * pagerHeight);
                    bgabanner_pager.setLayoutParams(layoutParams);
                }
            }
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getBaseContext()).load(mImageUrlList.get(i)).into(imageView);
            mImageList.add(imageView);
        }
        bgabanner_pager.setData(mImageList);
        bgabanner_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                    ImageView childAt = (ImageView) mLinearLayout.getChildAt(i);
                    if (i == currentIndex) {
                        childAt.setImageResource(R.drawable.enable);
                    } else {
                        childAt.setImageResource(R.drawable.disable);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The lookup button appears only once the banner exists, since the lookup uses the image
        // currently shown.
        tv_help_check.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tag_detial_back:
                // Returns plantDianzan_state as an OK result and finishes, the same as
                // onBackPressed.
                Intent intent = new Intent(this, PlantingFragment.class);
                intent.putExtra("plantDianzan_state", plantDianzan_state);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.cpb_countdown:
                // Tapping the countdown ring only opens ReadProfitActivity; it does not change the
                // countdown.
                startActivity(new Intent(this,ReadProfitActivity.class));
                break;
            case R.id.iv_share_detial: {
                if (dataBeanTop == null || dataBeanTop.getUserInfo() == null) {
                    return;
                }
                int uid = dataBeanTop.getUserInfo().getUid();
                int tid = dataBeanTop.getTopicInfo().getTid();
                String title = dataBeanTop.getTopicInfo().getTitle();
                // Shares the image the banner shows; when currentIndex is past the end of the
                // list, an empty image URL is passed instead.
                String imgUrl = mImageUrlList.size() > currentIndex ? mImageUrlList.get(currentIndex) : "";
                String content = dataBeanTop.getTopicInfo().getContent();
                // The share link carries the author uid and the topic tid as query parameters.
                String linkUrl = "http://mp.share-host.example/appweb/index.html?#/postDetail?userid=" + uid + "&tid=" + tid + "&fromType=share";
                ShareUtils.shareAction(title, linkUrl, imgUrl, content, this);
                break;
            }
            case R.id.tv_guangzhu:
                if (dataBeanTop == null) {
                    return;
                }
                try {
                    // Sends type 1 when not following and type 0 in every other state; the button
                    // changes only after the server answers.
                    if (initGuanzhu_state == 0) {
                        doGuangzhu(dataBeanTop.getUserInfo().getUid(), 1);
                    } else {
                        doGuangzhu(dataBeanTop.getUserInfo().getUid(), 0);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cv_user_avatar:
                if (dataBeanTop == null || dataBeanTop.getUserInfo() == null) {
                    return;
                }
                int personal_uid = dataBeanTop.getUserInfo().getUid();
                Intent personalIntent = new Intent(this, UserDetialActivity.class);
                personalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                personalIntent.putExtra("authorUid", String.valueOf(personal_uid));
                startActivityForResult(personalIntent, UPDATE_GUANGZHU_STATE);
                break;
            case R.id.tv_help_check:
                try {
                    // Resets the retry count, shows a progress dialog and looks up images like the
                    // one shown; with no images a toast appears instead, and any exception is
                    // swallowed.
                    if (mImageUrlList.size() > 0) {
                        String url = mImageUrlList.get(currentIndex);
                        re_get_count = 0;
                        setDialogShowOrCancel(true, "正在帮您找哦");
                        initDetialData(url);
                    } else {
                        ToastUtil.showToast(this, "加载失败", 0);
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.dianzan_iv:
                if (dataBeanTop == null) {
                    return;
                }
                // Only a like is sent from here, as type 1 with action 1, and only while not yet
                // liked; once liked, further taps do nothing.
                if (initDianzan_state == 0) {
                    try {
                        doDianzan(1, 1);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.shoucan_iv:
                if (dataBeanTop == null) {
                    return;
                }
                try {
                    // Collect toggles: type 3 with action 1 collects, with action 0 it removes the
                    // collection.
                    if (initShoucan_state == 0) {
                        doShouCan(3, 1);
                    } else {
                        doShouCan(3, 0);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pinlun_iv:
                // Scrolls past the banner, title and content to where the comments begin; the same
                // offset is used again after a comment is sent.
                sv_view.smoothScrollTo(0, rl_baner.getMeasuredHeight() + tv_data_title.getMeasuredHeight() + tv_content_title.getMeasuredHeight());
                break;
            case R.id.tv_show_pinlun:
                // Hides the expand controls, enables load-more and requests the current page.
                // NEET_SHOW is set before the callback can run, so the first item of the answer
                // hides the short reply list.
                ToastUtil.showToast(this, "展开剩余评论");
                tv_line_show.setVisibility(View.GONE);
                tv_show_pinlun.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                try {
                    getCommentListInfo();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                NEET_SHOW = true;
                currentPage = 1;
                break;
            case R.id.et_pinlun_text:
                // Shows the send bar, clears old text and makes the field focusable before raising
                // the keyboard.
                rl_detail_send.setVisibility(View.VISIBLE);
                et_detial_content.setText("");
                et_detial_content.setFocusable(true);
                et_detial_content.setFocusableInTouchMode(true);
                showSoftInput();
                break;
            case R.id.tv_detial_send: {
                String content = et_detial_content.getText().toString();
                // Empty text is refused here; no request is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请输入评论内容");
                    return;
                }
                try {
                    sentCommentText(content);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Requests one page of 20 comments for the post, appends the returned items to commentInfolist
     * and refreshes the adapter. Both the answer and the failure paths call finishLoadMore, so the
     * load-more footer stops after each request.
     */
    private void getCommentListInfo() throws NullPointerException {
        if (dataBeanTop == null) {
            return;
        }
        // The page number is read when the call is built, so later changes to currentPage do not
        // affect a request already sent.
        int nextPage = currentPage;
        int dataTid = dataBeanTop.getTopicInfo().getTid();
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        Call<CommentListInfo> getPinluList = ApiClient.retrofit().create(ApiService.class)
                .getForumPinlunList(short_token, dataTid, 20, nextPage);
        addCalls(getPinluList);
        getPinluList.enqueue(new Callback<CommentListInfo>() {
            @Override
            public void onResponse(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<CommentListInfo.DataBean> data = response.body().getData();
                    // An empty or missing page adds nothing and leaves the adapter unchanged;
                    // otherwise notifyDataSetChanged runs once per added item.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            commentInfolist.add(data.get(i));
                            if (NEET_SHOW) {
                                NEET_SHOW = false;
                                rycle_pinlun.setVisibility(View.GONE);
                            }
                            pinlunLoadItemAdapter.notifyDataSetChanged();
                        }
                    }
                }
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<CommentListInfo> call, Throwable t) {
                ToastUtil.showToast(ZhongCaoDetialActivity.this, "加载失败");
                smartRefreshLayout.finishLoadMore();
            }
        });

    }


    //显示键盘
    private void showSoftInput() {
        et_detial_content.requestFocus();
        // Showing the keyboard is posted to the field's queue, so it runs after the focus request
        // has been handled.
        et_detial_content.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(et_detial_content, 0);
            }
        });
    }

    //隐藏键盘
    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(et_detial_content.getWindowToken(), 0);
    }

    /**
     * Watches every global layout of the window. diff is the screen height minus the bottom of the
     * visible frame, and it grows when the keyboard covers part of the window.
     */
    public void initEditContent() {
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int diff = height - rect.bottom;
                System.out.println("chsh height : " + height);
                System.out.println("chsh diff : " + diff);
                // Pad the content by the covered height so the input stays above the keyboard
                if (diff > 0) {
                    // Worked example: a height of 2340 and a visible bottom of 1500 give diff 840,
                    // so the content gets 840 pixels of bottom padding; padding is set only when
                    // it differs, so repeated layouts with the same keyboard height change
                    // nothing.
                    if (contentView.getPaddingBottom() != diff) {
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * Posts the comment text for the post's tid. Success here is an HTTP status of 200, not a code
     * in the body as with the detail and comment list requests; other statuses and transport
     * failures only show a toast.
     */
    private void sentCommentText(String content) throws NullPointerException {

        // Without loaded details there is no tid to comment on, so the keyboard is closed and
        // nothing is sent.
        if (dataBeanTop == null) {
            hideSoftInput();
            return;
        }
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        int dataTid = dataBeanTop.getTopicInfo().getTid();
        Call<ResponseBody> pinlunCall = ApiClient.retrofit().create(ApiService.class)
                .sendPinlunContent(short_token, dataTid, content);
        addCalls(pinlunCall);
        pinlunCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    hideSoftInput();
                    sv_view.smoothScrollTo(0, rl_baner.getMeasuredHeight() + tv_data_title.getMeasuredHeight() + tv_content_title.getMeasuredHeight());
                    ToastUtil.showToast(ZhongCaoDetialActivity.this, "评论成功");
                    // The reply count and both labels go up by one locally instead of refetching
                    // the post.
                    initReply_num += 1;
                    pinlun_num.setText(String.valueOf(initReply_num));
                    tv_replay_num.setText("共" + initReply_num + "条评论");
                    rycle_pinlun.setVisibility(View.GONE);
                    tv_line_show.setVisibility(View.GONE);
                    tv_show_pinlun.setVisibility(View.GONE);
                    // The list is cleared and the page reset to 1 so the reload starts from the
                    // first page rather than appending after what was already shown.
                    commentInfolist.clear();
                    currentPage = 1;
                    getCommentListInfo();
                } else {
                    ToastUtil.showToast(ZhongCaoDetialActivity.this, "评论失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(ZhongCaoDetialActivity.this, "评论失败");
            }
        });
    }

    /**
     * Disables the like button until the request ends, then sends typeId and actionType for the
     * post's tid. On HTTP 200 the count moves by one in the chosen direction and the icon changes;
     * the button is enabled again after every answer or failure.
     */
    private void doDianzan(int typeId, int actionType) throws NullPointerException {
        dianzan_iv.setClickable(false);
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        int dataTid = dataBeanTop.getTopicInfo().getTid();
        Call<ResponseBody> dianzanCall = ApiClient.retrofit().create(ApiService.class)
                .doDianzanShoucan(short_token, dataTid, typeId, actionType);
        addCalls(dianzanCall);
        dianzanCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    if (actionType == 0) {
                        initDianzan_num -= 1;
                        initDianzan_state = 0;
                        ToastUtil.showToast(ZhongCaoDetialActivity.this, "点赞失败");
                        dianzan_iv.setBackground(getResources().getDrawable(R.drawable.dianzan_no));
                    } else {
                        initDianzan_num += 1;
                        initDianzan_state = 1;
                        // A successful like also sets plantDianzan_state, which goes back to the
                        // caller when the screen is left.
                        plantDianzan_state = 1;
                        ToastUtil.showToast(ZhongCaoDetialActivity.this, "点赞成功");
                        dianzan_iv.setBackground(getResources().getDrawable(R.drawable.dianzan_yes));
                        BounsDialog dialog = new BounsDialog(ZhongCaoDetialActivity.this, "+10金币");
                        dialog.show();
                        // Retrofit delivers this callback on the main thread, so this Handler
                        // posts there; the dialog closes after 4000 ms.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 4000);
                    }
                    dianzan_num.setText(String.valueOf(initDianzan_num));
                } else {
                    if (actionType == 0) {
                        ToastUtil.showToast(ZhongCaoDetialActivity.this, "取消点赞失败");
                    } else {
                        ToastUtil.showToast(ZhongCaoDetialActivity.this, "点赞失败");
                    }
                }
                dianzan_iv.setClickable(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(ZhongCaoDetialActivity.this, "点赞失败");
                dianzan_iv.setClickable(true);
            }
        });
    }

    /**
     * Same pattern as doDianzan for collecting: the button is disabled until the answer, HTTP 200
     * moves the count and the icon, and the button is enabled again on every outcome.
     */
    private void doShouCan(int typeId, int actionType) throws NullPointerException {
        shoucan_iv.setClickable(false);
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        int dataTid = dataBeanTop.getTopicInfo().getTid();
        Call<ResponseBody> shoucanCall = ApiClient.retrofit().create(ApiService.class)
                .doDianzanShoucan(short_token, dataTid, typeId, actionType);
        addCalls(shoucanCall);
        shoucanCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    if (actionType == 0) {
                        initShoucan_num -= 1;
                        initShoucan_state = 0;
                        toast("已取消收藏");
                        shoucan_iv.setBackground(getResources().getDrawable(R.drawable.shoucan_no));
                    } else {
                        initShoucan_num += 1;
                        initShoucan_state = 1;
                        toast("收藏成功");
                        shoucan_iv.setBackground(getResources().getDrawable(R.drawable.shoucan_yes));
                    }
                    shoucan_num.setText(String.valueOf(initShoucan_num));
                } else {
                    if (actionType == 0) {
                        toast("取消收藏失败");
                    } else {
                        toast("收藏失败");
                    }
                }
                shoucan_iv.setClickable(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (actionType == 0) {
                    toast("取消收藏失败");
                } else {
                    toast("收藏失败");
                }
                shoucan_iv.setClickable(true);
            }
        });
    }


    /**
     * Uses the author id rather than the tid; type 0 unfollows and any other type follows. The
     * button stays unclickable until the request answers or fails.
     */
    private void doGuangzhu(int authorId, int type) throws NullPointerException {
        mGuangzhu.setClickable(false);
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        Call<ResponseBody> guanZhuCall = ApiClient.retrofit().create(ApiService.class)
                .doGuanzhu(short_token, authorId, type);
        addCalls(guanZhuCall);
        guanZhuCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    if (type == 0) {
                        initGuanzhu_state = 0;
                        toast("已取消关注");
                        mGuangzhu.setText(getResources().getText(R.string.guang_zhu));
                        mGuangzhu.setTextColor(getResources().getColor(R.color.google_red));
                        mGuangzhu.setBackground(getResources().getDrawable(R.drawable.guangzhu_tv));
                    } else {
                        initGuanzhu_state = 1;
                        toast("已关注");
                        mGuangzhu.setText(getResources().getText(R.string.guang_zhu_yes));
                        mGuangzhu.setTextColor(getResources().getColor(R.color.color_999999));
                        mGuangzhu.setBackground(getResources().getDrawable(R.drawable.guangzhu_tv_yes));
                    }
                } else {
                    if (type == 0) {
                        toast("取消关注失败");
                    } else {
                        toast("关注失败");
                    }
                }
                mGuangzhu.setClickable(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (type == 0) {
                    toast("取消关注失败");
                } else {
                    toast("关注失败");
                }
                mGuangzhu.setClickable(true);
            }
        });
    }

    /**
     * Sends a bonus request of the given type and parses the raw body as JSON. Codes 212 or 213
     * end the countdown for good; code 200 with type 212 shows the returned data text in a dialog
     * for 4 seconds, and with type 211 starts another countdown. Failures and any other codes
     * change nothing.
     */
    private void getBouns(int type) {
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        Call<ResponseBody> bountCall = ApiClient.retrofit().create(ApiService.class)
                .addBonus(short_token, type);
        addCalls(bountCall);
        bountCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        // string() consumes the response body, so it is read once here and parsed
                        // from that one string.
                        JSONObject bountInfo = new JSONObject(response.body().string());
                        // optInt gives 0 when the key is missing, which matches none of the
                        // handled codes.
                        int code = bountInfo.optInt("code");
                        Log.e("chsh", "code ======= " + code);
                        if (code == 212 || code == 213) {
                            // Clearing the flag and setting bonusDone together keep both onPause
                            // and onRestart from restarting the ring.
                            timeGetFlag = false;
                            bonusDone = true;
                            if (cpb_countdown != null) {
                                cpb_countdown.setBackground(getResources().getDrawable(R.drawable.mission_achieve));
                            }
                        } else if (code == 200) {
                            if (type == 212) {
                                String data = bountInfo.optString("data");
                                BounsDialog dialog = new BounsDialog(ZhongCaoDetialActivity.this, data);
                                dialog.show();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 4000);
                            } else if (type == 211) {
                                timeGetBouns();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the image URL to the similar-image lookup with fixed zero arguments. A 200 body with
     * results opens HelpChoseActivity and closes the dialog; a 200 body with no results counts an
     * attempt and schedules a retry in 2 seconds; anything else closes the dialog.
     */
    private void initDetialData(String picUrl) {
        Log.e("chsh", "picUrl : " + picUrl);
        Call<HelpCheckInfo> infoCall = ApiClient.retrofit().create(ApiService.class)
                .helpCheck(0, 0, 0, picUrl);
        addCalls(infoCall);
        infoCall.enqueue(new Callback<HelpCheckInfo>() {
            @Override
            public void onResponse(Call<HelpCheckInfo> call, Response<HelpCheckInfo> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    Log.e("chsh", "请求成功0");
                    List<HelpCheckInfo.DataBean> helpCheckList = response.body().getData();
                    if (helpCheckList.size() > 0) {
                        Log.e("chsh", "请求成功1");
                        Intent intent = new Intent(ZhongCaoDetialActivity.this, HelpChoseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("choseInfo", (Serializable) helpCheckList);
                        bundle.putString("picUrl", picUrl);
                        // The width is the screen width and the height is the resized banner
                        // height, or the screen height if the first image was never measured.
                        bundle.putInt("picWhith", (int) displeyWhith);
                        bundle.putInt("picHeight", (int) displeyHeight);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        setDialogShowOrCancel(false, "");
                    } else {
                        re_get_count += 1;
                        // The URL travels in the message Bundle because handleMessage reads it
                        // back from msg.getData under the same picUrl key.
                        Message message = mHander.obtainMessage();
                        message.what = RE_GET_AGINA;
                        Bundle bundle = new Bundle();
                        bundle.putString("picUrl", picUrl);
                        message.setData(bundle);
                        mHander.sendMessageDelayed(message, 2000);
                    }

                } else {
                    setDialogShowOrCancel(false, "");
                }
            }

            @Override
            public void onFailure(Call<HelpCheckInfo> call, Throwable t) {
                Log.e("chsh", "请求失败" + t);
                setDialogShowOrCancel(false, "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a profile screen returns OK, the follow button is redrawn from the guangzhu_state
        // extra; a value other than 0 or 1 leaves the button as it was, while initGuanzhu_state
        // still takes that value.
        if (resultCode == RESULT_OK && requestCode == UPDATE_GUANGZHU_STATE) {
            initGuanzhu_state = data.getIntExtra("guangzhu_state", -1);
            if (initGuanzhu_state == 1) {
                mGuangzhu.setText(getResources().getText(R.string.guang_zhu_yes));
                mGuangzhu.setTextColor(getResources().getColor(R.color.color_666666));
                mGuangzhu.setBackground(getResources().getDrawable(R.drawable.guangzhu_tv_yes));
            } else if (initGuanzhu_state == 0) {
                mGuangzhu.setText(getResources().getText(R.string.guang_zhu));
                mGuangzhu.setTextColor(getResources().getColor(R.color.google_red));
                mGuangzhu.setBackground(getResources().getDrawable(R.drawable.guangzhu_tv));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages first keeps a scheduled lookup or bonus request from running
        // after the activity is gone.
        mHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Does not call the superclass; it sets an OK result with plantDianzan_state and finishes,
        // the same as the back view in onClick.
        Intent intent = new Intent(this, PlantingFragment.class);
        intent.putExtra("plantDianzan_state", plantDianzan_state);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
