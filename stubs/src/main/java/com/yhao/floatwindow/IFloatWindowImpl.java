// Stand-in for FloatWindow (com.yhao.floatwindow): the floating window itself, an overlay window that can be dragged and follows the activity filter.
package com.yhao.floatwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Arrays;

/**
 * Unlike FloatWindow, which asks for the overlay permission through its own transparent activity,
 * this stub's init opens the system overlay settings directly, and the outcome is only checked
 * when an activity next resumes.
 */
public class IFloatWindowImpl {
    private final FloatWindow.B b;
    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final FrameLayout root;
    private final Application.ActivityLifecycleCallbacks callbacks;
    private Activity resumed;
    private boolean wanted, attached, once = true, awaitingPermission;
    private ValueAnimator slide;

    IFloatWindowImpl(FloatWindow.B builder) {
        b = builder;
        context = b.context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(b.width, b.height,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = b.x;
        params.y = b.y;
        root = new DragFrame(context);
        root.addView(b.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
                if (awaitingPermission) {
                    awaitingPermission = false;
                    if (canDraw()) granted(); else if (b.permissionListener != null) b.permissionListener.onFail();
                }
                update();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed == activity) resumed = null;
                update();
            }

            @Override public void onActivityCreated(Activity a, Bundle s) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle s) { }
            @Override public void onActivityDestroyed(Activity a) { }
        };
        ((Application) context).registerActivityLifecycleCallbacks(callbacks);
    }

    /** Shows the window if the overlay permission is there; otherwise the init listener is asked (once) to get it. */
    public void show() {
        if (!canDraw() && once && b.initListener != null) {
            b.initListener.init(this);
            return;
        }
        wanted = canDraw();
        update();
        if (b.initListener != null) b.initListener.show();
    }

    public void hide() {
        wanted = false;
        update();
    }

    public boolean isShowing() {
        return attached;
    }

    /** Asks for the overlay permission in system settings; the permission listener hears the outcome on return. */
    public void init() {
        if (canDraw()) {
            granted();
            return;
        }
        try {
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            awaitingPermission = true;
        } catch (ActivityNotFoundException e) {
            if (b.permissionListener != null) b.permissionListener.onFail();
        }
    }

    /** false: show() no longer asks for the permission through the init listener. */
    public void setOnce(boolean once) {
        this.once = once;
    }

    void dismiss() {
        wanted = false;
        update();
        ((Application) context).unregisterActivityLifecycleCallbacks(callbacks);
    }

    private void granted() {
        wanted = true;
        update();
        if (b.permissionListener != null) b.permissionListener.onSuccess();
    }

    private boolean canDraw() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    private void update() {
        boolean inFilter = resumed != null && Arrays.asList(b.filterActivities).contains(resumed.getClass());
        boolean visible = wanted && canDraw() && (resumed == null ? b.desktopShow : inFilter == b.filterShow);
        if (visible && !attached) {
            windowManager.addView(root, params);
        } else if (!visible && attached) {
            windowManager.removeView(root);
        }
        attached = visible;
    }

    /** Moves the window with the finger while still passing every touch to the caller's view. */
    private class DragFrame extends FrameLayout {
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        DragFrame(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (slide != null) slide.cancel();
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                    dragging |= Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (dragging && b.moveType != 1 && attached) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(this, params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && b.moveType == 3 && attached) slideToSide();
                    break;
            }
            super.dispatchTouchEvent(event);
            return true;
        }

        private void slideToSide() {
            int screenWidth = b.screen(0);
            int target = params.x + getWidth() / 2 < screenWidth / 2 ? b.slideLeftMargin : screenWidth - getWidth() - b.slideRightMargin;
            slide = ValueAnimator.ofInt(params.x, target).setDuration(b.duration);
            if (b.interpolator != null) slide.setInterpolator(b.interpolator);
            slide.addUpdateListener(a -> {
                params.x = (int) a.getAnimatedValue();
                if (attached) windowManager.updateViewLayout(this, params);
            });
            slide.start();
        }
    }
}
