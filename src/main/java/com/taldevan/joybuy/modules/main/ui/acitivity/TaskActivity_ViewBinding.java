/*
 * Connects each view field of TaskActivity to the view with the matching id, and clears the fields
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each lookup throws, naming the field, if its id is
 * missing or the view has a different type. unbind may run only once, because a second call
 * throws.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  public TaskActivity_ViewBinding(TaskActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    // The quoted field description only feeds the error message; the class argument is used to
    // check and cast the found view.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mBtnHelp = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'mBtnHelp'", Button.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvXileCoin = Utils.findRequiredViewAsType(source, R.id.tv_xile_coin, "field 'mTvXileCoin'", TextView.class);
    target.mCvReadToDo = Utils.findRequiredViewAsType(source, R.id.cv_read_to_do, "field 'mCvReadToDo'", CardView.class);
    target.mCvZanToDo = Utils.findRequiredViewAsType(source, R.id.cv_zan_to_do, "field 'mCvZanToDo'", CardView.class);
    target.mCvPostToDo = Utils.findRequiredViewAsType(source, R.id.cv_post_to_do, "field 'mCvPostToDo'", CardView.class);
    target.mCvJinghuaToDo = Utils.findRequiredViewAsType(source, R.id.cv_jinghua_to_do, "field 'mCvJinghuaToDo'", CardView.class);
    target.mCvShareToDo = Utils.findRequiredViewAsType(source, R.id.cv_share_to_do, "field 'mCvShareToDo'", CardView.class);
    target.mCvInteractToDo = Utils.findRequiredViewAsType(source, R.id.cv_interact_to_do, "field 'mCvInteractToDo'", CardView.class);
    target.mBtnNewToDo = Utils.findRequiredViewAsType(source, R.id.btn_new_to_do, "field 'mBtnNewToDo'", Button.class);
    target.mBtnInviteToDo = Utils.findRequiredViewAsType(source, R.id.btn_invite_to_do, "field 'mBtnInviteToDo'", Button.class);
    target.mBtnBeInvitedToDo = Utils.findRequiredViewAsType(source, R.id.btn_be_invited_to_do, "field 'mBtnBeInvitedToDo'", Button.class);
    target.mTvReadToDo = Utils.findRequiredViewAsType(source, R.id.tv_read_to_do, "field 'mTvReadToDo'", TextView.class);
    target.mTvZanToDo = Utils.findRequiredViewAsType(source, R.id.tv_zan_to_do, "field 'mTvZanToDo'", TextView.class);
    target.mTvPostToDo = Utils.findRequiredViewAsType(source, R.id.tv_post_to_do, "field 'mTvPostToDo'", TextView.class);
    target.mTvJinghuaToDo = Utils.findRequiredViewAsType(source, R.id.tv_jinghua_to_do, "field 'mTvJinghuaToDo'", TextView.class);
    target.mTvShareToDo = Utils.findRequiredViewAsType(source, R.id.tv_share_to_do, "field 'mTvShareToDo'", TextView.class);
    target.mTvInteractToDo = Utils.findRequiredViewAsType(source, R.id.tv_interact_to_do, "field 'mTvInteractToDo'", TextView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran. The target is copied to a local so the field can be
    // cleared before the views are released.
    TaskActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, the activity's view fields are null, so any of its code that still runs will see
    // null views.
    target.mImgBack = null;
    target.mBtnHelp = null;
    target.mImgAvatar = null;
    target.mTvName = null;
    target.mTvXileCoin = null;
    target.mCvReadToDo = null;
    target.mCvZanToDo = null;
    target.mCvPostToDo = null;
    target.mCvJinghuaToDo = null;
    target.mCvShareToDo = null;
    target.mCvInteractToDo = null;
    target.mBtnNewToDo = null;
    target.mBtnInviteToDo = null;
    target.mBtnBeInvitedToDo = null;
    target.mTvReadToDo = null;
    target.mTvZanToDo = null;
    target.mTvPostToDo = null;
    target.mTvJinghuaToDo = null;
    target.mTvShareToDo = null;
    target.mTvInteractToDo = null;
  }
}
