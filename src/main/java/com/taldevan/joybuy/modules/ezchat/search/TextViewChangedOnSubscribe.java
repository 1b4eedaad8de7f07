/*
 * Bridges a TextView into an RxJava Observable. addTextViewWatcher stores the view, and each
 * subscription then attaches its own TextWatcher that pushes the full text after every edit. The
 * watcher is removed again when that subscriber unsubscribes.
 */
package com.taldevan.joybuy.modules.ezchat.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Emits a TextView's text after each change, while subscribed.
 */
public class TextViewChangedOnSubscribe implements Observable.OnSubscribe<String> {

    private TextView mTextView;

    /**
     * Must be called before subscribing, because call reads mTextView directly.
     */
    public void addTextViewWatcher(TextView textView) {
        mTextView = textView;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!subscriber.isUnsubscribed()) subscriber.onNext(s.toString());
            }
        };
        mTextView.addTextChangedListener(watcher);
        // Without this removal the view would keep its reference to the watcher, and through it to
        // the subscriber, after unsubscription.
        subscriber.add(Subscriptions.create(() -> mTextView.removeTextChangedListener(watcher)));
    }
}
