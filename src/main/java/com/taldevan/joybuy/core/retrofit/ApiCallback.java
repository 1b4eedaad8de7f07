/*
 * Adapts an RxJava observer to three callbacks: each item goes to onSuccess, and an error or a
 * completion ends with onFinish.
 */
package com.taldevan.joybuy.core.retrofit;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * Request callback without a loading dialog; errors are mapped as in ApiCallbackWithProgress.
 */
public abstract class ApiCallback<M> extends DisposableObserver<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M m) {
        onSuccess(m);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // HTTP 502 or 404, and 504, each get a fixed user message. Any other code, such as
            // 500, and any non-HTTP error pass on the exception's own message, which may be null.
            if (code == 502 || code == 404) {
                onFailure("服务器异常，请稍后再试");
            } else if (code == 504) {
                onFailure("网络不给力");
            } else {
                onFailure(e.getMessage());
            }
        } else {
            onFailure(e.getMessage());
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
