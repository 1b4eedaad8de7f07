/*
 * Hosts the home screen: a web fragment fills the main area, and a bottom bar of four tabs plus a
 * chat button only changes its own labels and icons when tapped. On startup it loads a hotfix
 * patch and asks MainPresenter to check for a newer version and to fetch clipboard-matching rules.
 * Those results come back through the MainView callbacks, and the rules are saved to shared
 * preferences. On each onResume the clipboard is tested against the saved rules, or against a
 * built-in pattern when none are saved. On a match the chat screen opens with the text, while a
 * user with no stored id is sent to login instead. Token refresh, the version prompt and the
 * double-back exit are handled here too.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.appupdate.SystemUpdate;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.dialog.PopupDialog;
import com.taldevan.joybuy.dialog.PropDialog;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.modules.main.bean.ImageInfo;
import com.taldevan.joybuy.modules.main.bean.InviteInfo;
import com.taldevan.joybuy.modules.main.bean.PatternInfo;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.TaskInfo;
import com.taldevan.joybuy.modules.main.bean.UpdateInfo;
import com.taldevan.joybuy.modules.main.bean.UserInfo;
import com.taldevan.joybuy.modules.main.bean.WechatInfo;
import com.taldevan.joybuy.modules.main.presenter.MainPresenter;
import com.taldevan.joybuy.modules.main.ui.fragment.WebFragment;
import com.taldevan.joybuy.modules.main.view.MainView;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.HandleBackUtil;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.RomUtils;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.StatusUtil;
import com.talromex.commonlibrary.utils.PermissionUtils;
import com.taobao.sophix.SophixManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 描述:首页
 */
