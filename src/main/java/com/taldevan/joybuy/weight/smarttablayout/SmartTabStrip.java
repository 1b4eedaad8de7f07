package com.taldevan.joybuy.weight.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside a {@link SmartTabLayout}; it draws the indicator under the selected tab and
 * slides it while the pager scrolls. The indicator is as wide as the tab unless a width is set.
 */
public class SmartTabStrip extends LinearLayout {
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private int mIndicatorWidth;
    private int mSelectedPosition;
    private float mSelectionOffset;

    SmartTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        mIndicatorPaint.setColor(SmartTabLayout.SELECTED_COLOR);
    }

    /**
     * Fixed indicator width in px, centred under the tab; 0 means the tab's width.
     */
    public void setIndicatorWidth(int px) {
        mIndicatorWidth = px;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelectedPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mSelectedPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mSelectionOffset > 0f && mSelectedPosition < getChildCount() - 1) {
            View next = getChildAt(mSelectedPosition + 1);
            left += mSelectionOffset * (next.getLeft() - left);
            right += mSelectionOffset * (next.getRight() - right);
        }
        if (mIndicatorWidth > 0) {
            float center = (left + right) / 2f;
            left = center - mIndicatorWidth / 2f;
            right = center + mIndicatorWidth / 2f;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
