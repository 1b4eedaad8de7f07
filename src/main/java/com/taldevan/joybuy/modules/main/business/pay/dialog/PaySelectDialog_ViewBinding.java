/*
 * Binds a PaySelectDialog's views, found under a given source view, into the dialog's fields.
 * Clicks on the close icon and on the four option rows (llWx, llMember, llWelfare, llZbf) all go
 * to the dialog's single onViewClicked(View) handler. The constructor does every lookup and wiring
 * step in one pass. unbind reverses it by nulling the dialog's fields and detaching each click
 * listener through the view references kept here. unbind can succeed only once, because a second
 * call finds target already null and throws.
 */
package com.taldevan.joybuy.modules.main.business.pay.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class PaySelectDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null and uses that as its
     * already-cleared check.
     */
    private PaySelectDialog target;

    /**
     * Kept references to the five clickable views, so unbind can remove their listeners after the
     * dialog's own fields are cleared.
     */
    private View view2131296713;
    private View view2131296939;
    private View view2131296878;
    private View view2131296937;
    private View view2131296941;

    /**
     * source must contain every bound id with the expected view type. findRequiredView and
     * castView throw otherwise, and the quoted description names the field or method in the
     * message.
     */
    public PaySelectDialog_ViewBinding(final PaySelectDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131296713 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the main thread, so a fast double tap reaches onViewClicked once. The handler tells
        // the five views apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each option's text and icon are bound only as fields, with no listener; the surrounding
        // row takes the click.
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
        target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        view2131296939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMomber = Utils.findRequiredViewAsType(source, R.id.tv_momber, "field 'tvMomber'", TextView.class);
        target.ivMomber = Utils.findRequiredViewAsType(source, R.id.iv_momber, "field 'ivMomber'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onViewClicked'");
        target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
        view2131296878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tvWelfare'", TextView.class);
        target.ivWelfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'ivWelfare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_welfare, "field 'llWelfare' and method 'onViewClicked'");
        target.llWelfare = Utils.castView(view, R.id.ll_welfare, "field 'llWelfare'", LinearLayout.class);
        view2131296937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvZbf = Utils.findRequiredViewAsType(source, R.id.tv_zbf, "field 'tvZbf'", TextView.class);
        target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_zbf, "field 'llZbf' and method 'onViewClicked'");
        target.llZbf = Utils.castView(view, R.id.ll_zbf, "field 'llZbf'", LinearLayout.class);
        view2131296941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaySelectDialog target = this.target;
        // A second unbind throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvWx = null;
        target.ivWx = null;
        target.llWx = null;
        target.tvMomber = null;
        target.ivMomber = null;
        target.llMember = null;
        target.tvWelfare = null;
        target.ivWelfare = null;
        target.llWelfare = null;
        target.tvZbf = null;
        target.ivZfb = null;
        target.llZbf = null;

        // Listeners are removed as well as references dropped, because each anonymous listener
        // captures target. A view that kept its listener would still reach the dialog.
        view2131296713.setOnClickListener(null);
        view2131296713 = null;
        view2131296939.setOnClickListener(null);
        view2131296939 = null;
        view2131296878.setOnClickListener(null);
        view2131296878 = null;
        view2131296937.setOnClickListener(null);
        view2131296937 = null;
        view2131296941.setOnClickListener(null);
        view2131296941 = null;
    }
}
