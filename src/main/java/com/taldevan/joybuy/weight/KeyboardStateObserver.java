package com.taldevan.joybuy.weight;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes, from the visible frame of the activity's content view:
 * the keyboard counts as shown while it hides more than a quarter of the window.
 */
public class KeyboardStateObserver {
    private final View mContentView;
    private final Rect mFrame = new Rect();
    private boolean mKeyboardShown;
    private OnKeyboardVisibilityListener mListener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        mListener = listener;
    }

    private void onGlobalLayout() {
        mContentView.getWindowVisibleDisplayFrame(mFrame);
        int windowHeight = mContentView.getRootView().getHeight();
        boolean shown = windowHeight - mFrame.bottom > windowHeight / 4;
        if (shown == mKeyboardShown) {
            return;
        }
        mKeyboardShown = shown;
        if (mListener != null) {
            if (shown) {
                mListener.onKeyboardShow();
            } else {
                mListener.onKeyboardHide();
            }
        }
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
