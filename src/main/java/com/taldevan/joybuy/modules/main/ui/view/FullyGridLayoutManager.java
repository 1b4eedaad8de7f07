package com.taldevan.joybuy.modules.main.ui.view;

import android.content.Context;

/**
 * The grid manager of the picture pickers; the implementation is weight.FullyGridLayoutManager.
 */
public class FullyGridLayoutManager extends com.taldevan.joybuy.weight.FullyGridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
