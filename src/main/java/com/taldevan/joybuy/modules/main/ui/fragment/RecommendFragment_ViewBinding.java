/*
 * Binds the six @BindView fields of RecommendFragment from a root view and clears them again. The
 * constructor looks up each id in source and casts it, failing on a missing view with a message
 * that names the field. unbind nulls the fields and the target, so after it the fragment sees null
 * views.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.CircleImageView;
import com.taldevan.joybuy.weight.LoadingTip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.viewTag = Utils.findRequiredView(source, R.id.view_tag, "field 'viewTag'");
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tip'", LoadingTip.class);
        target.goTop = Utils.findRequiredViewAsType(source, R.id.iv_go_top, "field 'goTop'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        RecommendFragment target = this.target;
        // A cleared target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.smartRefreshLayout = null;
        target.viewTag = null;
        target.appBarLayout = null;
        target.rvRecommend = null;
        target.tip = null;
        target.goTop = null;
    }
}
