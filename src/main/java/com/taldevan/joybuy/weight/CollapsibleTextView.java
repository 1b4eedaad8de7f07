/*
 * Stacks a content TextView above a toggle TextView. setText builds the spanned text and marks a
 * recount. The next onMeasure measures the content with no line limit to learn whether it exceeds
 * three lines. applyExpanded then sets the toggle's visibility and label and the content's line
 * limit. A toggle click only flips mExpanded and reapplies, and a setBeginText call shows only
 * after the next setText.
 */
package com.taldevan.joybuy.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text with a highlighted prefix (setBeginText) and a body (setText), collapsed to three lines with a
 * "全文"/"收起" toggle when it is longer. A new setText starts collapsed.
 */
public class CollapsibleTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView mContent;
    private final TextView mToggle;
    /**
     * Kept so that each setText can put the prefix in front of the body.
     */
    private String mBeginText;
    private boolean mExpanded;
    /**
     * Whether the full text needs more than three lines; it is recomputed only during a recount.
     */
    private boolean mLongText;
    /**
     * Set by setText and consumed by the next measure pass.
     */
    private boolean mRecount;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContent.setTextColor(0xFF333333);
        mToggle = new TextView(context);
        mToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToggle.setTextColor(0xFF5B92E1);
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(v -> {
            // The text is unchanged, so mLongText is still valid and no recount is needed.
            mExpanded = !mExpanded;
            applyExpanded();
        });
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBeginText(String beginText) {
        mBeginText = beginText;
    }

    public void setText(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(mBeginText)) {
            sb.append(mBeginText);
            // Both spans cover only the prefix, so a 4-character prefix gets them on 0 to 4; the
            // exclusive ends keep them off the body appended next.
            sb.setSpan(new ForegroundColorSpan(0xFFEF4454), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (text != null) {
            sb.append(text);
        }
        mExpanded = false;
        mContent.setText(sb);
        mRecount = true;
        // Forces the measure pass that does the recount.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRecount) {
            // measure the whole text once to learn whether it needs the toggle
            mRecount = false;
            mContent.setMaxLines(Integer.MAX_VALUE);
            mToggle.setVisibility(GONE);
            // Measures the content at the given width with no line limit, only to read its line
            // count.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // For example, four lines at this width make the text long: the toggle appears and the
            // content is collapsed to three lines.
            mLongText = mContent.getLineCount() > COLLAPSED_LINES;
            applyExpanded();
        }
        // Measures again under the limits just set, so the reported size matches what is shown.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void applyExpanded() {
        mToggle.setVisibility(mLongText ? VISIBLE : GONE);
        mToggle.setText(mExpanded ? "收起" : "全文");
        // Short text is never limited, whatever mExpanded holds.
        mContent.setMaxLines(mLongText && !mExpanded ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
