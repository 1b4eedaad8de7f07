/*
 * Span that replaces its text with a filled rounded rectangle in mColor and redraws the same
 * characters over it in mTvColor at mTvSize, centred across the span's width.
 */
package com.taldevan.joybuy.modules.main.business.search.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {

  private int mColor;
  private int mTvColor;
  private float mTvSize;

  public RadiusBackgroundSpan(int mColor, int mTvColor, float mTvSize) {
    super();
    this.mColor = mColor;
    this.mTvColor = mTvColor;
    this.mTvSize = mTvSize;
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    // Width is the text measured with the line's paint; fm is left unchanged, so line height is
    // unaffected.
    return (int) paint.measureText(text, start, end);
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
    Paint paint) {
    //颜色
    paint.setColor(mColor);
    //圆角矩形
    int spanBound = Math.round(paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
    int spanWidth = getSize(paint, text, start, end, paint.getFontMetricsInt());
    RectF rect = new RectF(x, y + paint.ascent(), x + spanWidth, y + paint.descent() / 2);
    canvas.drawRoundRect(rect, (y + paint.descent()) / 2, (y + paint.descent()) / 2, paint);
    //获取字体的边界
    //文字
    paint.setColor(mTvColor);
    // The passed paint is changed in place, and the text is measured again at the new size for
    // centring.
    paint.setTextSize(mTvSize);
    int textBound = Math.round(paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
    //整个SPAN区域大小-要显示的文字长度/2，可放在两侧，目前放中间。
    int textWidth = getSize(paint, text, start, end, paint.getFontMetricsInt());
    float left = x + (spanWidth - textWidth) / 2;
    // The baseline rises by half the height difference in integer division; for example, spanBound
    // 20 and textBound 14 give 3.
    canvas.drawText(text, start, end, left, y - ((spanBound - textBound) / 2), paint);
  }

}
