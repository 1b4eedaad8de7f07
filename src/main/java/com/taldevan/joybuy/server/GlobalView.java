/*
 * Builds one floating image button over the app through the FloatWindow library and exposes show,
 * hide, status and teardown calls for it. init() returns a shared instance whose private
 * constructor configures and builds the window once, and destory() tears both down so the next
 * init() starts over. Callers add listeners by chaining seFloatInitListener and
 * setPermissionListener on the instance init() returns. The library's callbacks go through wrapper
 * objects that read those fields only when they fire.
 */
package com.taldevan.joybuy.server;

import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.modules.main.ui.acitivity.HelpChoseActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;
import com.taldevan.joybuy.utii.MyOnTouchListener;
import com.yhao.floatwindow.FloatInitListener;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindowImpl;
import com.yhao.floatwindow.PermissionListener;

public class GlobalView {
    /**
     * The single instance; init() creates it when absent and builds the float window in the
     * constructor. destory() clears it.
     */
    static GlobalView globalView;

    /**
     * Read at callback time by the forwarding FloatInitListener, so a listener set after init()
     * still receives later callbacks; it stays null until seFloatInitListener is called.
     */
    FloatInitListener listener;

    public GlobalView seFloatInitListener(FloatInitListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Optional outer permission callback; mPermissionListener forwards to it only when it is
     * non-null.
     */
    PermissionListener permissionListener;


    /**
     * Wrapper handed to the library: it forwards each outcome to permissionListener when one is
     * set and logs the result under the ChainApp tag either way.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            if (permissionListener != null){
                permissionListener.onSuccess();
            }
            Logger.t("ChainApp").i("initFloatWindow onSuccess");
        }

        @Override
        public void onFail() {
            if (permissionListener != null){
                permissionListener.onFail();
            }

            Logger.t("ChainApp").i("initFloatWindow onFail");
        }
    };

    public GlobalView setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
        return this;
    }

    private GlobalView() {
        initFloatWindow();
    }

    /**
     * Double-checked creation: the first call builds the window, and later calls return the same
     * instance without rebuilding until destory() clears it.
     */
    public static GlobalView init() {
        if (globalView == null) {
            synchronized (GlobalView.class) {
                if (globalView == null) {
                    globalView = new GlobalView();
                }
            }
        }
        return globalView;
    }

    /**
     * 初始化悬浮窗
     *
     */
    private void initFloatWindow() {
        ChainApp application = ChainApp.getInstance();
        // Built on the application context, so the floating view holds no reference to any
        // activity.
        ImageView floatImg = new ImageView(application);
        floatImg.setImageResource(R.drawable.icon_float_window);

        // Width, height and position are given to the library as pairs of a type value and a
        // fraction, such as 0.2f for width and height and 0.6f for the starting Y. The filter call
        // names two activities, and desktop display is switched on.
        FloatWindow
                .with(application)
                .setView(floatImg)
                .setWidth(0, 0.2f) //设置控件宽高
                .setHeight(0, 0.2f)
                .setX(0, 0f) //设置控件初始位置
                .setY(1, 0.6f)
                .setMoveType(3,0,0)
                .setMoveStyle(500, new BounceInterpolator())
                .setFilter(true, ScoreDetailsActivity.class, HelpChoseActivity.class)
                .setPermissionListener(mPermissionListener)
                .setDesktopShow(true)
                .setFloatInitListener(new FloatInitListener() {
                    @Override
                    public void init(IFloatWindowImpl floatWindow) {
                        if (listener != null){
                            listener.init(floatWindow);
                        }
                    }

                    @Override
                    public void show() {
                        if (listener != null){
                            listener.show();
                        }
                    }
                })
                .build();



        // Touch handling is set on the same ImageView passed to setView, after the window has been
        // built.
        floatImg.setOnTouchListener(new MyOnTouchListener(application));
    }

    public void showView() {
        FloatWindow.get().show();
    }

    /**
     * Returns false when FloatWindow.get() yields null, for instance after destory(); otherwise it
     * reports the library window's own state.
     */
    public boolean isShowing() {
        if (FloatWindow.get() != null) {
            return FloatWindow.get().isShowing();
        } else {
            return false;
        }

    }

    /**
     * Hides the window without destroying it, so showView() can bring it back; destory() is what
     * releases it.
     */
    public void removeView() {
        FloatWindow.get().hide();
    }

    /**
     * Destroys the library window and clears the static globalView, so a later init() builds a new
     * instance and window.
     */
    public void destory() {
        // The library window is destroyed before the static field is cleared under the same class
        // lock that init() takes when creating.
        FloatWindow.destroy();
        synchronized (GlobalView.class) {
            globalView = null;
        }
    }
}
