/*
 * Gives a text view a solid, rounded and optionally bordered background, built as a
 * GradientDrawable from the RoundTextView styled attributes. The one- and two-argument
 * constructors chain to the three-argument one, which builds the drawable once. The public setters
 * later change that same drawable by casting the current background back to GradientDrawable.
 */
package com.taldevan.joybuy.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.taldevan.joybuy.R;

public class RoundTextView extends AppCompatTextView{

    public RoundTextView(Context context) {
        this(context,null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reading through the theme lets defStyleAttr supply values; absent attributes fall back
        // to width 0, a black border, radius 0 and a white background.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyleAttr, 0);

        if (ta != null){
            // attribute indices within R.styleable.RoundTextView
            int borderWidth = ta.getDimensionPixelSize(4, 0);
            int borderColor = ta.getColor(3, Color.BLACK);
            float cornerRadius = ta.getDimension(5, 0);
            int backgroundColor = ta.getColor(2, Color.WHITE);
            // Every value is copied into locals before recycling, so nothing reads the array
            // afterwards.
            ta.recycle();

            GradientDrawable gd = new GradientDrawable();
            //设置背景色
            gd.setColor(backgroundColor);

            gd.setCornerRadius(cornerRadius);

            //只有在边框宽度>0时才设置边框颜色
            if (borderWidth > 0){
				gd.setStroke(borderWidth, borderColor);
            }
            // The setters below cast getBackground() to GradientDrawable, so replacing this
            // background with another drawable type makes them throw ClassCastException.
            this.setBackground(gd);
        }
    }


    /**
     * 设置背景色
     * @param color
     */
    public void setBackgroungColor(@ColorInt int color){
        GradientDrawable gd = (GradientDrawable) getBackground();
        gd.setColor(color);
    }

    /**  
     * 设置圆角
     * @param topLeftRadius  
     * @param topRightRadius  
     * @param bottomRight  
     * @param bottomLeftRadius  
     */  
    public void setCornerRadius(float topLeftRadius, float topRightRadius, float bottomRight, float bottomLeftRadius) {
        GradientDrawable gd = (GradientDrawable) getBackground();
        // The array holds an x,y radius pair per corner in the order top-left, top-right,
        // bottom-right, bottom-left; repeating each value gives circular corners.
        gd.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRight, bottomRight, bottomLeftRadius, bottomLeftRadius});
    }

    
    /**
     * 设置圆角
     * @param cornerRadius
     */
    public void setCornerRadius(float cornerRadius) {
        GradientDrawable gd = (GradientDrawable) getBackground();
        gd.setCornerRadius(cornerRadius);
    }


}
