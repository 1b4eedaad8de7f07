/*
 * Handles touches on a floating button across one gesture. DOWN records the raw screen position
 * and clears the moved flag. MOVE sets the flag once the finger leaves the touch-slop box. UP
 * without movement launches the app's own launch intent and hides the floating window. A DOWN must
 * come first, since the three gesture fields hold no meaning until it resets them.
 */
package com.taldevan.joybuy.utii;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.yhao.floatwindow.FloatWindow;

/**
 * Touches on the floating "back to the app" button: a tap (no drag) brings the app's task to the
 * front and hides the button.
 */
public class MyOnTouchListener implements View.OnTouchListener {

    private final Context mContext;
    /**
     * Scaled for the screen density; with a slop of 24 px, a finger drifting 10 px on either axis
     * still counts as a tap.
     */
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mMoved;

    public MyOnTouchListener(Context application) {
        mContext = application;
        mTouchSlop = ViewConfiguration.get(application).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis past the slop marks a drag; raw screen coordinates keep the distance
                // independent of where the view itself sits.
                if (Math.abs(event.getRawX() - mDownX) > mTouchSlop || Math.abs(event.getRawY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                // Not consuming moves leaves them to the view's own touch handling.
                return false;
            case MotionEvent.ACTION_UP:
                if (!mMoved) backToApp();
                break;
            default:
                break;
        }
        // Consuming DOWN keeps the rest of the gesture coming to this listener.
        return true;
    }

    private void backToApp() {
        // A package with no launcher activity yields null, and then no activity is started, though
        // the button is still hidden below.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (intent != null) {
            // Like the launcher: brings the existing task forward without restarting it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            mContext.startActivity(intent);
        }
        if (FloatWindow.get() != null) FloatWindow.get().hide();
    }
}
