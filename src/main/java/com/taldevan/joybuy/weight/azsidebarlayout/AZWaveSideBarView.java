/*
 * Maps a vertical touch to one of 27 equal slots between the paddings and redraws on every move.
 * onDraw places the letters in one column near the right edge; while a finger is down, letters
 * within four slot heights of it shift left with a cosine falloff. mSelected is shared by the
 * touch path and setTouchIndex, and the listener fires only when it changes.
 */
package com.taldevan.joybuy.weight.azsidebarlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * A-Z and "#" index bar along the right edge. Touching or dragging on it reports the letter under the
 * finger, and the letters near the finger bulge out to the left like a wave; the current letter is
 * drawn white on a red dot. While not touched, setTouchIndex moves the highlight (e.g. to the letter
 * of the list's first visible row).
 */
public class AZWaveSideBarView extends View {
    /**
     * This order fixes each letter's slot and the indices used by setTouchIndex and the listener.
     */
    private static final List<String> LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mColumnWidth;
    private final float mWaveWidth;
    private int mSelected = -1;
    /**
     * A value of -1 means no finger is down; any value of 0 or more means the bar is being
     * dragged.
     */
    private float mTouchY = -1f;
    private OnLetterChangeListener mListener;

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mColumnWidth = 20 * density;
        mWaveWidth = 24 * density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mDotPaint.setColor(0xFFEF4454);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    /** Highlights the letter unless the bar is being touched. */
    public void setTouchIndex(String letter) {
        if (mTouchY >= 0f) {
            return;
        }
        // A letter not in the list gives -1, which clears the highlight.
        int index = LETTERS.indexOf(letter);
        if (index != mSelected) {
            mSelected = index;
            invalidate();
        }
    }

    private float itemHeight() {
        // For example, a view 540 px tall with no padding gives 20 px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0 so a drag above the view still counts as touching, since a negative
                // value would read as released.
                mTouchY = Math.max(0f, event.getY());
                // For example, a slot height of 20 and y 95 give 4 (E); y 600 gives 30, which is
                // clamped to 26 (#).
                int index = (int) ((mTouchY - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(LETTERS.size() - 1, index));
                if (index != mSelected) {
                    mSelected = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS.get(index));
                    }
                }
                // Invalidated even without a new letter, because the wave follows the finger.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The selection stays on the last letter; only the wave is cleared.
                mTouchY = -1f;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        // Centre of a column mColumnWidth wide at the right padding; for example, width 100 with a
        // 40 px column puts it at 80.
        float columnX = getWidth() - getPaddingRight() - Math.min(mColumnWidth, getWidth()) / 2f;
        float waveRadius = itemHeight * 4f;
        // The shift never exceeds the room left of the column and never goes negative; for
        // example, width 60 with a 40 px column limits a 48 px wave to 20.
        float maxShift = Math.max(0f, Math.min(mWaveWidth, getWidth() - mColumnWidth));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.size(); i++) {
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            float x = columnX;
            if (mTouchY >= 0f) {
                float distance = Math.abs(centerY - mTouchY);
                if (distance < waveRadius) {
                    // The shift is full at the finger and falls to zero at the radius; at half the
                    // radius, cos(π/4) leaves about 71% of it.
                    x -= maxShift * (float) Math.cos(distance / waveRadius * Math.PI / 2);
                }
            }
            if (i == mSelected) {
                canvas.drawCircle(x, centerY, Math.min(itemHeight, mColumnWidth) / 2f, mDotPaint);
                mTextPaint.setColor(0xFFFFFFFF);
            } else {
                mTextPaint.setColor(0xFF666666);
            }
            canvas.drawText(LETTERS.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
