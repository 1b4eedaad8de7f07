/*
 * Connects the details dialog's fields to views found under a root view. The edit field and the
 * select row are only assigned. The close and commit labels also get debounced listeners, and both
 * call onViewClicked(View), which switches on the view id. unbind clears the four fields, detaches
 * both listeners, and throws if it is called a second time.
 */
package com.taldevan.joybuy.modules.main.business.pay.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class PayDetailsDialog_ViewBinding implements Unbinder {
    private PayDetailsDialog target;
    private View view2131297308;
    private View view2131297310;

    public PayDetailsDialog_ViewBinding(final PayDetailsDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines the lookup and the type check. A layout without this id,
        // or a view here that is not an EditText, throws while the dialog is being bound.
        target.editext = Utils.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        view2131297308 = view;
        // Both listeners pass along the clicked view itself, so the dialog's switch on its id can
        // choose between close and commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131297310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PayDetailsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editext = null;
        target.tvClose = null;
        target.tvCommit = null;
        target.llSelect = null;

        // These two kept views are the only ones given listeners, so they are the only ones
        // detached here.
        view2131297308.setOnClickListener(null);
        view2131297308 = null;
        view2131297310.setOnClickListener(null);
        view2131297310 = null;
    }
}
