/*
 * Callback for a tap on a list row, given its holder and position.
 */
package com.talromex.commonlibrary.adapter;

public interface OnItemClickListener {
    void onItemClick(RViewHolder holder, int position);
}
