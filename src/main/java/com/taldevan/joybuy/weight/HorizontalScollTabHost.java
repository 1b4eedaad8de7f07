package com.taldevan.joybuy.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Horizontally scrolling row of text tabs; the tapped tab is highlighted and reported. This one shows
 * plain words; HorizontalScollTabHosta shows label categories through the same row.
 */
public class HorizontalScollTabHost extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFEF4454;
    private static final int TEXT_COLOR = 0xFF333333;
    private final LinearLayout mTabs;

    public HorizontalScollTabHost(Context context) {
        this(context, null);
    }

    public HorizontalScollTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the words, none selected; a tap selects the word and reports it. */
    public void diaplay(List<String> words, OnWordClickListener listener) {
        show(words, -1, (title, position) -> listener.onClick(title));
    }

    /**
     * Replaces the tabs by the titles with the one at selected (or none for -1) highlighted.
     */
    protected void show(List<String> titles, int selected, OnTabClickListener listener) {
        mTabs.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> {
                select(position);
                listener.onClick(titles.get(position), position);
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        select(selected);
    }

    private void select(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : TEXT_COLOR);
            tab.getPaint().setFakeBoldText(i == position);
            tab.invalidate();
        }
    }

    public interface OnWordClickListener {
        void onClick(String name);
    }

    public interface OnTabClickListener {
        void onClick(String title, int position);
    }
}
