// Stand-in for PictureSelector's rxbus2 (com.luck.picture.lib): an RxJava 2 event bus delivering each posted object to the registered @Subscribe methods taking exactly its class.
package com.luck.picture.lib.rxbus2;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscribers = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(final Object subscriber) {
        if (isRegistered(subscriber)) return;
        CompositeDisposable disposables = new CompositeDisposable();
        for (final Method method : subscriber.getClass().getMethods()) {
            if (method.getAnnotation(Subscribe.class) == null || method.getParameterTypes().length != 1) continue;
            final Class<?> type = method.getParameterTypes()[0];
            disposables.add(bus.filter(event -> event.getClass() == type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> deliver(method, subscriber, event)));
        }
        subscribers.put(subscriber, disposables);
    }

    public synchronized void unregister(Object subscriber) {
        CompositeDisposable disposables = subscribers.remove(subscriber);
        if (disposables != null) disposables.dispose();
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    private static void deliver(Method method, Object subscriber, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // a failing subscriber must not end the bus for the others
            Log.e("RxBus", "subscriber " + method + " failed", e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }
}
