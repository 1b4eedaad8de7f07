/*
 * Works in three passes. getItemOffsets reserves a band mItemHeight tall above each row that
 * starts a new sort letter, and onDraw paints a header into each such band beneath the rows.
 * onDrawOver then paints the top group's letter over everything, shifted up when the next group's
 * header would overlap it. Group decisions come only from the two abstract lookups, and both
 * header kinds are drawn by drawTitle.
 */
package com.taldevan.joybuy.weight.azsidebarlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Letter headers of an A-Z list: a header above the first row of each sort letter, and a sticky
 * header for the top group that the next group's header pushes up. Subclasses read the letters from
 * their list's adapter.
 */
public abstract class AZTitleDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height and text padding are read from here on every draw. Colours and text size are copied
     * into the paints by the constructor, so later changes to those three have no effect.
     */
    private final TitleAttributes mAttributes;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
        mBackgroundPaint.setColor(attributes.mBackgroundColor);
        mTextPaint.setColor(attributes.mTextColor);
        mTextPaint.setTextSize(attributes.mTextSize);
    }

    /** Sort letter of the row at position (null for an empty list). */
    protected abstract String getSortLetters(RecyclerView parent, int position);

    /** First position after position with another sort letter, or -1. */
    protected abstract int getNextSortLetterPosition(RecyclerView parent, int position);

    /**
     * A row starts a group when it has a letter and is either first or differs from the row
     * before; for example, letters B, B, C give headers at positions 0 and 2 only.
     */
    private boolean hasTitle(RecyclerView parent, int position) {
        String letters = getSortLetters(parent, position);
        return letters != null && (position == 0 || !letters.equals(getSortLetters(parent, position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasTitle(parent, position)) {
            // This top offset must equal the band onDraw paints, or headers overlap rows.
            outRect.set(0, mAttributes.mItemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && hasTitle(parent, position)) {
                // Decoration insets lie outside the child's margins, so the band ends above the
                // top margin.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, parent, bottom - mAttributes.mItemHeight, getSortLetters(parent, position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The first laid-out child may be partly scrolled off; its letter is the one pinned at the
        // top.
        String letters = getSortLetters(parent, position);
        if (letters == null) {
            return;
        }
        // The sticky header rests at the top padding and moves up only while the next group's
        // first row is laid out.
        int top = parent.getPaddingTop();
        int next = getNextSortLetterPosition(parent, position);
        if (next != -1 && parent.getLayoutManager() != null) {
            View nextView = parent.getLayoutManager().findViewByPosition(next);
            if (nextView != null) {
                // Keeps the sticky header's bottom at or above the next header's top. For example,
                // height 72, padding 0 and next row top 100 give a next header top of 28 and a
                // sticky top of min(0, -44) = -44.
                int nextTitleTop = nextView.getTop() - mAttributes.mItemHeight;
                top = Math.min(top, nextTitleTop - mAttributes.mItemHeight);
            }
        }
        drawTitle(c, parent, top, letters);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String letters) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int bottom = top + mAttributes.mItemHeight;
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so for example ascent -30 and descent 8 put the baseline 11 px below
        // the band's middle, centring the text.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(letters, left + mAttributes.mTextPadding, baseline, mTextPaint);
    }

    /**
     * Look of the headers: height, background and text colour, text size and left text padding.
     */
    public static class TitleAttributes {
        int mItemHeight;
        int mBackgroundColor = 0xFFF2F2F2;
        int mTextColor = 0xFF666666;
        float mTextSize;
        int mTextPadding;

        public TitleAttributes(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel; at density 3 this gives
            // a 72 px height and 48 px padding.
            mItemHeight = (int) (24 * density + 0.5f);
            mTextPadding = (int) (16 * density + 0.5f);
            // Unlike the dp values, this size also follows the user's font scale.
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        }
    }
}
