package com.taldevan.joybuy.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.commonlibrary.utils.SystemUtils;

/**
 * Title bar: a back/navigation icon on the left, a centred title, an icon on the right, or a custom
 * layout in place of the title. setHasBar() makes room for the status bar above it (immersive screens).
 */
public class UToolBar extends RelativeLayout {
    private final ImageView mNavIcon;
    private final TextView mTitle;
    private final ImageView mRightIcon;
    private boolean mHasBar;

    public UToolBar(Context context) {
        this(context, null);
    }

    public UToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int iconSize = dp(48);
        int pad = dp(12);
        setMinimumHeight(iconSize);
        mNavIcon = new ImageView(context);
        mNavIcon.setPadding(pad, pad, pad, pad);
        mNavIcon.setVisibility(GONE);
        LayoutParams navLp = new LayoutParams(iconSize, iconSize);
        navLp.addRule(ALIGN_PARENT_LEFT);
        navLp.addRule(CENTER_VERTICAL);
        addView(mNavIcon, navLp);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(0xFF333333);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        titleLp.leftMargin = titleLp.rightMargin = iconSize;
        addView(mTitle, titleLp);

        mRightIcon = new ImageView(context);
        mRightIcon.setPadding(pad, pad, pad, pad);
        mRightIcon.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(iconSize, iconSize);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(mRightIcon, rightLp);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Pads the bar by the status-bar height (once); a bar of fixed height grows by the same amount.
     */
    public void setHasBar() {
        if (mHasBar) {
            return;
        }
        mHasBar = true;
        int statusHeight = SystemUtils.getStatusHeight(getContext());
        setPadding(getPaddingLeft(), getPaddingTop() + statusHeight, getPaddingRight(), getPaddingBottom());
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusHeight;
            setLayoutParams(lp);
        }
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setNavigationIcon(int resId, View.OnClickListener listener) {
        mNavIcon.setImageResource(resId);
        mNavIcon.setOnClickListener(listener);
        mNavIcon.setVisibility(VISIBLE);
    }

    public void setRightImage(int resId, View.OnClickListener listener) {
        mRightIcon.setImageResource(resId);
        mRightIcon.setOnClickListener(listener);
        mRightIcon.setVisibility(VISIBLE);
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    /**
     * Inflates the layout into the bar in place of the title; its views are then found through
     * findViewById on the bar.
     */
    public void setCustomView(int layoutRes) {
        mTitle.setVisibility(GONE);
        View custom = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        LayoutParams lp = (LayoutParams) custom.getLayoutParams();
        lp.addRule(CENTER_VERTICAL);
        addView(custom, lp);
    }
}
