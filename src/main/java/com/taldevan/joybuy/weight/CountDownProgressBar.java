package com.taldevan.joybuy.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ring countdown drawn over the view's background: a ring in the first colour, filled clockwise from
 * the top in the second colour over the duration given to setDuration, which then calls timeFinish().
 */
public class CountDownProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStrokeWidth;
    private int mFirstColor = 0xFFDDDDDD;
    private int mSecondColor = 0xFFEF4454;
    private float mProgress;
    private ValueAnimator mAnimator;

    public CountDownProgressBar(Context context) {
        this(context, null);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 3 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    /** Colour of the ring behind the progress. */
    public void setFirstColor(int color) {
        mFirstColor = color;
        invalidate();
    }

    /** Colour of the progress arc. */
    public void setSecondColor(int color) {
        mSecondColor = color;
        invalidate();
    }

    /**
     * Runs the ring from 0 to full over ms milliseconds, replacing a countdown still running (whose
     * callback is then not called), and calls onTimeFinish at the end.
     */
    public void setDuration(int ms, OnTimeFinish onTimeFinish) {
        cancel();
        mProgress = 0f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ms);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && onTimeFinish != null) {
                    onTimeFinish.timeFinish();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void cancel() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mStrokeWidth / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        mOval.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);
        mPaint.setColor(mFirstColor);
        canvas.drawArc(mOval, 0f, 360f, false, mPaint);
        mPaint.setColor(mSecondColor);
        canvas.drawArc(mOval, -90f, 360f * mProgress, false, mPaint);
    }

    public interface OnTimeFinish {
        void timeFinish();
    }
}
