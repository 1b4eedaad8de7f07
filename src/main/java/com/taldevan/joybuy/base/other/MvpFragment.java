/*
 * Base fragment built on BaseWebFragment. It creates its presenter in onCreate after the parent's
 * onCreate, and detaches it after the parent's onDestroy, skipping a null presenter.
 */
package com.taldevan.joybuy.base.other;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.fragment.BaseWebFragment;

/**
 * mvp 的fragment 此fragment 继承自 BaseWebFragment
 * @param <T>
 */
public abstract class MvpFragment<T extends BasePresenter> extends BaseWebFragment {
    protected T mPresenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    /**
     * Subclasses return the presenter to keep in mPresenter, or null.
     */
    protected abstract T createPresenter();
}
