/*
 * Connects the header decoration to SelectRobotAdapter. The adapter is fetched and cast on each
 * call, so a different adapter type breaks measuring and drawing.
 */
package com.taldevan.joybuy.weight.azsidebarlayout;

import android.support.v7.widget.RecyclerView;

import com.taldevan.joybuy.modules.ezchat.adapter.SelectRobotAdapter;

/**
 * Letter headers of the list shown by SelectRobotAdapter.
 */
public class AZTitleRobotDecoration extends AZTitleDecoration {

    public AZTitleRobotDecoration(TitleAttributes attributes) {
        super(attributes);
    }

    @Override
    protected String getSortLetters(RecyclerView parent, int position) {
        return ((SelectRobotAdapter) parent.getAdapter()).getSortLetters(position);
    }

    @Override
    protected int getNextSortLetterPosition(RecyclerView parent, int position) {
        // Only onDrawOver uses this, to locate the next group's first row.
        return ((SelectRobotAdapter) parent.getAdapter()).getNextSortLetterPosition(position);
    }
}
