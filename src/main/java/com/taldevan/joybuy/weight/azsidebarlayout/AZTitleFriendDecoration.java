/*
 * Delegates both group lookups to the RecyclerView's adapter after casting it to
 * SelectFriendAdapter, so header placement follows that adapter's data.
 */
package com.taldevan.joybuy.weight.azsidebarlayout;

import android.support.v7.widget.RecyclerView;

import com.taldevan.joybuy.modules.ezchat.adapter.SelectFriendAdapter;

/**
 * Letter headers of the list shown by SelectFriendAdapter.
 */
public class AZTitleFriendDecoration extends AZTitleDecoration {

    public AZTitleFriendDecoration(TitleAttributes attributes) {
        super(attributes);
    }

    @Override
    protected String getSortLetters(RecyclerView parent, int position) {
        return ((SelectFriendAdapter) parent.getAdapter()).getSortLetters(position);
    }

    @Override
    protected int getNextSortLetterPosition(RecyclerView parent, int position) {
        // Its result decides where the sticky header starts being pushed up; -1 means there is no
        // later group.
        return ((SelectFriendAdapter) parent.getAdapter()).getNextSortLetterPosition(position);
    }
}
