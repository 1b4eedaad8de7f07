/*
 * Provides shared plumbing for screens: view binding and toolbar lookup on setContentView, request
 * tracking, a loading dialog, toasts, navigation helpers, status bar and toolbar-title styling,
 * WeChat and QQ sign-in, and a chat push receiver. Requests are held in three places: the
 * activity's CompositeDisposable, a list of Retrofit Calls, and RxManager under this screen's TAG.
 * onDestroy releases all three, along with the dialog, the receiver and the ButterKnife binding.
 * The toolbar-title helpers do nothing until setContentView has found a title view.
 */
package com.taldevan.joybuy.base.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.net.RxManager;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.dialog.loaddialog.kpProgressBar.KProgressHUD;
import com.taldevan.joybuy.receiver.IPushIntetface;
import com.taldevan.joybuy.utii.linkurl.LinkUrlUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import pub.devrel.easypermissions.EasyPermissions;
import retrofit2.Call;

/**
 * Base of every screen. onCreate runs initView, setListener and processLogic in that order;
 * setContentView binds the views, so bound views can be used inside initView. Requests started
 * here are disposed or cancelled in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The same object as this; set in onCreate before initView runs.
     */
    protected Activity mActivity;
    /**
     * Unique per instance: the RxManager key of this screen's requests.
     */
    public String TAG;
    protected Toolbar mToolbar;
    protected TextView mToolTitle;
    private Unbinder mUnbinder;
    /**
     * Final and disposed once in onDestroy; a disposed CompositeDisposable disposes anything added
     * later, so addSubscription after onDestroy never delivers.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final List<Call<?>> mCalls = new ArrayList<>();
    /**
     * Built lazily on the first show and reused afterwards; only its label changes between shows.
     */
    private KProgressHUD mLoadingDialog;
    /**
     * The latest listener passed to setmIPushChatInterface; the receiver reads this field on each
     * broadcast, so swapping the listener needs no new receiver.
     */
    private IPushChatInterface mIPushChatInterface;
    /**
     * Registered at most once, by the first setmIPushChatInterface call, and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mPushReceiver;

    /**
     * Result of a QQ sign-in: the platform's user data (uid, name, gender, iconurl).
     */
    public interface QQLoginSuccess {
        void onThirdLoginSuccess(Map<String, String> data);
    }

    /**
     * Called when a chat push arrives for this screen.
     */
    public interface IPushChatInterface {
        void pushChatCall(String wxId, String robotId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Built from the package, the simple class name and the creation time in milliseconds, so
        // separate instances of the same screen get distinct keys.
        TAG = getPackageName() + "." + getClass().getSimpleName() + System.currentTimeMillis();
        // mActivity and TAG are already set when the three hooks run.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A second setContentView releases the old binding before binding the new layout.
        if (mUnbinder != null) mUnbinder.unbind();
        mUnbinder = ButterKnife.bind(this);
        View toolbar = findViewById(R.id.toolbar);
        View title = findViewById(R.id.title);
        // Both views are optional. A layout with no Toolbar at R.id.toolbar or no TextView at
        // R.id.title leaves the field null, and the title setters then do nothing.
        mToolbar = toolbar instanceof Toolbar ? (Toolbar) toolbar : null;
        mToolTitle = title instanceof TextView ? (TextView) title : null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share SDK so that a QQ sign-in started by loginQQ can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to EasyPermissions, which reports them through the callbacks
        // this activity implements, if any.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases everything this screen started, in this order: dialog, push receiver, Rx
        // subscriptions, Retrofit calls, RxManager entries under TAG, and the view binding.
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
        if (mPushReceiver != null) unregisterReceiver(mPushReceiver);
        mCompositeDisposable.dispose();
        for (Call<?> call : mCalls) call.cancel();
        RxManager.getInstance().clear(TAG);
        if (mUnbinder != null) mUnbinder.unbind();
    }

    // ---------------- requests ----------------

    public ApiService apiService() {
        // Creates a new ApiService proxy on each call rather than caching one.
        return ApiClient.retrofit().create(ApiService.class);
    }

    /**
     * Subscribes on io, delivers on the main thread, disposed in onDestroy.
     */
    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Cancelled in onDestroy.
     */
    public void addCalls(Call<?> call) {
        mCalls.add(call);
    }

    /**
     * The form-urlencoded body k=v&k=v.
     */
    public RequestBody getRequestBody(Map<String, String> map) {
        return LinkUrlUtils.getRequestBody(map);
    }

    // ---------------- dialogs and messages ----------------

    /**
     * Shows the loading dialog with the text as its label, or dismisses it.
     */
    public void setDialogShowOrCancel(boolean show, String text) {
        if (!show) {
            if (mLoadingDialog != null) mLoadingDialog.dismiss();
            return;
        }
        if (mLoadingDialog == null) {
            View layout = getLayoutInflater().inflate(R.layout.loading, null);
            ImageView loading = layout.findViewById(R.id.iv_loading);
            Glide.with(this).load(R.drawable.loading).into(loading);
            // Not cancellable, so the back key cannot close it; only setDialogShowOrCancel(false,
            // ...) or onDestroy dismisses it.
            mLoadingDialog = KProgressHUD.create(this).setCustomView(layout).setCancellable(false)
                    .setWindowColor(getResources().getColor(R.color.loadBackground));
        }
        mLoadingDialog.setLabel(text);
        // Skipped while the activity is finishing, since a dialog window cannot be shown over a
        // finishing activity; the label is still updated.
        if (!isFinishing()) mLoadingDialog.show();
    }

    public void toast(String msg) {
        // Uses the application context, so the toast holds no reference to this activity and can
        // outlive it.
        Toast.makeText(ChainApp.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    public void tost(String msg) {
        toast(msg);
    }

    public View getViewById(int id) {
        return findViewById(id);
    }

    // ---------------- navigation ----------------

    public void startActivitySlide(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    public void startActivityFade(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Starts the screen as the only one in a new task (used for the forced re-login).
     */
    public void startActivityClearTask(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // CLEAR_TASK works only together with NEW_TASK; it finishes every activity in the task
        // before the new screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public boolean isSupportSwipeBack() {
        return true;
    }

    // ---------------- status bar and toolbar title ----------------

    /**
     * Transparent status bar with the layout drawn under it.
     */
    public void setStatusBarImmerse() {
        if (Build.VERSION.SDK_INT >= 21) {
            View decor = getWindow().getDecorView();
            // ORs the flags into the existing ones, so earlier settings such as a light status bar
            // are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Dark status bar icons.
     */
    public void setStatusTextDark() {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Dark status bar icons, on a white bar unless the layout is drawn under the bar.
     */
    public void setStatusTextColorBlack() {
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusTextDark();
            // When setStatusBarImmerse has set LAYOUT_FULLSCREEN, the bar stays transparent and
            // only the icons turn dark.
            if ((getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
                getWindow().setStatusBarColor(Color.WHITE);
            }
        }
    }

    /**
     * Status bar of the colour darkened by alpha (0 = the colour itself, 255 = black).
     */
    public void setStatusBarColor(int color, int alpha) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Each channel is scaled by 1 - alpha/255 and rounded. For example, colour (200, 100,
            // 50) with alpha 51 gives keep 0.8 and a bar of (160, 80, 40).
            float keep = 1 - alpha / 255f;
            // Translucent status must be cleared and system bar backgrounds enabled, or
            // setStatusBarColor has no visible effect.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep + 0.5),
                    (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5)));
        }
    }

    public void setStatusBarTitleVisable(boolean visible) {
        if (mToolTitle != null) mToolTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTitle(String title) {
        if (mToolTitle != null) mToolTitle.setText(title);
    }

    public void setStatusBarTitleColor(int color) {
        if (mToolTitle != null) mToolTitle.setTextColor(color);
    }

    /**
     * @param size in px
     */
    public void setStatusBarTitleSize(float size) {
        // Interpreted as pixels, so the size is not multiplied by density or font scale.
        if (mToolTitle != null) mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    // ---------------- helpers ----------------

    /**
     * True if any of the patterns is found in the text.
     */
    public boolean compile(List<String> regexes, String text) {
        // A null list or null text counts as no match.
        if (regexes == null || text == null) return false;
        for (String regex : regexes) {
            // find() searches anywhere in the text, unlike matches(). For example, the pattern
            // \d{6} is found in "code 123456 ok". Each regex is compiled again on every call, null
            // entries are skipped, and an invalid pattern throws PatternSyntaxException.
            if (regex != null && Pattern.compile(regex).matcher(text).find()) return true;
        }
        return false;
    }

    public boolean isAppOnForeground() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks for a process with this package name at foreground importance; a missing
        // ActivityManager or process list counts as background.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    // ---------------- sign-in ----------------

    /**
     * Asks WeChat for a login code; WXEntryActivity stores it and the login screen uses it on
     * resume.
     */
    public void loginWeChat() {
        ChainApp app = ChainApp.getInstance();
        // Without the WeChat app installed, only a toast is shown and no request is sent.
        if (!app.weChatApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }
        // Clears the previous code and sets the flag before sending, so any code read later
        // belongs to this request.
        app.setWxCode(null);
        app.isWXLogin = true;
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for a code that can be used to fetch the user's profile.
        req.scope = "snsapi_userinfo";
        app.weChatApi.sendReq(req);
    }

    public void loginQQ(QQLoginSuccess callback) {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The callback must not be null; it is called only on success, with the platform's
                // user map.
                callback.onThirdLoginSuccess(data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Errors and cancellations end with a toast only; the callback is not called.
                Toast.makeText(BaseActivity.this, "授权失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(BaseActivity.this, "授权取消！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The signed-in user's id; no push service is attached, so it is only logged.
     */
    public void bindAccount(String userId) {
        // A null or empty id logs nothing.
        if (!TextUtils.isEmpty(userId)) Log.i(TAG, "bindAccount " + userId);
    }

    // ---------------- chat push hook ----------------

    /**
     * Listens for the chat push broadcast (IPushIntetface.ACTION) until this screen is destroyed.
     */
    public void setmIPushChatInterface(IPushChatInterface pushChatInterface) {
        mIPushChatInterface = pushChatInterface;
        // Later calls only swap the listener, so the receiver is registered once per screen and
        // the unregister in onDestroy matches it.
        if (mPushReceiver != null) return;
        mPushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mIPushChatInterface != null) {
                    // An extra missing from the broadcast arrives as null and is passed through
                    // unchanged.
                    mIPushChatInterface.pushChatCall(intent.getStringExtra(IPushIntetface.PUSH_WXID_KEY),
                            intent.getStringExtra(IPushIntetface.PUSH_ROBOTID_KEY));
                }
            }
        };
        registerReceiver(mPushReceiver, new IntentFilter(IPushIntetface.ACTION));
    }
}
