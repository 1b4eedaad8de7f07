/*
 * Adds nothing to View: its three constructors pass straight to the View constructors, so it can
 * be created in code or inflated from layout XML.
 */
package com.taldevan.joybuy.modules.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
