/*
 * Base activity that creates its presenter before the parent's onCreate and detaches it after the
 * parent's onDestroy. On resume it may read the clipboard. The read happens only when two global
 * flags are set and the screen is neither the login nor the splash activity. Text that differs
 * from the stored "key_copy" value, is not blank and does not start with "xlapp" is offered in a
 * dialog shown one second later. Confirming opens the chat screen with that text. The dialog sits
 * in a static field shared by every instance, and any way of closing it resets the clipboard to an
 * empty plain-text clip so the same text is not offered twice.
 */
package com.taldevan.joybuy.base.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.base.config.GlobleConstant;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.dialog.UpdateDialog;
import com.taldevan.joybuy.modules.ezchat.ui.ChatNewAcitivity;
import com.taldevan.joybuy.modules.main.bean.PatternInfo;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SplashActivity;
import com.taldevan.joybuy.utii.SpUtils;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * T is the presenter type produced by createPresenter and kept in mPresenter for subclasses.
 */
public abstract class MvpActivity<T extends BasePresenter> extends BaseActivity {


    /**
     * dialog 展示变量
     */
    public static UpdateDialog updateDialog;
    /*
     * 剪切板管理工具类
     * */
    private ClipboardManager cm;
    /**
     * Assigned before super.onCreate runs, so it is already set during the parent's creation; it
     * may be null if createPresenter returns null, which onDestroy allows.
     */
    protected T mPresenter;
    /**
     * Bound to the looper of the thread that constructs the activity; it only delays showing the
     * dialog, and onDestroy drops anything still pending.
     */
    private final Handler mDialogHandler = new Handler();
    /**
     * The dialog this instance put into the static updateDialog, so onDestroy can tell whether the
     * shared dialog is still its own.
     */
    private UpdateDialog mOwnDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must precede super.onCreate so the presenter exists while the parent sets up.
        mPresenter = createPresenter();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags must be true, and ACTIVITY_IS_FORCE is reset right after, so later resumes
        // skip the check until something sets the flag again.
        if (!(mActivity instanceof PwdQQLoginActivity) && !(mActivity instanceof SplashActivity) && GlobleConstant.APP_IS_FORCE && GlobleConstant.ACTIVITY_IS_FORCE) {
            checkClipboard2();
            // 状态还原
            GlobleConstant.ACTIVITY_IS_FORCE = false;
        }


    }


    /**
     * 检查剪切板内容开启剪切板智能搜索弹窗逻辑
     */
    private void checkClipboard() {
        // Looks up its own manager rather than using the cached cm field.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            //用ClipData对象获取text
            CharSequence textOfClip = cm.getText();
            // Empty text or text starting with "xlapp" goes to the else branch, which clears the
            // clipboard.
            if (!TextUtils.isEmpty(textOfClip) && !textOfClip.toString().startsWith("xlapp")) {
                String patternJson = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "pattern_str", "");
                // Gson returns null for the empty default, so with no stored patterns the fixed
                // regex below is used instead.
                PatternInfo patternInfo = new Gson().fromJson(patternJson, PatternInfo.class);
                if (patternInfo != null) {
                    // A stored object without data makes getData() throw; the outer catch then
                    // only logs it.
                    List<String> jdLink = patternInfo.getData().getJdLink();
                    List<String> tbLink = patternInfo.getData().getTbLink();
                    List<String> klLink = patternInfo.getData().getKlLink();
                    List<String> pddLink = patternInfo.getData().getPddLink();
                    List<String> vipLink = patternInfo.getData().getVipLink();
                    //tb黑产支持的外域名链接
                    List<String> tbBlackLink = patternInfo.getData().getTbBlackLink();
                    // Each stored list is checked against the clip by compile; one hit among the
                    // six lists is enough to continue, otherwise the method returns.
                    boolean jdMath = compile(jdLink, textOfClip.toString());
                    boolean tbMath = compile(tbLink, textOfClip.toString());
                    boolean klMath = compile(klLink, textOfClip.toString());
                    boolean pddMath = compile(pddLink, textOfClip.toString());
                    boolean vipMath = compile(vipLink, textOfClip.toString());
                    boolean tbBlackMath = compile(tbBlackLink, textOfClip.toString());
                    if (jdMath || tbMath || klMath || pddMath || vipMath || tbBlackMath) {
                        // 匹配成功，继续处理

                    } else
                        return;
                } else {//兜底之前硬写的正则的链接
                    // Fallback pattern with alternatives for shop domains and for 10- or
                    // 11-character alphanumeric tokens wrapped in a pair of symbols; for example
                    // "¥AbC123xyz9¥" has 10 characters between the marks and matches.
                    Pattern pt = Pattern.compile(".*zmnxbc.com.*|" +
                            ".*taobao.com.*|" +
                            ".*taobao.hk.*|" +
                            ".*tmall.hk.*|" +
                            ".*tmall.com.*|" +
                            ".*tb.cn.*|" +
                            ".*yukhj.com.*|" +
                            ".*yao.95095.com.*|" +
                            //分隔
                            ".*￥[0-9a-zA-Z]{11}￥.*|" +
                            ".*€[0-9a-zA-Z]{11}€.*|" +
                            ".*《[0-9a-zA-Z]{11}《.*|" +
                            ".*\\$[0-9a-zA-Z]{11}\\$.*|" +
                            ".*\\¢[0-9a-zA-Z]{11}\\¢.*|" +
                            ".*\\₴[0-9a-zA-Z]{11}\\₴.*|" +
                            ".*¥[0-9a-zA-Z]{11}¥.*|" +
                            ".*\\₰[0-9a-zA-Z]{11}\\₰.*|" +
                            //分隔
                            ".*￥[0-9a-zA-Z]{10}￥.*|" +
                            ".*€[0-9a-zA-Z]{10}€.*|" +
                            ".*《[0-9a-zA-Z]{10}《.*|" +
                            ".*\\$[0-9a-zA-Z]{10}\\$.*|" +
                            ".*\\¢[0-9a-zA-Z]{10}\\¢.*|" +
                            ".*\\₴[0-9a-zA-Z]{10}\\₴.*|" +
                            ".*¥[0-9a-zA-Z]{10}¥.*|" +
                            ".*\\₰[0-9a-zA-Z]{10}\\₰.*|" +
                            //分隔
                            ".*\\₤[0-9a-zA-Z]{11}\\₤.*|" +
                            ".*\\₤[0-9a-zA-Z]{10}\\₤.*|" +
                            ".*\\₳[0-9a-zA-Z]{11}\\₳.*|" +
                            ".*\\₳[0-9a-zA-Z]{10}\\₳.*|" +
                            //分隔
                            ".*\\([0-9a-zA-Z]{11}\\).*|" +
                            ".*jd.com.*|" +
                            ".*jd.hk.*|" +
                            ".*3.cn.*" +
                            ".*kaola.com.*|" +
                            ".*163.lu.*|" +
                            ".*yangkeduo.com.*|" +
                            ".*ishangtong.com.*|" +
                            ".*pinduoduo.com.*|" +
                            ".*vip.com.*|" +
                            ".*trade.taobao.com.*");
                    //检索结果
                    Matcher matcher = pt.matcher(textOfClip.toString());

                    // find() succeeds if any alternative matches anywhere in the clip text.
                    boolean result = matcher.find();
                    if (result) {
                        // 匹配成功，继续处理
                    } else {
                        return;
                    }

                }
                //判断登录状态 是否 有userid ，无userid 则跳转pwdActivity 做处理
                String userId = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "user_id", "");
                // Without a stored user id the token is cleared and the app restarts at the login
                // screen with the task cleared, unless this already is that screen.
                if (TextUtils.isEmpty(userId)) {
                    SplashActivity.clearToken();
                    //已在登录页时不再跳转
                    if (this instanceof PwdQQLoginActivity)
                        return;
                    startActivityClearTask(PwdQQLoginActivity.class);
                    finish();
                    return;
                }


                // The matched clip text is passed to the chat screen under the "clickboard" extra.
                Intent intent1 = new Intent(this, ChatNewAcitivity.class);
                intent1.putExtra("clickboard", cm.getText());
                startActivity(intent1);
                this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            } else {
                //清空剪切板
                if (cm.getPrimaryClip() != null)
                    cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setText(null);
            }

        } catch (Exception e) {
            // Any failure ends the check and is only printed.
            e.printStackTrace();
        }
    }


    /**
     * 检查剪切板内容开启剪切板智能搜索弹窗逻辑
     */
    private void checkClipboard2() {
        // A missing primary clip makes requireNonNull throw below; the catch turns that into a
        // silent skip.
        try {
            // Text equal to this stored value is never offered again.
            String key_copy = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "key_copy", "");
            /*
             * 先缓存 剪切板管理器变量 再做剪切板内容获取
             * */
            if (cm == null) {
                // Cached here because the dialog callbacks clear the clipboard through this field.
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            }
            /*
             * 剪切板内容 与 缓存的 key 做比较
             * */

            CharSequence paste = Objects.requireNonNull(cm.getPrimaryClip()).getItemAt(0).
                    coerceToText((Context) getApplicationContext());


            // Equal text stops the check, and the clipboard is left as it is.
            if (!TextUtils.isEmpty(key_copy) && !TextUtils.isEmpty(paste)) {
                if ((key_copy.equals(paste.toString()))) {
                    return;
                }
            }

            // Text starting with "xlapp" or an empty clip falls to the else branch and is
            // overwritten with an empty clip.
            if (!TextUtils.isEmpty(paste) && !paste.toString().startsWith("xlapp")) {

                /*
                 *   内容仅为空格时清空剪切板
                 *
                 * */
                if (TextUtils.isEmpty(paste.toString().replaceAll(" ", ""))) {
                    // Only spaces are stripped, so "   " is cleared here, while text containing a
                    // tab or newline still reaches the dialog.
                    cm.setPrimaryClip(ClipData.newPlainText((CharSequence) null, ""));
                    return;
                }
                //  提示使用者是否需要跳转 然后 会传参到 搜索页面 直接将复制内容显示处理
                successGetRebateInfo(paste.toString());

            } else {
                //清空剪切板
                if (cm.getPrimaryClip() != null)
                    cm.setPrimaryClip(ClipData.newPlainText((CharSequence) null, ""));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗提示剪切板内容，关闭弹窗后清空剪切板文字
     */
    public void successGetRebateInfo(final String content) {
        try {

            // Any dialog already showing, even one from another activity, is dismissed before the
            // shared field is replaced.
            if (null != updateDialog) {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }

            // Builds a dialog that shows the clipboard text, with search and cancel buttons.
            updateDialog = new UpdateDialog(mActivity, "猜你想找", content, "立即搜索", "取消", new UpdateDialog.OnInputMileageChanged() {
                @Override
                public void onConfirm() {

                    Intent intent1 = new Intent(mActivity, ChatNewAcitivity.class);
                    intent1.putExtra("clickboard", content);

                    // When the chat screen is itself current, the single-top flag lets Android
                    // hand the intent to the top instance via onNewIntent, and setIntent makes
                    // getIntent() return the new text.
                    if (mActivity instanceof ChatNewAcitivity) {
                        //设置 launchMode 为 singleTop
                        intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mActivity.setIntent(intent1);
                    }
                    startActivity(intent1);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    // Clearing after the jump means the next resume sees an empty clip and does
                    // not prompt again.
                    if (cm.getPrimaryClip() != null)
                        cm.setPrimaryClip(ClipData.newPlainText((CharSequence) null, ""));

                }

                @Override
                public void onCancel() {
                    // Cancelling also clears the clip so the same text is not offered again.
                    if (cm.getPrimaryClip() != null)
                        cm.setPrimaryClip(ClipData.newPlainText((CharSequence) null, ""));
                }
            });

            // Recorded so onDestroy only tears down the shared dialog while it is still this
            // instance's.
            mOwnDialog = updateDialog;
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Clears the clip on both the down and the up event of the back key.
                    if (event != null) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (cm.getPrimaryClip() != null)
                                cm.setPrimaryClip(ClipData.newPlainText((CharSequence) null, ""));
                        }
                    }
                    // Returning false leaves back handling to the dialog itself, so it still
                    // closes.
                    return false;
                }
            });

            // After one second it shows whatever updateDialog then refers to; show() failures are
            // caught and printed.
            mDialogHandler.postDelayed(() -> {
                try {
                    updateDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a delayed show from running after the activity is gone.
        mDialogHandler.removeCallbacksAndMessages(null);
        // If another activity has since replaced the shared dialog, that dialog is left alone and
        // only this instance's reference is dropped.
        if (mOwnDialog != null && updateDialog == mOwnDialog) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
        mOwnDialog = null;
        super.onDestroy();
        // Detaches the presenter after the parent's teardown; a null presenter is skipped.
        if (mPresenter != null)
            mPresenter.detachView();
    }

    /**
     * Called once from onCreate before the parent's onCreate; a null result is allowed.
     */
    protected abstract T createPresenter();
}
