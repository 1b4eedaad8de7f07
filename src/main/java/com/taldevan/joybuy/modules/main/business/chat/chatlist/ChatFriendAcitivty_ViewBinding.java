/*
 * Binds the activity's rl_back and recycler fields to views found by id, in either the activity's
 * decor view or a given root view, and sets both fields back to null on unbind.
 */
package com.taldevan.joybuy.modules.main.business.chat.chatlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class ChatFriendAcitivty_ViewBinding implements Unbinder {
  private ChatFriendAcitivty target;

  public ChatFriendAcitivty_ViewBinding(ChatFriendAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatFriendAcitivty_ViewBinding(ChatFriendAcitivty target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatFriendAcitivty target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.recycler = null;
  }
}
