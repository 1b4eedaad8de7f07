/*
 * Maps RxJava callbacks to upload callbacks: each item goes to onUploadSuccess, any error to
 * onUploadFail, and completion is ignored. onProgressChange turns byte counts into a whole
 * percentage.
 */
package com.taldevan.joybuy.base.net;

import io.reactivex.observers.DefaultObserver;

public abstract class FileUploadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T t) {
        onUploadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUploadFail(e);
    }

    @Override
    public void onComplete() {
    }
    public void onProgressChange(long byteWritten, long contentLength) {
        // Multiplying first keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25. A
        // contentLength of 0 throws ArithmeticException.
        onProgress((int) ((byteWritten * 100) / contentLength));
    }
    public abstract void onProgress(int progress);

    public abstract void onUploadSuccess(T t);

    public abstract void onUploadFail(Throwable e);
}
