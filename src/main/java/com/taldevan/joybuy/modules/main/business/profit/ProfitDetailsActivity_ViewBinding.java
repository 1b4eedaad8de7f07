/*
 * Binds ProfitDetailsActivity's two container frames, fl_top and fl_bottom, and clears them on
 * unbind. There are no click handlers, so there are no listeners to detach. The one-argument
 * constructor searches the window decor view, so both ids must already be in the layout when it
 * runs.
 */
package com.taldevan.joybuy.modules.main.business.profit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class ProfitDetailsActivity_ViewBinding implements Unbinder {
    private ProfitDetailsActivity target;

    public ProfitDetailsActivity_ViewBinding(ProfitDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfitDetailsActivity_ViewBinding(ProfitDetailsActivity target, View source) {
        this.target = target;

        target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
        target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ProfitDetailsActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flTop = null;
        target.flBottom = null;

    }
}
