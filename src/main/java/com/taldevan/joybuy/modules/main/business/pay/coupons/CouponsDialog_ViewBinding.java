/*
 * Binds the dialog's root layout and its iv_end image from a given root view. It attaches a
 * debounced click listener to the image that calls the dialog's no-argument onViewClicked. The
 * clickable view is kept so that unbind can remove its listener and clear both dialog fields.
 * unbind may run only once; a second call throws.
 */
package com.taldevan.joybuy.modules.main.business.pay.coupons;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class CouponsDialog_ViewBinding implements Unbinder {
    private CouponsDialog target;
    private View view2131296727;

    public CouponsDialog_ViewBinding(final CouponsDialog target, View source) {
        this.target = target;

        View view;
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_end, "field 'ivEnd' and method 'onViewClicked'");
        target.ivEnd = Utils.castView(view, R.id.iv_end, "field 'ivEnd'", ImageView.class);
        view2131296727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CouponsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.ivEnd = null;

        // Detaching the listener drops the anonymous listener's reference to the dialog.
        view2131296727.setOnClickListener(null);
        view2131296727 = null;
    }
}
