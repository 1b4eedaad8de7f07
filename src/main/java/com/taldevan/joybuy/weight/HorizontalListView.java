/*
 * Fills one horizontal LinearLayout inside the scroll view with a view per adapter item. Unlike a
 * ListView it builds every item at once and recycles none, so refresh() must be called again after
 * the adapter's data changes or after setItemWidth.
 */
package com.taldevan.joybuy.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontally scrolling row of the adapter's item views, each itemWidth px wide (wrap_content while
 * it is 0). refresh() rebuilds the row after the data changed.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout mContainer;
    private ListAdapter mAdapter;
    private int mItemWidth;
    private OnItemClickListener<Object> mOnItemClickListener;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes one child; wrap_content width lets the row grow past the
        // screen so it can scroll.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    /**
     * Takes effect only at the next refresh(); 0 or less keeps each item's own width.
     */
    public void setItemWidth(int px) {
        mItemWidth = px;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    @SuppressWarnings("unchecked")
    public <T> void setOnItemClickListener(OnItemClickListener<T> listener) {
        // The unchecked cast lets callers keep a typed listener; the bean passed is whatever the
        // adapter's getItem returns, so T must match it.
        mOnItemClickListener = (OnItemClickListener<Object>) listener;
    }

    public void refresh() {
        mContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // With null as convertView the adapter builds a fresh view for every item.
            final View item = mAdapter.getView(i, null, mContainer);
            item.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after refresh() still works.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, mAdapter.getItem(position), position);
                }
            });
            ViewGroup.LayoutParams source = item.getLayoutParams();
            // Keeps the item's own LinearLayout params when it has them, otherwise wrap_content
            // both ways.
            LinearLayout.LayoutParams lp = source instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) source
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mItemWidth > 0) {
                lp.width = mItemWidth;
            }
            mContainer.addView(item, lp);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T bean, int position);
    }
}
