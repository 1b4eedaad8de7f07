/*
 * A single shared Toast whose view is a TextView inflated from activity_toast_black. init creates
 * the instance once and stores the Context. The static setters change that one instance and return
 * it, so calls can be chained, for example EasyToast.init(ctx);
 * EasyToast.setText("hi").showToast().
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevan.joybuy.R;

public class EasyToast extends Toast {
    /**
     * Shared by every caller. Text, duration and gravity set by one caller remain for the next.
     */
    public static EasyToast mEasyToast;
    public static Context mContext;

    private EasyToast(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the toast with its Context. Later calls replace only mContext,
     * which setText uses to inflate views.
     */
    public static EasyToast init(Context context) {
        mContext = context;
        if (mEasyToast == null) {
            mEasyToast = new EasyToast(context);
        }
        return mEasyToast;
    }

    public static EasyToast setText(String text) {
        if (mEasyToast == null) {
            try {
                throw new RuntimeException("you need to call init first !");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new TextView is inflated for each call and replaces the toast's view.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.activity_toast_black,null,false);
        view.setText(text);
        mEasyToast.setView(view);


        return mEasyToast;
    }

    /**
     * Takes a Toast duration constant such as Toast.LENGTH_SHORT.
     */
    public static EasyToast setDurationTime(int showTime) {
        if (mEasyToast == null) {
            try {
                throw new RuntimeException("you need to call init first !");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mEasyToast.setDuration(showTime);
        return mEasyToast;
    }

    /**
     * The gravity and offsets are passed straight to Toast.setGravity and stay set for later
     * shows.
     */
    public static EasyToast setGravityLocation(int _gravity, int xOffset, int yOffset) {
        if (mEasyToast == null) {
            try {
                throw new RuntimeException("you need to call init first !");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mEasyToast.setGravity(_gravity, xOffset, yOffset);
        return mEasyToast;
    }



    /**
     * 用于最后调用显示Toast  在把必须的参数初始化后 再调用这个方法显示Toast 给予用户提示
     */
    public void showToast() {
        if (mEasyToast == null) {
            try {
                throw new RuntimeException("you need to call init first !");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // It shows the shared instance, not necessarily the receiver.
        mEasyToast.show();
    }
}
