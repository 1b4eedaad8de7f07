/*
 * Base observer for network calls. It registers its subscription with RxManager under the caller's
 * key and can show a loading dialog from construction until the first item or an error. It reports
 * success through onSuccess, with the request id, and every failure through a string-coded
 * onError, both implemented by subclasses.
 */
package com.taldevan.joybuy.base.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.net.exception.ApiException;
import com.taldevan.joybuy.dialog.loaddialog.kpProgressBar.KProgressHUD;
import com.taldevan.joybuy.utii.GlideImageLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RxObserver<T> implements Observer<T> {

    private Context mContext;
    private RxManager mRxManager;
    private String mKey;
    private int mWhichRequest;
    private KProgressHUD loadingDialog;
    private boolean mIsShowDialog;

    /**
     * Uses request id 0 and no dialog.
     */
    public RxObserver(Context context, String key) {
        this(context, key, 0, false);
    }

    public RxObserver(Context context, String key, int whichRequest, boolean isShowDialog) {
        this.mContext = context;
        this.mKey = key;
        this.mWhichRequest = whichRequest;
        this.mIsShowDialog = isShowDialog;
        mRxManager = RxManager.getInstance();
        // The dialog appears at construction, before any subscription exists.
        showLoading("", isShowDialog);
    }


    public RxObserver(Context context, String key, boolean isShowDialog) {
        this(context, key, 0, isShowDialog);
    }

    public void showLoading(String content, boolean showLod) {
        // A null context skips all dialog work. When a dialog is requested, the context must be an
        // Activity, because it is cast to inflate the layout.
        if (mContext == null) return;
        if (showLod) {
            // The dialog is built at most once per observer, reused on later shows, and cannot be
            // cancelled by the user.
            if (loadingDialog == null) {
                View v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.loading, null);//加载自定义的布局文件
                ImageView imageView = (ImageView) v.findViewById(R.id.iv_loading);
                GlideImageLoader.displayImage((Activity) mContext, R.drawable.loading, imageView);
                // Glide then loads the same drawable into the same view, decoded as a GIF.
                Glide.with(mContext).asGif().load(R.drawable.loading).into(imageView);
                loadingDialog = KProgressHUD.create(mContext).setCustomView(v).setCancellable(false).setWindowColor(mContext.getResources().getColor(R.color.loadBackground));
            }
            loadingDialog.show();
        } else if (mIsShowDialog && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registering under mKey lets RxManager.clear(mKey), such as BaseFragment.onDestroyView's
        // call, dispose this request.
        mRxManager.add(mKey, d); //把当前的订阅加入到订阅队列
    }

    @Override
    public void onNext(T response) {
        // onSuccess runs before the dialog is hidden. With several items, the dialog is dismissed
        // after the first and stays hidden.
        onSuccess(mWhichRequest, response);
        showLoading("", false);
    }

    @Override
    public void onError(Throwable e) {
        // All these socket-level failures become HttpCode.NETWORK_DISCONNECT, "999".
        // ConnectException and BindException already extend SocketException.
        if (e instanceof EOFException ||
                e instanceof ConnectException ||
                e instanceof SocketException ||
                e instanceof BindException ||
                e instanceof SocketTimeoutException ||
                e instanceof UnknownHostException) {
            onError(HttpCode.NETWORK_DISCONNECT, "网络异常");
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            onError(apiException.code, apiException.message);
        } else if (e instanceof JsonSyntaxException) {
            Log.w("json解析错误", e.getMessage());
            onError(HttpCode.JSON_PARSE_FAILED, e.getMessage());
        } else {
            Log.e("未知错误", e.getMessage(), e);
            onError("未知错误", e.getMessage());
        }
        // Every error path hides the dialog; onComplete never touches it.
        showLoading("", false);
    }

    @Override
    public void onComplete() {
    }

    /**
     * 返回成功
     *
     * @param whichRequest 哪个接口在请求
     * @param data         返回的数据
     */
    public abstract void onSuccess(final int whichRequest, T data);

    /**
     * @param code 错误码
     * @param msg  错误信息
     */
    public abstract void onError(String code, String msg);
}
