/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id,
 * stores the typed ones in the activity's fields, and routes clicks on seven views to
 * onViewClicked; unbind undoes both. The clickable views are kept in fields of their own so unbind
 * can drop their listeners. The one-argument constructor binds against the activity's window decor
 * view.
 */
package com.taldevan.joybuy.modules.main.business.mine.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These seven view references are held only so unbind can remove their click listeners.
   */
  private View viewBackIcon;

  private View viewHead;

  private View viewQuitLogin;

  private View viewNameRoot;

  private View viewMoneyRoot;

  private View viewPhoneRoot;

  private View viewUpdataPasswordRoot;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the whole window's view tree as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView then checks the type. The message
    // names both the field and the method, so an error points to either one.
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    viewBackIcon = view;
    // DebouncingOnClickListener blocks further clicks on all such listeners until the main thread
    // has handled the first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvBinddingPhone = Utils.findRequiredViewAsType(source, R.id.tv_bindding_phone, "field 'tvBinddingPhone'", TextView.class);
    target.tvUpdata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quit_login, "field 'llQuitLogin' and method 'onViewClicked'");
    target.llQuitLogin = Utils.castView(view, R.id.ll_quit_login, "field 'llQuitLogin'", LinearLayout.class);
    viewQuitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four row views have no field in the activity, only a click handler, so they are looked
    // up with findRequiredView alone and never cast.
    view = Utils.findRequiredView(source, R.id.ll_name_root, "method 'onViewClicked'");
    viewNameRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_root, "method 'onViewClicked'");
    viewMoneyRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_root, "method 'onViewClicked'");
    viewPhoneRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updata_password_root, "method 'onViewClicked'");
    viewUpdataPasswordRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIcon = null;
    target.rlTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSetting = null;
    target.tvBinddingPhone = null;
    target.tvUpdata = null;
    target.llQuitLogin = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewQuitLogin.setOnClickListener(null);
    viewQuitLogin = null;
    viewNameRoot.setOnClickListener(null);
    viewNameRoot = null;
    viewMoneyRoot.setOnClickListener(null);
    viewMoneyRoot = null;
    viewPhoneRoot.setOnClickListener(null);
    viewPhoneRoot = null;
    viewUpdataPasswordRoot.setOnClickListener(null);
    viewUpdataPasswordRoot = null;
  }
}
