/*
 * Image view that clips its drawing to a path with curved top-left and top-right corners of 25
 * pixels, leaving the bottom corners square. onLayout records the current size, and onDraw uses it
 * to build the clip path before the normal image drawing.
 */
package com.taldevan.joybuy.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class CustomRoundAngleImageView extends android.support.v7.widget.AppCompatImageView {
    float width, height;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // Below API 18, path clipping is not supported on hardware-accelerated canvases, so this
        // view falls back to a software layer.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = null;
        // A view narrower than 25 px, or 25 px tall or less, skips clipping and draws with square
        // corners.
        if (width >= 25 && height > 25) {
            path = new Path();
            path.moveTo(25, 0);
            path.lineTo(width - 25, 0);
            path.quadTo(width, 0, width, 25);
            path.lineTo(width, height);
            // A curve whose control and end points are both the corner point draws a straight
            // square corner; the same holds at the bottom-left.
            path.quadTo(width, height, width, height);
            path.lineTo(0, height);
            path.quadTo(0, height, 0, height - 25);
            path.lineTo(0, 25);
            path.quadTo(0, 0, 25, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
