/*
 * Base fragment built on BaseFragment. It creates its presenter after the parent's onCreate, and
 * detaches it after the parent's onDestroy unless the presenter is null.
 */
package com.taldevan.joybuy.base.other;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.fragment.BaseFragment;

public abstract class MvpFragment2<T extends BasePresenter> extends BaseFragment {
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
