/*
 * Finds ChatListFragment's views in the given root by id and stores them in its fields. It routes
 * clicks on the close button, the search bar and the search icon to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners, and it can run only once.
 */
package com.taldevan.joybuy.modules.main.business.chat.chatlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChatListFragment_ViewBinding implements Unbinder {
  private ChatListFragment target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View view2131296714;

  private View view2131296914;

  private View view2131296781;

  public ChatListFragment_ViewBinding(final ChatListFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent from source or the view has another
    // type.
    target.editext = Utils.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close_chat, "field 'ivCloseChat' and method 'onViewClicked'");
    target.ivCloseChat = Utils.castView(view, R.id.iv_close_chat, "field 'ivCloseChat'", ImageView.class);
    view2131296714 = view;
    // The debouncing listener ignores repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_footprint, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvRecordList = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRvRecordList'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The search icon is bound only for clicks; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatListFragment target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call fails at the check above.
    this.target = null;

    target.editext = null;
    target.ivCloseChat = null;
    target.llSearch = null;
    target.mSmartRefreshLayout = null;
    target.mRvRecordList = null;
    target.llNoData = null;
    target.llTitle = null;

    // The listeners are removed as well, because each one holds the fragment through target.
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
