/*
 * Answers the two lookups the base decoration needs by casting the list's current adapter to
 * CheckAtFriendAdapter and delegating, so grouping follows that adapter's data.
 */
package com.taldevan.joybuy.weight.azsidebarlayout;

import android.support.v7.widget.RecyclerView;

import com.taldevan.joybuy.modules.ezchat.adapter.CheckAtFriendAdapter;

/**
 * Letter headers of the list shown by CheckAtFriendAdapter.
 */
public class AZTitleCheckAtDecoration extends AZTitleDecoration {

    public AZTitleCheckAtDecoration(TitleAttributes attributes) {
        super(attributes);
    }

    @Override
    protected String getSortLetters(RecyclerView parent, int position) {
        // Called per row while measuring and drawing; with any other adapter attached, the cast
        // throws ClassCastException.
        return ((CheckAtFriendAdapter) parent.getAdapter()).getSortLetters(position);
    }

    @Override
    protected int getNextSortLetterPosition(RecyclerView parent, int position) {
        return ((CheckAtFriendAdapter) parent.getAdapter()).getNextSortLetterPosition(position);
    }
}
