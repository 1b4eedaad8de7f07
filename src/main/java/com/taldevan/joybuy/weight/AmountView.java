/*
 * Builds its three children in code: minus, amount and plus TextViews, each at least 28 dp wide.
 * Clicks on the outer two go through change, which checks the lower bound, updates the display
 * through setAmount and then notifies the listener. setAmount on its own neither checks bounds nor
 * notifies, so a caller can show any value.
 */
package com.taldevan.joybuy.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper "−  amount  +". A tap changes the amount by one (never below 0) and reports it;
 * setAmount only shows a value.
 */
public class AmountView extends LinearLayout {
    private final TextView mAmountView;
    /**
     * The count itself; the middle text view only mirrors it.
     */
    private int mAmount;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button("−");
        mAmountView = button("0");
        // The middle cell is styled like the buttons but takes no clicks.
        mAmountView.setClickable(false);
        TextView plus = button("+");
        minus.setOnClickListener(v -> change(-1));
        plus.setOnClickListener(v -> change(1));
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        // Converts dp to px with rounding: 28 dp at density 1.5 gives 42 + 0.5 = 42.5, cast to 42
        // px.
        tv.setMinWidth((int) (28 * getResources().getDisplayMetrics().density + 0.5f));
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void change(int delta) {
        // Blocks only steps that would go below 0, so at 0 a minus tap does nothing and reports
        // nothing; there is no upper bound.
        if (mAmount + delta < 0) {
            return;
        }
        setAmount(mAmount + delta);
        if (mListener != null) {
            // The listener receives the new amount after the display has changed.
            mListener.onAmountChange(this, mAmount);
        }
    }

    public void setAmount(int amount) {
        mAmount = amount;
        mAmountView.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
