/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments straight to
 * RecyclerView, so it measures, scrolls and lays out like its base class.
 */
package com.taldevan.joybuy.weight.slidelayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list inside a {@link SlideContentLayout}.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
