/*
 * Looks up the activity's views by id under a root view and assigns them to the activity's fields.
 * Four of them also get click listeners, and every one of those listeners forwards to the
 * activity's single onViewClicked(View), which tells the views apart by id. Those four clickable
 * views are kept in private fields so that unbind can detach their listeners. unbind reverses the
 * whole binding once: it nulls every assigned activity field and every listener.
 */
package com.taldevan.joybuy.modules.main.business.pay.coupons;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class CouponsActivity_ViewBinding implements Unbinder {
    private CouponsActivity target;
    /**
     * Each of these four fields holds one clickable view from binding until unbind. unbind then
     * detaches its listener and sets the field to null.
     */
    private View view2131296695;
    private View view2131297584;
    private View view2131297095;
    private View view2131297105;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set. If it is not, the required lookups below fail.
     */
    public CouponsActivity_ViewBinding(CouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the root has no view with this id. The quoted text names
        // both the field and the handler, so the error shows what could not be found.
        view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before assigning it, and fails if it
        // is some other type.
        target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
        view2131296695 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending. Rapid double taps therefore reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        view2131297584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvLeftQuan = Utils.findRequiredViewAsType(source, R.id.tv_left_quan, "field 'tvLeftQuan'", TextView.class);
        // Assigned straight from findRequiredView without castView, so any view type with this id
        // is accepted.
        target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
        view = Utils.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onViewClicked'");
        target.rlLeft = Utils.castView(view, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        view2131297095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRightQuan = Utils.findRequiredViewAsType(source, R.id.tv_right_quan, "field 'tvRightQuan'", TextView.class);
        target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
        view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
        target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        view2131297105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining lookups only fill fields; none of these views gets a listener.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.ll_detials = Utils.findRequiredViewAsType(source, R.id.ll_detials, "field 'll_detials'", LinearLayout.class);
        target.tv_detals = Utils.findRequiredViewAsType(source, R.id.tv_detals, "field 'tv_detals'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponsActivity target = this.target;
        // The first unbind sets target to null before it releases anything. A second call
        // therefore finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackIcon = null;
        target.tvTitleRight = null;
        target.rlTitle = null;
        target.tvLeftQuan = null;
        target.viewLeft = null;
        target.rlLeft = null;
        target.tvRightQuan = null;
        target.viewRight = null;
        target.rlRight = null;
        target.recyclerView = null;
        target.ll_nodata = null;
        target.ll_detials = null;
        target.tv_detals = null;

        // Removing the listeners drops the anonymous listener classes' references back to the
        // activity.
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131297584.setOnClickListener(null);
        view2131297584 = null;
        view2131297095.setOnClickListener(null);
        view2131297095 = null;
        view2131297105.setOnClickListener(null);
        view2131297105 = null;
    }
}
