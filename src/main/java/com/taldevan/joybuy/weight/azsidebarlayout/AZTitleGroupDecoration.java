/*
 * Lets the base decoration read groups from a SelectGroupAdapter; every lookup fetches and casts
 * the RecyclerView's adapter at call time.
 */
package com.taldevan.joybuy.weight.azsidebarlayout;

import android.support.v7.widget.RecyclerView;

import com.taldevan.joybuy.modules.ezchat.adapter.SelectGroupAdapter;

/**
 * Letter headers of the list shown by SelectGroupAdapter.
 */
public class AZTitleGroupDecoration extends AZTitleDecoration {

    public AZTitleGroupDecoration(TitleAttributes attributes) {
        super(attributes);
    }

    @Override
    protected String getSortLetters(RecyclerView parent, int position) {
        // A null letter from the adapter suppresses both the row header and the sticky header.
        return ((SelectGroupAdapter) parent.getAdapter()).getSortLetters(position);
    }

    @Override
    protected int getNextSortLetterPosition(RecyclerView parent, int position) {
        return ((SelectGroupAdapter) parent.getAdapter()).getNextSortLetterPosition(position);
    }
}
