/*
 * Binding for SmartTabFragment. The constructor finds the toolbar, tab layout and pager in the
 * root view by id and stores them in the fragment's fields, throwing if a view is missing or of
 * the wrong type. unbind nulls those fields and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.taldevan.joybuy.base.other;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.UToolBar;
import com.taldevan.joybuy.weight.smarttablayout.SmartTabLayout;

public class SmartTabFragment_ViewBinding implements Unbinder {
    private SmartTabFragment target;

    @UiThread
    public SmartTabFragment_ViewBinding(SmartTabFragment target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", UToolBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_group, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SmartTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
