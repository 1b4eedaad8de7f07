/*
 * Swallows a click that comes within 800 ms of the previous one; lastClickTime is static, so one
 * window spans all instances and views.
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.view.View;

/**
 * 过滤一段时间内的多次点击
 */
public abstract class OnClickListenerWrapper implements View.OnClickListener {
  private static long lastClickTime;

  @Override
  public void onClick(View v) {
    if (isFastDuplicateClick()) {
      return;
    }
    onSingleClick(v);
  }

  /**
   * Every click, even a dropped one, restarts the window: taps at 0, 500 and 1000 ms run only the
   * first.
   */
  protected boolean isFastDuplicateClick() {
    long time = System.currentTimeMillis();
    long delta = time - lastClickTime;
    if (0 < delta && delta < 800L) {
      lastClickTime = time;
      return true;
    } else {
      lastClickTime = time;
      return false;
    }
  }

  protected abstract void onSingleClick(View v);
}
