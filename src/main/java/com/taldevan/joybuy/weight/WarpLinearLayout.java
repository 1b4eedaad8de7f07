package com.taldevan.joybuy.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.taldevan.joybuy.weight.flowlayout.FlowLayout;

/**
 * Wrapping row of views (search history, brands): the FlowLayout with 10dp between items and rows.
 */
public class WarpLinearLayout extends FlowLayout {

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalSpacing = mVerticalSpacing = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
    }
}
