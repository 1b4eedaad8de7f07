/*
 * Binds the shared header drawing to one adapter. Both lookups cast the RecyclerView's current
 * adapter, so that adapter must be a SelectAiderAdapter.
 */
package com.taldevan.joybuy.weight.azsidebarlayout;

import android.support.v7.widget.RecyclerView;

import com.taldevan.joybuy.modules.ezchat.adapter.SelectAiderAdapter;

/**
 * Letter headers of the list shown by SelectAiderAdapter.
 */
public class AZTitleAiderDecoration extends AZTitleDecoration {

    public AZTitleAiderDecoration(TitleAttributes attributes) {
        super(attributes);
    }

    @Override
    protected String getSortLetters(RecyclerView parent, int position) {
        // Runs for each header check during measuring and drawing; any other adapter type throws
        // ClassCastException here.
        return ((SelectAiderAdapter) parent.getAdapter()).getSortLetters(position);
    }

    @Override
    protected int getNextSortLetterPosition(RecyclerView parent, int position) {
        return ((SelectAiderAdapter) parent.getAdapter()).getNextSortLetterPosition(position);
    }
}
