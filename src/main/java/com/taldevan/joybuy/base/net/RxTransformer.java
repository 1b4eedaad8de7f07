/*
 * Unwraps server envelopes. handle_result turns each BaseHttpBean into its transformed Optional
 * payload when the code is "200", and into an ApiException error otherwise. RxObserver.onError
 * then reports that error with the server's code and message.
 */
package com.taldevan.joybuy.base.net;

import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.base.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;

public class RxTransformer {

    public static <T> ObservableTransformer<BaseHttpBean<T>, Optional<T>> handle_result() {

        return (Observable<BaseHttpBean<T>> upstream) -> upstream
                .flatMap((BaseHttpBean<T> result) -> {
                    // Prefixing "" turns the code into a string whatever its type. For example,
                    // 200 matches GoOn, while 401 becomes ApiException("401", msg).
                    if (HttpCode.GoOn.equals("" + result.getCode())) {
                        return createHttpData(result.transform());
                    } else {
                        return Observable.error(new ApiException("" + result.getCode(), result.getMsg()));
                    }
                });
    }


    /**
     * Emits the given value once and then completes; an exception thrown while emitting goes to
     * onError.
     */
    public static <T> Observable<Optional<T>> createHttpData(Optional<T> data) {
        return Observable.create(new ObservableOnSubscribe<Optional<T>>() {
            @Override
            public void subscribe(ObservableEmitter<Optional<T>> emitter) {
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }
}
