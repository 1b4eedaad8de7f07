/*
 * Builds its three children in code, stacked and centred: a spinner, a message line and a reload
 * button. setLoadingTip is the only switch; each call sets the visibility of the whole tip, the
 * spinner and the button and rewrites the message, so no state carries over into the next.
 */
package com.taldevan.joybuy.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * State view over a list that is loading: {@link #LOAD_ERROR} shows a reload button that calls the
 * OnReloadListener, {@link #EMPTY} says there is no data, {@link #LOADING} shows a spinner and
 * {@link #FINISH} hides the tip. It starts in the loading state.
 */
public class LoadingTip extends LinearLayout {
    /**
     * The states are plain ints; any value outside these four shows the tip with the loading text
     * but with neither spinner nor button.
     */
    public static final int LOAD_ERROR = 3;
    public static final int EMPTY = 4;
    public static final int LOADING = 5;
    public static final int FINISH = 6;

    private final ProgressBar mProgress;
    private final TextView mMessage;
    private final Button mReload;
    private OnReloadListener mReloadListener;

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mMessage = new TextView(context);
        mMessage.setTextColor(0xFF666666);
        mMessage.setGravity(Gravity.CENTER);
        mReload = new Button(context);
        mReload.setText("重新加载");
        // Without a listener the button does nothing, and the tip stays in the error state until
        // setLoadingTip is called again.
        mReload.setOnClickListener(v -> {
            if (mReloadListener != null) {
                mReloadListener.reload();
            }
        });
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mReload, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setLoadingTip(LOADING);
    }

    public void setLoadingTip(int state) {
        setVisibility(state == FINISH ? GONE : VISIBLE);
        mProgress.setVisibility(state == LOADING ? VISIBLE : GONE);
        mReload.setVisibility(state == LOAD_ERROR ? VISIBLE : GONE);
        // LOADING and unknown states share the loading text; FINISH sets it too, but the tip is
        // hidden.
        mMessage.setText(state == LOAD_ERROR ? "网络异常，请检查网络后重试" : state == EMPTY ? "暂无数据" : "加载中...");
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mReloadListener = listener;
    }

    public interface OnReloadListener {
        void reload();
    }
}
