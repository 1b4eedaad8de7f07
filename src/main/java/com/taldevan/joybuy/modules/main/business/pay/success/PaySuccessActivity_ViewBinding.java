/*
 * Binds PaySuccessActivity's six display views and its tv_submit click, and undoes both in unbind.
 * The one-argument constructor searches the window's decor view, so it must run after the layout
 * holding these ids is in place, or the required lookups throw. tv_submit is looked up only to
 * attach a debounced listener that calls onViewClicked. Its reference is kept so unbind can detach
 * that listener.
 */
package com.taldevan.joybuy.modules.main.business.pay.success;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.CircleImageView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    private View view2131297560;

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content are found from it.
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_Logo, "field 'ivLogo'", CircleImageView.class);
        target.tvApp = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tvApp'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        // tv_submit is not stored on the activity. The description names only the method, so a
        // missing view is reported against onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131297560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        // target was nulled by the first unbind, so a second call throws rather than clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvApp = null;
        target.tvOrderMoney = null;
        target.tvOrderStatus = null;
        target.tvOrderTime = null;
        target.tvOrder = null;

        view2131297560.setOnClickListener(null);
        view2131297560 = null;
    }
}
