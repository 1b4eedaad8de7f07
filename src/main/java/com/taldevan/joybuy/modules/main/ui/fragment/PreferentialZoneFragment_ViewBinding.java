/*
 * Binds PreferentialZoneFragment's three views: the constructor looks each one up by id in the
 * inflated layout and writes it into the fragment's field, and unbind clears those fields again.
 * findRequiredViewAsType throws an exception naming the field if a view is missing or of the wrong
 * type.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 优选专区Fragment的视图绑定
 */

public class PreferentialZoneFragment_ViewBinding implements Unbinder {
    private PreferentialZoneFragment target;

    @UiThread
    public PreferentialZoneFragment_ViewBinding(PreferentialZoneFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.classheader, "field 'mClassicsHeader'", ClassicsHeader.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreferentialZoneFragment target = this.target;
        // A second unbind call throws, since the target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.mClassicsHeader = null;
        target.mRecyclerView = null;
    }
}
