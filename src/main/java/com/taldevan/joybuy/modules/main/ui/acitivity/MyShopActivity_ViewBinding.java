/*
 * Connects MyShopActivity's three public view fields to views found by id, and clears them again.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. A lookup fails if a view is missing or of the wrong type. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.NoScrollViewPager;
import com.taldevan.joybuy.weight.UToolBar;
import com.taldevan.joybuy.weight.smarttablayout.SmartTabLayout;

public class MyShopActivity_ViewBinding implements Unbinder {
    private MyShopActivity target;

    @UiThread
    public MyShopActivity_ViewBinding(MyShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyShopActivity_ViewBinding(MyShopActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the lookup fails.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", UToolBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_group, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShopActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.toolBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
