/*
 * A ListView that reports the full height of all its rows. It does this by measuring with the
 * largest AT_MOST height a MeasureSpec can hold, instead of the height its parent offers.
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 替换ScrollView中默认ListView，解决只能显示一行的问题
 */

public class CustomListView extends ListView {
    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算expandSpec
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits the size bits of a MeasureSpec;
        // with AT_MOST, ListView sums the height of every child up to that cap.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
