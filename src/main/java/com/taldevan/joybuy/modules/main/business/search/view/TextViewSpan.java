/*
 * A TextView that may shorten its own text before each draw, using the visible end offsets of the
 * first two layout lines. When the condition holds, it keeps a prefix and appends "...".
 */
package com.taldevan.joybuy.modules.main.business.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taldevan.joybuy.utii.LogUtis;

public class TextViewSpan extends TextView {

    public TextViewSpan(Context context) {
        super(context);
    }

    public TextViewSpan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewSpan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        CharSequence text = getText();
        int endPos = getLayout().getLineVisibleEnd(0);
        int oneLineEnd = 0;
        if (getLayout().getLineCount() > 1) {
            oneLineEnd = getLayout().getLineVisibleEnd(1);
        }
        if (oneLineEnd >= endPos) {
            try {
                // Example: if the first line ends at offset 10, start becomes 15 and 18 characters
                // are kept before "...". Text shorter than that makes subSequence throw, and the
                // text is left unchanged.
                int start = endPos + endPos / 2;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                CharSequence cc = text.subSequence(0, start + 3);
                builder.append(cc).append("...");
                // setText schedules a new layout and draw, and the check runs again on the
                // shortened text.
                setText(builder);
            } catch (Exception e) {
                LogUtis.d("处理数据异常。。。。。。。。。");
            }
        }
        super.onDraw(canvas);
    }
}
