/*
 * Makes a GridView measure its full content height rather than a scrolled window. It does this by
 * replacing the incoming height spec with a very large AT_MOST spec, so every row is measured.
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoMeasureGridView extends GridView {
    public AutoMeasureGridView(Context context) {
        super(context);
    }

    public AutoMeasureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMeasureGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算expandSpec
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Adding 30 to the packed spec raises only its size part, because Integer.MAX_VALUE >> 2
        // plus 30 still fits below the mode bits, and AT_MOST is kept.
        int padding=30;
        super.onMeasure(widthMeasureSpec, expandSpec+padding);

    }
}
