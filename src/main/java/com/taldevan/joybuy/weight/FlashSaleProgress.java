/*
 * Draws the sold share as a label on top of the platform's horizontal bar. The constructor fixes
 * the horizontal style, the 0..100 range and the label paint, and onDraw paints the bar first and
 * then the text over it, so the label is never hidden by the fill.
 */
package com.taldevan.joybuy.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Horizontal 0..100 progress bar that writes "已抢N%" (share sold) across itself unless
 * setDrawText(false) is called.
 */
public class FlashSaleProgress extends ProgressBar {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawText = true;

    public FlashSaleProgress(Context context) {
        this(context, null);
    }

    public FlashSaleProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mTextPaint.setShadowLayer(2f, 0f, 0f, 0xFF8A1B25);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDrawText(boolean drawText) {
        mDrawText = drawText;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawText) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Centres the text vertically: ascent is negative, so subtracting half of
            // ascent+descent from mid-height moves the baseline down by half the glyph height,
            // e.g. height 20, ascent -10, descent 3 gives 10 + 3.5 = 13.5.
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText("已抢" + getProgress() + "%", getWidth() / 2f, baseline, mTextPaint);
        }
    }
}
