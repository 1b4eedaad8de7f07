/*
 * Generated ButterKnife binder that finds the view with id u_toolbar, stores it in the activity's
 * toolBar field, and clears it on unbind.
 */
package com.taldevan.joybuy.base.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.UToolBar;

public class BaseFragmentActivity_ViewBinding implements Unbinder {
  private BaseFragmentActivity target;

  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity target) {
    // Without an explicit root view, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, naming field 'toolBar' in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.u_toolbar, "field 'toolBar'", UToolBar.class);
  }

  @Override
  public void unbind() {
    BaseFragmentActivity target = this.target;
    // unbind works once, because target is nulled; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
