/*
 * Draws its text over a filled rounded rectangle in one color, then the text in a second color.
 * getSize reserves the text width plus one radius on each side and stores it in mSize, which draw
 * reuses for the box width, so draw relies on getSize having run for the same text. isNormal picks
 * between a box hugging the font's ascent and descent and a taller box stretched toward the
 * requested height.
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景span
 */
public class RoundBackGroundColorSpan extends ReplacementSpan {

    private int mColor;
    private int mTextColor;
    private int mRadius;
    private int mSize;
    private float height;

    private boolean isNormal;

    public RoundBackGroundColorSpan(int color, int textColor, int radius, float height) {
        this.mColor = color;
        this.mRadius = radius;
        this.mTextColor = textColor;
        this.height = height;
    }
    public RoundBackGroundColorSpan(int color, int textColor, int radius, float height,
                                    boolean isNormal) {
        this.mColor = color;
        this.mRadius = radius;
        this.mTextColor = textColor;
        this.height = height;
        this.isNormal = isNormal;
    }

    /**
     * 文字宽度加两侧圆角半径
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        float hh = paint.descent() - paint.ascent();
        // cc is how far the requested height exceeds the font height: height 60 with ascent -30
        // and descent 8 gives hh 38 and cc 22, so the tall box top rises by cc+10 and the text
        // baseline moves up by cc/2, 11.
        float cc = height - hh;
        RectF r;
        if (isNormal){
            // The box extends 5 px past the reserved width on each side and is lifted 3 px,
            // matching the text drawn at y-3.
            r = new RectF(x - 5, y + paint.ascent() - 3, x + mSize + 5,
                    y + paint.descent()-3);
        }else {
            r = new RectF(x - 10, y + paint.ascent() - cc-10, x + mSize + 10,
                    y + paint.descent()+10);
        }
        canvas.drawRoundRect(r, mRadius , mRadius, paint);
        paint.setColor(mTextColor);
        if (isNormal){
            // Starting the text one radius in centers it within the width reserved by getSize.
            canvas.drawText(text, start, end, x + mRadius, y-3, paint);
        }else {
            canvas.drawText(text, start, end, x + mRadius, y-cc/2, paint);
        }
    }
}
