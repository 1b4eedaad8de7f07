/*
 * Adds nothing to its superclass; both constructors pass straight through.
 */
package com.taldevan.joybuy.modules.chat.ui.refreshdeader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh header: the SmartRefreshLayout classic header.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    /**
     * Android calls this two-argument constructor when the header is inflated from XML.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