public class MainActivity extends MvpActivity<MainPresenter> implements MainView {
    /**
     * Clipboard service set in processLogic and read by onResume; a null value there only throws
     * into onResume's catch.
     */
    public ClipboardManager cm;
    private LinearLayout mLlRecord;
    private ImageView mImgRecord;
    private TextView mTvRecord;
    private LinearLayout mLlPlay;
    private ImageView mImgPlay;
    private TextView mTvPlay;
    private LinearLayout llChat;
    private ImageView mImgChat;
    private LinearLayout mLlTool;
    private ImageView mImgTool;
    private TextView mTvTool;
    private LinearLayout mLlSet;
    private ImageView mImgSet;
    private TextView mTvSet;
    /**
     * The one fragment placed in fl_main_web, and the sole entry of fragments.
     */
    public WebFragment mWebFragment;
    /**
     * Static, so one dialog reference is shared by every MainActivity instance; onStop dismisses
     * it if it is showing.
     */
    public static PopupDialog dialog;
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    private long nowTime;
    /**
     * Request code used when the update dialog asks for storage permission.
     */
    private int START_STORAGE = 1;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);

        // 设置状态栏颜色
        try {
            // 第一：将activity渲染到状态栏
            // 第二：修改状态栏字体颜色
            if (Build.VERSION.SDK_INT >= 21) {
                // From API 21 the layout extends under the status bar, which is made transparent;
                // LAYOUT_STABLE keeps the insets fixed while system bars show or hide.
                View decorView = getWindow().getDecorView();
                // SYSTEM_UI_FLAG_LAYOUT_STABLE
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            // Dark status-bar text is set through the MIUI 7+ or Flyme 4+ specific call, or else
            // the generic one; any failure is printed and the default colours stay.
            if (RomUtils.isMiUIV7OrAbove()) {
                //如果是MIUI7或者更高版本则修改状态字体颜色
                StatusUtil.MIUISetStatusBarLightMode(this, true);
            } else if (RomUtils.isFlymeV4OrAbove()) {//修改魅族状态栏字体颜色 Flyme4.0
                StatusUtil.setFlymeLightStatusBar(this, true);
            } else {
                StatusUtil.setAndroidNativeLightStatusBar(this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void setListener() {
        // Views must be looked up before initClick attaches listeners, otherwise the still-null
        // fields throw NullPointerException.
        initView();
        initClick();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mWebFragment = new WebFragment();
        fragments.add(mWebFragment);
        // The web fragment is added once here; commit schedules the transaction, so the fragment
        // is attached after this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main_web, mWebFragment).commit();
        // Asks the hotfix library to look for and load a new patch.
        SophixManager.getInstance().queryAndLoadNewPatch();
        // The version result arrives in successGetUpdate, and the rules requested next arrive in
        // successUpdatePattern.
        mPresenter.checkApkUpdate();

        //更新解析规则
        mPresenter.updatePattern();

    }

    /**
     * The chat entry has only a container and an icon, no text label.
     */
    private void initView() {
        mImgRecord = (ImageView) findViewById(R.id.img_record);
        mTvRecord = (TextView) findViewById(R.id.tv_record);
        mLlRecord = (LinearLayout) findViewById(R.id.ll_record);
        mImgPlay = (ImageView) findViewById(R.id.img_play);
        mTvPlay = (TextView) findViewById(R.id.tv_play);
        mLlPlay = (LinearLayout) findViewById(R.id.ll_play);
        llChat = (LinearLayout) findViewById(R.id.ll_chat);
        mImgChat = (ImageView) findViewById(R.id.img_chat);
        mImgTool = (ImageView) findViewById(R.id.img_tool);
        mTvTool = (TextView) findViewById(R.id.tv_tool);
        mLlTool = (LinearLayout) findViewById(R.id.ll_tool);
        mImgSet = (ImageView) findViewById(R.id.img_set);
        mTvSet = (TextView) findViewById(R.id.tv_set);
        mLlSet = (LinearLayout) findViewById(R.id.ll_set);
    }

    /**
     * Containers, icons and labels all route to onClick, so a tap on any part of a tab selects it.
     */
    private void initClick() {
        mLlRecord.setOnClickListener(this);
        mImgRecord.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mLlPlay.setOnClickListener(this);
        mImgPlay.setOnClickListener(this);
        mTvPlay.setOnClickListener(this);
        llChat.setOnClickListener(this);
        mImgChat.setOnClickListener(this);
        mLlTool.setOnClickListener(this);
        mImgTool.setOnClickListener(this);
        mTvTool.setOnClickListener(this);
        mLlSet.setOnClickListener(this);
        mImgSet.setOnClickListener(this);
        mTvSet.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // An empty or null clipboard stops here, before any rules are read.
            CharSequence content = cm.getText();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Rules are saved by successUpdatePattern; with nothing saved, Gson parses the empty
            // string to null and the built-in pattern below is used.
            String s = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "pattern_str", "");
            PatternInfo info = new Gson().fromJson(s, PatternInfo.class);
            if (info != null) {
                // A missing data object throws here and is swallowed by the catch, so the
                // clipboard is ignored for this resume.
                List<String> jdLink = info.getData().getJdLink();
                List<String> tbLink = info.getData().getTbLink();
                List<String> klLink = info.getData().getKlLink();
                List<String> pddLink = info.getData().getPddLink();
                List<String> vipLink = info.getData().getVipLink();
                List<String> tbBlackLink = info.getData().getTbBlackLink();
                // 剪贴板内容不符合任何已保存的规则则不处理
                if (!compile(jdLink, content.toString())
                        && !compile(tbLink, content.toString())
                        && !compile(klLink, content.toString())
                        && !compile(pddLink, content.toString())
                        && !compile(vipLink, content.toString())
                        && !compile(tbBlackLink, content.toString())) {
                    return;
                }
            } else {
                // Fallback is one alternation whose parts match certain shop host names, or a code
                // of 10 or 11 letters and digits wrapped in a pair of the same symbol, e.g.
                // $AbCdE12345$. The last code part also accepts 11 characters in parentheses.
                String path = ".*zmnxbc.com.*|.*taobao.com.*|.*taobao.hk.*|.*tmall.hk.*|.*tmall.com.*|" +
                        ".*tb.cn.*|.*yukhj.com.*|.*yao.95095.com.*|" +
                        ".*￥[0-9a-zA-Z]{11}￥.*|.*€[0-9a-zA-Z]{11}€.*|" +
                        ".*《[0-9a-zA-Z]{11}《.*|" +
                        "" + ".*\\$[0-9a-zA-Z]{11}\\$.*|" +
                        ".*\\¢[0-9a-zA-Z]{11}\\¢.*|" +
                        ".*\\₴[0-9a-zA-Z]{11}\\₴.*|" +
                        ".*¥[0-9a-zA-Z]{11}¥.*|" +
                        ".*\\₰[0-9a-zA-Z]{11}\\₰.*|" +

                        ".*￥[0-9a-zA-Z]{10}￥.*|.*€[0-9a-zA-Z]{10}€.*|" +
                        ".*《[0-9a-zA-Z]{10}《.*|" +
                        "" + ".*\\$[0-9a-zA-Z]{10}\\$.*|" +
                        ".*\\¢[0-9a-zA-Z]{10}\\¢.*|" +
                        ".*\\₴[0-9a-zA-Z]{10}\\₴.*|" +
                        ".*¥[0-9a-zA-Z]{10}¥.*|" +
                        ".*\\₰[0-9a-zA-Z]{10}\\₰.*|" +

                        ".*\\₤[0-9a-zA-Z]{11}\\₤.*|" +
                        ".*\\₤[0-9a-zA-Z]{10}\\₤.*|" +
                        ".*\\₳[0-9a-zA-Z]{11}\\₳.*|" +
                        ".*\\₳[0-9a-zA-Z]{10}\\₳.*|" +
                        ".*\\([0-9a-zA-Z]{11}\\).*|" +
                        ".*jd.com.*|.*jd.hk.*|.*3.cn.*|" +
                        ".*kaola.com.*|.*163.lu.*|.*yangkeduo.com.*|" +
                        ".*ishangtong.com.*|.*pinduoduo.com.*|.*vip.com.*|.*trade.taobao.com.*";
                // find() together with the surrounding .* lets a match sit anywhere, so a code
                // inside a longer shared message still counts.
                if (!Pattern.compile(path).matcher(content.toString()).find()) {
                    return;
                }
            }
            // A matching clipboard with no stored user id means no one is logged in: tokens are
            // cleared, login starts on a fresh task and this screen closes.
            String id = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "user_id", "");
            if (TextUtils.isEmpty(id)) {
                SplashActivity.clearToken();
                startActivityClearTask(PwdQQLoginActivity.class);
                finish();
                return;
            }
            // The clipboard is read again and passed under the extra key clickboard; it is left
            // unchanged.
            Intent intent = new Intent(this, ChatNewAcitivity.class);
            intent.putExtra("clickboard", cm.getText());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the shared static dialog once this screen is no longer visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab answers to three ids (container, icon, label). Selecting a tab paints its label
        // color_ef4454 and switches its icon to the variant ending in 1, while the other three get
        // color_343434 and their plain icons. This method only changes how the bar looks.
        switch (v.getId()) {
            case R.id.ll_record:
            case R.id.img_record:
            case R.id.tv_record:
                mTvRecord.setTextColor(getResources().getColor(R.color.color_ef4454));
                mTvPlay.setTextColor(getResources().getColor(R.color.color_343434));
                mTvSet.setTextColor(getResources().getColor(R.color.color_343434));
                mTvTool.setTextColor(getResources().getColor(R.color.color_343434));
                mImgRecord.setImageResource(R.drawable.index1);
                mImgPlay.setImageResource(R.drawable.find);
                mImgTool.setImageResource(R.drawable.message);
                mImgSet.setImageResource(R.drawable.me);
                break;
            // Chat is not a selectable tab: it opens the chat screen with a slide and leaves the
            // bar as it was.
            case R.id.ll_chat:
            case R.id.img_chat:
                LogUtis.d("跳转聊天界面");
                startActivitySlide(ChatNewAcitivity.class);
                break;
            case R.id.ll_tool:
            case R.id.img_tool:
            case R.id.tv_tool:
                mTvRecord.setTextColor(getResources().getColor(R.color.color_343434));
                mTvPlay.setTextColor(getResources().getColor(R.color.color_343434));
                mTvSet.setTextColor(getResources().getColor(R.color.color_343434));
                mTvTool.setTextColor(getResources().getColor(R.color.color_ef4454));
                mImgRecord.setImageResource(R.drawable.index);
                mImgPlay.setImageResource(R.drawable.find);
                mImgTool.setImageResource(R.drawable.message1);
                mImgSet.setImageResource(R.drawable.me);
                break;
            case R.id.ll_set:
            case R.id.img_set:
            case R.id.tv_set:
                mTvRecord.setTextColor(getResources().getColor(R.color.color_343434));
                mTvPlay.setTextColor(getResources().getColor(R.color.color_343434));
                mTvSet.setTextColor(getResources().getColor(R.color.color_ef4454));
                mTvTool.setTextColor(getResources().getColor(R.color.color_343434));
                mImgRecord.setImageResource(R.drawable.index);
                mImgPlay.setImageResource(R.drawable.find);
                mImgTool.setImageResource(R.drawable.message);
                mImgSet.setImageResource(R.drawable.me1);
                break;
            case R.id.ll_play:
            case R.id.tv_play:
            case R.id.img_play:
                mTvRecord.setTextColor(getResources().getColor(R.color.color_343434));
                mTvPlay.setTextColor(getResources().getColor(R.color.color_ef4454));
                mTvSet.setTextColor(getResources().getColor(R.color.color_343434));
                mTvTool.setTextColor(getResources().getColor(R.color.color_343434));
                mImgRecord.setImageResource(R.drawable.index);
                mImgPlay.setImageResource(R.drawable.find1);
                mImgTool.setImageResource(R.drawable.message);
                mImgSet.setImageResource(R.drawable.me);
                break;
        }
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    @Override
    public void onError(String msg) {
        // Presenter errors are shown as a short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void toUpdateToken() {
        // Stored tokens default to empty strings and both are DES-encrypted before the refresh
        // request; the outcome arrives in onGetTokenInfoSuccess or onFailureGetToken.
        String longToken = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "long_token", "");
        String shortToken = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        mPresenter.getToken(DESUtil.encrypt(longToken), DESUtil.encrypt(shortToken));
    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo info) {
        // Stores the refreshed tokens through SplashActivity's static helper.
        SplashActivity.saveToken(info);
    }

    /**
     * token刷新失败，重新登录
     */
    @Override
    public void onFailureGetToken(String msg) {
        // Finishing after the fade to login removes this screen, so back does not return to it.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        SplashActivity.clearToken();
        startActivityFade(PwdQQLoginActivity.class);
        finish();
    }

    /**
     * Left empty: this screen ignores user info, and likewise the invite, wechat, rebate, task,
     * image, goods and post callbacks below.
     */
    @Override
    public void successGetUserInfo(UserInfo userInfo) {

    }

    @Override
    public void successGetUpdate(UpdateInfo info) {
        try {
            // An empty or null version means no prompt.
            if (!TextUtils.isEmpty(info.getVersion())) {
                String Version = info.getVersion();
                Logger.e("当前服务器版本:" + Version);
                // Versions are compared part by part as numbers: "2.10.0" and "3.0" are newer
                // than "2.3.1", so the dialog is shown. A part that is not a number throws
                // NumberFormatException, and then no dialog is shown.
                String tempVersion = "2.3.1";
                if (FragActivity.compareVersion(Version, tempVersion) > 0) {
                    // The dialog stays open while permission is missing. The first tap requests
                    // WRITE_EXTERNAL_STORAGE with START_STORAGE, and a tap after granting
                    // dismisses it and starts the download notification for info.getAddress().
                    PropDialog dialog = new PropDialog(this);
                    dialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Below API 23 storage permission is granted at install, so the
                            // download starts directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (PermissionUtils.checkPermissions(ChainApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    dialog.dismiss();
                                    SystemUpdate.showNotification(ChainApp.getInstance(), ChainApp.getInstance().getResources().getString(R.string.app_name), info.getAddress(), false);
                                } else {
                                    PermissionUtils.requestPermissions(MainActivity.this, START_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            } else {
                                dialog.dismiss();
                                SystemUpdate.showNotification(ChainApp.getInstance(), ChainApp.getInstance().getResources().getString(R.string.app_name), info.getAddress(), false);
                            }
                        }
                    });
                    dialog.setOnNegitiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling only closes the dialog; nothing is stored, so the same
                            // version prompts again on the next check.
                            dialog.cancel();
                        }
                    });

                    dialog.show();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新解析规则
     *
     * @param info
     */
    @Override
    public void successUpdatePattern(PatternInfo info) {
        // Saved as JSON through the application context, so onResume reads these rules on later
        // resumes and later launches.
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "pattern_str", new Gson().toJson(info));
    }

    @Override
    public void successInvite(String str) {

    }

    @Override
    public void successToBindWechat(WechatInfo wechatInfo) {

    }

    @Override
    public void failureToBindWechat(WechatInfo wechatInfo) {

    }

    @Override
    public void successGetInvite(InviteInfo inviteInfo) {

    }

    @Override
    public void failureGetInvite() {

    }

    @Override
    public void successGetInviteCode(String str) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void successGetBindWechat(WechatInfo wechatInfo) {

    }

    @Override
    public void failureGetBindWechat(WechatInfo wechatInfo) {

    }

    @Override
    public void successGetTask(TaskInfo wechatInfo) {

    }

    @Override
    public void successUploadImage(ImageInfo imageInfo) {
    }

    @Override
    public void successToGetGoodsAction(final GoodsActionInfo goodsActionInfo) {

    }

    @Override
    public void successPost() {

    }

    @Override
    public void failurePost() {

    }

    @Override
    public void onBackPressed() {
        // HandleBackUtil gives the screen's back handlers the press first; the exit check runs
        // only when none of them takes it.
        boolean flag = HandleBackUtil.handleBackPress(this);
        if (!flag) {
            // Example: with nowTime 10000, a press at 11500 is within 2000 ms and exits. A press
            // at 12500 instead shows the toast again and stores 12500.
            if ((System.currentTimeMillis() - nowTime) > 2000) {//大于两秒
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.tv_quit_tip),
                        Toast.LENGTH_SHORT).show();
                nowTime = System.currentTimeMillis();
            } else {//两秒内，退出
                super.onBackPressed();
            }
        }
    }

}
