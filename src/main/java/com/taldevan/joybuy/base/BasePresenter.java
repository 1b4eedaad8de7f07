/*
 * Gives presenters a view reference and an ApiService built from the shared Retrofit. A
 * CompositeDisposable is created on demand and collects every subscription started through
 * addSubscription. detachView clears the view and disposes and drops the container, so a later
 * addSubscription makes a fresh one and the presenter can be reused after attachView.
 */
package com.taldevan.joybuy.base;

import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.utii.linkurl.LinkUrlUtils;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * Holds the view and the API, and keeps every request it starts until detachView disposes them.
 */
public abstract class BasePresenter<V> {
    protected V mView;
    protected ApiService apiService;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(V view) {
        this.mView = view;
        // A new ApiService proxy is created for each presenter.
        this.apiService = ApiClient.retrofit().create(ApiService.class);
    }

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * Subscribes on io and delivers on the main thread.
     */
    protected <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        // Made on first use, and again after detachView has disposed and nulled it; adding to a
        // disposed container would dispose the new request at once.
        if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * The form-urlencoded body k=v&k=v.
     */
    protected RequestBody getRequestBody(Map<String, String> map) {
        return LinkUrlUtils.getRequestBody(map);
    }
}
