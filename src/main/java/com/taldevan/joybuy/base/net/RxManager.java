/*
 * Keeps one process-wide registry that maps a tag to a CompositeDisposable, so all subscriptions
 * under that tag can be disposed in one call. RxObserver adds each subscription under its key in
 * onSubscribe, and BaseFragment clears its TAG in onDestroyView.
 */
package com.taldevan.joybuy.base.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/*
 * 管理rxjava 解决内存泄漏
 */
public class RxManager {

    private volatile static RxManager mRxManager = null;
    private Map<String, CompositeDisposable> mDisposableMap = new HashMap<>();
    private WeakReference<Map<String, CompositeDisposable>> mWeakReference = new WeakReference<>(mDisposableMap);

    private RxManager() {
        // Field initializers run before this body, so get() returns the same map mDisposableMap
        // already refers to.
        mDisposableMap = mWeakReference.get();
    }

    /**
     * 单例模式
     *
     * @return 管理rxjava 实例
     */
    public static RxManager getInstance() {
        // The volatile field makes the instance built inside the lock visible to threads that skip
        // the lock.
        if (mRxManager == null) {
            synchronized (RxManager.class) {
                if (null == mRxManager) {
                    mRxManager = new RxManager();
                }
            }
        }
        return mRxManager;
    }

    /**
     * 添加订阅
     *
     * @param tag        表示按页面统一管理
     * @param disposable 可处理的事件
     */
    public void add(String tag, Disposable disposable) {
        // A known tag adds to its existing composite; a new tag gets a fresh composite holding
        // this disposable.
        if (mDisposableMap.keySet().contains(tag)) {
            mDisposableMap.get(tag).add(disposable);
        } else {
            CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(disposable);
            mDisposableMap.put(tag, disposables);
        }
    }

    /**
     * @param tag 表示按页面统一管理
     */
    public void clear(String tag) {
        if (mDisposableMap.keySet().contains(tag)) {
            //此处保证复杂页面能统一管理
            mDisposableMap.get(tag).clear();
            // After clear disposes the held disposables, the entry is removed, so a later add with
            // this tag builds a new composite. An unknown tag is ignored.
            mDisposableMap.remove(tag);
        }
    }

    /**
     * 停止全部管理
     */
    public void clearAll() {
        for (String key : mDisposableMap.keySet()) {
            // Each composite is disposed before the map is emptied.
            mDisposableMap.get(key).clear();
        }
        mDisposableMap.clear();
    }
}
