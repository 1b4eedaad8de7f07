/*
 * Connects AssociationDetailActivity's view fields to the views in its layout and clears them
 * again later. The constructors look up each of the twelve fields by resource id with a required,
 * typed lookup. unbind nulls all of them, so the activity no longer holds the views.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jiguang.imui.view.RoundImageView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.HorizontalListView;
import com.taldevan.joybuy.weight.UToolBar;

public class AssociationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind, and null afterwards.
   */
  private AssociationDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public AssociationDetailActivity_ViewBinding(AssociationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssociationDetailActivity_ViewBinding(AssociationDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type, rather than leaving the field null.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.u_toolbar, "field 'toolBar'", UToolBar.class);
    target.ivGroupImg = Utils.findRequiredViewAsType(source, R.id.iv_group_img, "field 'ivGroupImg'", RoundImageView.class);
    target.ivGroupType = Utils.findRequiredViewAsType(source, R.id.iv_group_type, "field 'ivGroupType'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupAuthor = Utils.findRequiredViewAsType(source, R.id.tv_group_author, "field 'tvGroupAuthor'", TextView.class);
    target.tvGroupLabels = Utils.findRequiredViewAsType(source, R.id.tv_group_labels, "field 'tvGroupLabels'", TextView.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.hlGroupMembers = Utils.findRequiredViewAsType(source, R.id.hl_group_members, "field 'hlGroupMembers'", HorizontalListView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvGroupChart = Utils.findRequiredViewAsType(source, R.id.tv_group_chart, "field 'tvGroupChart'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
  }

  @Override
  public void unbind() {
    AssociationDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivGroupImg = null;
    target.ivGroupType = null;
    target.tvGroupName = null;
    target.tvGroupAuthor = null;
    target.tvGroupLabels = null;
    target.tvGroupType = null;
    target.tvMemberNum = null;
    target.hlGroupMembers = null;
    target.ivMore = null;
    target.tvGroupChart = null;
    target.tvJoin = null;
  }
}
