/*
 * Binds the activity's view fields by looking up each id in a root view, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that root. Each lookup goes
 * through Utils.findRequiredViewAsType, which throws if the id is missing or the view has another
 * type. unbind works only once: it drops the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jiguang.imui.view.CircleImageView;

import com.taldevan.joybuy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class UserDetialActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private UserDetialActivity target;

  @UiThread
  public UserDetialActivity_ViewBinding(UserDetialActivity target) {
    // The decor view spans the whole window, so this works only after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetialActivity_ViewBinding(UserDetialActivity target, View source) {
    this.target = target;

    // The field label is used only in the error message when a lookup fails.
    target.rl_user_back = Utils.findRequiredViewAsType(source, R.id.rl_user_back, "field 'rl_user_back'", RelativeLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.cv_user_detial_avatar = Utils.findRequiredViewAsType(source, R.id.cv_user_detial_avatar, "field 'cv_user_detial_avatar'", CircleImageView.class);
    target.tv_user_name_s = Utils.findRequiredViewAsType(source, R.id.tv_user_name_s, "field 'tv_user_name_s'", TextView.class);
    target.tv_guangzhu_state = Utils.findRequiredViewAsType(source, R.id.tv_guangzhu_state, "field 'tv_guangzhu_state'", TextView.class);
    target.tv_tiezi_num = Utils.findRequiredViewAsType(source, R.id.tv_tiezi_num, "field 'tv_tiezi_num'", TextView.class);
    target.rl_tiezi = Utils.findRequiredViewAsType(source, R.id.rl_tiezi, "field 'rl_tiezi'", RelativeLayout.class);
    target.tv_guangzhu_num = Utils.findRequiredViewAsType(source, R.id.tv_guangzhu_num, "field 'tv_guangzhu_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_inc_num = Utils.findRequiredViewAsType(source, R.id.tv_inc_num, "field 'tv_inc_num'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout_user, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Bound from the layout here, though initView then overwrites it with the refresh layout's own
    // header.
    target.user_classheader = Utils.findRequiredViewAsType(source, R.id.user_classheader, "field 'user_classheader'", ClassicsHeader.class);
    target.recylerview_user = Utils.findRequiredViewAsType(source, R.id.recylerview_user, "field 'recylerview_user'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in the activity,
    // such as in a network callback, finds null.
    target.rl_user_back = null;
    target.tv_user_name = null;
    target.cv_user_detial_avatar = null;
    target.tv_user_name_s = null;
    target.tv_guangzhu_state = null;
    target.tv_tiezi_num = null;
    target.rl_tiezi = null;
    target.tv_guangzhu_num = null;
    target.tv_fans_num = null;
    target.tv_inc_num = null;
    target.smartRefreshLayout = null;
    target.user_classheader = null;
    target.recylerview_user = null;
  }
}
