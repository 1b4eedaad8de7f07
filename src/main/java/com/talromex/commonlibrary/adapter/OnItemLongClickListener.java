/*
 * Callback for a long press on a list row, given holder and position.
 */
package com.talromex.commonlibrary.adapter;

public interface OnItemLongClickListener {
    void onItemLongClick(RViewHolder holder, int position);
}
