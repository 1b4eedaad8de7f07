/*
 * Base RxJava observer for API calls that shows a blocking loading overlay while a request runs
 * and turns the stream's events into onSuccess, onFailure and onFinish callbacks. Constructors
 * given an Activity show the overlay at once unless showDialog is false. onNext hides it before
 * onSuccess; onError maps HTTP status codes to a message, calls onFailure, hides the overlay and
 * then calls onFinish; onComplete only calls onFinish. With the no-argument constructor the
 * context stays null, so no overlay is ever shown.
 */
package com.taldevan.joybuy.core.retrofit;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.dialog.loaddialog.kpProgressBar.KProgressHUD;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.LogUtis;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * 请求基类
 */
public abstract class ApiCallbackWithProgress<M> extends DisposableObserver<M> {

    private KProgressHUD loadingDialog;
    private Activity context;

    /**
     * When false, hiding is skipped as well, so showLoading(false) only dismisses an overlay that
     * was opened with showDialog true.
     */
    boolean showDialog = true;

    public ApiCallbackWithProgress() {

    }

    public ApiCallbackWithProgress(Activity context) {
        this.context = context;
        showLoading(true);
    }

    public ApiCallbackWithProgress(Activity context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
        if (this.showDialog) {
            showLoading(true);
        }
    }


    /**
     * 显示dialog
     *
     * @param state 展示或者隐藏dialog
     */
    public void showLoading(String text, boolean state) {
        if (context != null) {
            if (state) {
                // The overlay is built lazily on the first show and reused by later show calls on
                // the same callback.
                if (loadingDialog == null) {
                    View layout = context.getLayoutInflater().inflate(R.layout.loading, null);
                    ImageView pro_ok = (ImageView) layout.findViewById(R.id.iv_loading);//转的圈
                    GlideImageLoader.displayImage(context,R.drawable.loading,pro_ok);
                    Glide.with(context).asGif().load(R.drawable.loading).into(pro_ok);


                    loadingDialog = KProgressHUD.create(context)
                            .setCustomView(layout)
                            .setCancellable(false)
                            .setWindowColor(context.getResources().getColor(R.color.loadBackground));

                }
                loadingDialog.show();

            } else {
                if (showDialog) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

            }
        }
    }

    public abstract void onFinish();

    public abstract void onFailure(String msg);

    public abstract void onSuccess(M model);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if(e instanceof HttpException){
            HttpException h = (HttpException) e;
            int code = h.code();
            String  msg = h.getMessage();
            LogUtis.d("code="+code);
            String error ="";

            // 502 and 404 map to a server-error message and 504 to a weak-network message; any
            // other code, e.g. 500, passes the HttpException's own message through.
            if(code ==502||code == 404)
                error="服务器异常，请稍后再试";
            else if(code ==504){
                error="网络不给力";
            }else{
                error=msg;
            }
            onFailure(error);

        }else{
            onFailure(e.getMessage());

        }
        // Hidden after onFailure, and onFinish is called here because an error ends the stream
        // without onComplete.
        showLoading(false);
        onFinish();
    }


    private void showLoading(boolean b) {
        showLoading("", b);
    }

    @Override
    public void onNext(M m) {
        showLoading(false);
        onSuccess(m);
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
