package com.taldevan.joybuy.weight;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid manager for a RecyclerView nested in a scrolling parent: it measures every row (auto-measure,
 * so a wrap_content list is as tall as all its rows) and its vertical scrolling can be switched off.
 * modules.main.ui.view.FullyGridLayoutManager is the same class under its other name.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private boolean mScrollEnabled = true;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
