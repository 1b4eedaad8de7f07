/*
 * Turns an RxJava stream's results and failures into callbacks that subclasses implement. Each
 * item goes to onSuccess. A failure that is already a BaseException goes to the view's onErrorCode
 * with its code and message when a view is set. Other failures are mapped to a Chinese message and
 * a code from 1001 to 1005, and only that message reaches the subclass's onError(String).
 */
package com.taldevan.joybuy.base;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Description: 订阅者
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    /**
     * May be null; then even BaseException failures go to onError(String).
     */
    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        // Every emitted item is passed on unchanged.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        BaseException exception;
        if (e != null) {
            if (e instanceof BaseException) {
                exception = (BaseException) e;
                // The view receives the server-side code and message wrapped in a BaseModel
                // instead of the plain-string callback.
                if (this.view != null) {
                    this.view.onErrorCode(new BaseModel<>(exception.getErrorCode(), exception.getErrorMsg()));
                } else {
                    // This calls the abstract String overload, not onError(Throwable), so it does
                    // not recurse.
                    onError(exception.getErrorMsg());
                }
                // Returning here keeps the BaseException from also reaching the final
                // onError(String) call.
                return;
            } else if (e instanceof HttpException) {
                exception = new BaseException("网络问题", e,
                        1002);
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                exception = new BaseException("连接错误", e,
                        1003);
            } else if (e instanceof InterruptedIOException) {
                // InterruptedIOException also covers socket timeouts, since SocketTimeoutException
                // extends it.
                exception = new BaseException("连接超时", e,
                        1004);
            } else if (e instanceof JsonParseException || e instanceof JSONException
                    || e instanceof ParseException) {
                exception = new BaseException("解析数据失败", e,
                        1001);
            } else {
                exception = new BaseException("未知错误", e,
                        1005);
            }
        } else {
            // A null throwable is treated as an unknown error, code 1005.
            exception = new BaseException("未知错误", e,
                    1005);
        }
        // The numeric code is dropped here; only the message is passed on.
        onError(exception.getErrorMsg());
    }

    /**
     * 请求成功
     * @param t
     */
    public abstract void onSuccess(T t);

    /**
     * 请求失败，异常统一处理
     * @param errorMsg
     */
    public abstract void onError(String errorMsg);

}
