package com.taldevan.joybuy.weight.slidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Panel dragged vertically between its starting y (set by the caller before the first touch) and the
 * top (y 0). Vertical drags move the panel while it is not fully up; when it is up, a downward drag
 * moves it only if the interceptor says the inner list is at its top. On release it settles up or down
 * in the direction of the drag.
 */
public class SlideContentLayout extends FrameLayout {
    private final int mTouchSlop;
    private IInterceptChecker mInterceptChecker;
    private float mStartY = -1f;
    private float mDownX;
    private float mDownY;
    private float mLastRawY;
    private float mDragDirection;

    public SlideContentLayout(Context context) {
        this(context, null);
    }

    public SlideContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setInterceptChecker(IInterceptChecker checker) {
        mInterceptChecker = checker;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (getY() > 0f) {
                        return true;
                    }
                    return dy > 0 && mInterceptChecker != null && mInterceptChecker.checkIfIntercept();
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void onDown(MotionEvent ev) {
        if (mStartY < 0f) {
            mStartY = getY();
        }
        animate().cancel();
        mDownX = ev.getRawX();
        mDownY = mLastRawY = ev.getRawY();
        mDragDirection = 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = ev.getRawY() - mLastRawY;
                mLastRawY = ev.getRawY();
                if (delta != 0f) {
                    mDragDirection = delta;
                }
                setY(Math.max(0f, Math.min(mStartY, getY() + delta)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target = mDragDirection < 0f ? 0f : mDragDirection > 0f ? mStartY
                        : (getY() < mStartY / 2f ? 0f : mStartY);
                animate().y(target).setDuration(200).start();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
