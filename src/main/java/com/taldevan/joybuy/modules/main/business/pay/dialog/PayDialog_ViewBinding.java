/*
 * Finds the payment dialog's six views under a root view and assigns them to its fields. The close
 * icon, the select row and the pay label also receive debounced listeners. All three call
 * onViewClicked(View), whose switch on the id decides between dismissing, opening the selector and
 * paying. The three clickable views are kept so that unbind can detach them after it clears the
 * fields.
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

public class PayDialog_ViewBinding implements Unbinder {
    private PayDialog target;
    private View view2131296713;
    private View view2131296917;
    private View view2131297297;

    public PayDialog_ViewBinding(final PayDialog target, View source) {
        this.target = target;

        View view;
        // A layout without this id fails here while the dialog is being bound. The quoted text
        // names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131296713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivIcon, tvName and tvMoney need no listener; only slectType and setType write to them.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
        target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        view2131296917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
        target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
        view2131297297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        PayDialog target = this.target;
        // Clearing target before resetting the fields makes a second unbind throw instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivIcon = null;
        target.llSelect = null;
        target.tvBtnPay = null;
        target.tvName = null;
        target.tvMoney = null;

        // Removing the listeners drops the anonymous listeners' references to the dialog.
        view2131296713.setOnClickListener(null);
        view2131296713 = null;
        view2131296917.setOnClickListener(null);
        view2131296917 = null;
        view2131297297.setOnClickListener(null);
        view2131297297 = null;
    }
}
