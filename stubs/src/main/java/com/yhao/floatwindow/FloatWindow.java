// Stand-in for FloatWindow (com.yhao.floatwindow): builds the one app-wide floating window.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

public class FloatWindow {
    private static IFloatWindowImpl instance;

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    public static IFloatWindowImpl get() {
        return instance;
    }

    public static void destroy() {
        if (instance != null) instance.dismiss();
        instance = null;
    }

    public static class B {
        final Context context;
        View view;
        int width = -2, height = -2, x, y;
        int moveType = 2, slideLeftMargin, slideRightMargin;
        long duration = 300;
        TimeInterpolator interpolator;
        boolean filterShow = true;
        Class<?>[] filterActivities = new Class<?>[0];
        boolean desktopShow;
        PermissionListener permissionListener;
        FloatInitListener initListener;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /** screenType 0: a share of the screen width, 1: of the screen height. */
        public B setWidth(int screenType, float ratio) {
            width = (int) (screen(screenType) * ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            height = (int) (screen(screenType) * ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            x = (int) (screen(screenType) * ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            y = (int) (screen(screenType) * ratio);
            return this;
        }

        /** 1 fixed, 3 dragged and then slid to the nearer side (margins in px), any other: dragged freely. */
        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** show true: the window appears only over these activities; false: over all but these. */
        public B setFilter(boolean show, Class<?>... activities) {
            filterShow = show;
            filterActivities = activities;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            permissionListener = listener;
            return this;
        }

        /** Whether the window stays up while the app is in the background. */
        public B setDesktopShow(boolean show) {
            desktopShow = show;
            return this;
        }

        public B setFloatInitListener(FloatInitListener listener) {
            initListener = listener;
            return this;
        }

        /**
         * Unlike FloatWindow, which keeps its windows by tag and rejects a tag already in use,
         * this stub holds only one window, and build destroys any earlier window first.
         */
        public void build() {
            destroy();
            instance = new IFloatWindowImpl(this);
        }

        int screen(int screenType) {
            return screenType == 0 ? context.getResources().getDisplayMetrics().widthPixels
                    : context.getResources().getDisplayMetrics().heightPixels;
        }
    }
}
