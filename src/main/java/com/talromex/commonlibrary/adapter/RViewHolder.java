/*
 * Wraps a row view for RecyclerView. The context argument goes unused, and getConvertView returns
 * the itemView the base class holds.
 */
package com.talromex.commonlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of RecycleViewAdapter.
 */
public class RViewHolder extends RecyclerView.ViewHolder {
    public RViewHolder(Context context, View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }
}
