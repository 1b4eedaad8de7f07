/*
 * A LinearLayout that implements Checkable. The checked flag adds android's state_checked to its
 * drawable state, so state-list backgrounds react to checking. Only the attribute-set constructor
 * makes the view clickable.
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckAbleLinearLayout extends LinearLayout implements Checkable {

    boolean mChecked = false;
    //状态数组
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public CheckAbleLinearLayout(Context context) {
        super(context);
    }

    public CheckAbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);

    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only when the flag actually changes.
        if (mChecked != checked) {
            mChecked = checked;
            //更新图片状态
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        mChecked = !mChecked;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        //需要多一个状态
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            //加入自定义的状态
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
