/*
 * Builds the HUD in code: a vertical LinearLayout with a rounded GradientDrawable background holds
 * an optional view above a label. That box is the content of a title-less, undimmed Dialog. The
 * builder-style setters change this one box and dialog and return this, so calls can chain before
 * and after show().
 */
package com.taldevan.joybuy.dialog.loaddialog.kpProgressBar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Loading HUD: a dialog showing a custom view, and an optional label, centred on a rounded box
 * of the window colour. The same object can be shown again after dismiss().
 */
public class KProgressHUD {
    private final Dialog mDialog;
    private final LinearLayout mBox;
    private final TextView mLabel;
    /**
     * Kept as a field so that setWindowColor can recolour the box after construction.
     */
    private final GradientDrawable mBackground = new GradientDrawable();

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp converted to pixels and truncated. At density 2.5 this is 40 px, and the label's
        // top gap below is half of it, 20 px.
        int pad = (int) (16 * density);
        mBox = new LinearLayout(context);
        mBox.setOrientation(LinearLayout.VERTICAL);
        mBox.setGravity(Gravity.CENTER);
        mBox.setPadding(pad, pad, pad, pad);
        mBackground.setCornerRadius(10 * density);
        mBackground.setColor(Color.parseColor("#B0000000"));
        mBox.setBackground(mBackground);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setPadding(0, pad / 2, 0, 0);
        mLabel.setVisibility(View.GONE);
        mBox.addView(mLabel);

        mDialog = new Dialog(context);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the next one.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mBox);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded box show, and clearing the dim
            // flag leaves the screen behind it undarkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.CENTER);
        }
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setCustomView(View view) {
        // Index 0 puts the view above the label. A second call adds another view above the first
        // instead of replacing it.
        mBox.addView(view, 0);
        return this;
    }

    /**
     * false: neither the back key nor a touch outside closes the HUD.
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        mDialog.setCanceledOnTouchOutside(cancellable);
        return this;
    }

    public KProgressHUD setWindowColor(int color) {
        mBackground.setColor(color);
        return this;
    }

    /**
     * Text under the custom view; empty hides it.
     */
    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        mLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD show() {
        // A second show() on a visible HUD does nothing, and dismiss() is guarded the same way.
        if (!mDialog.isShowing()) mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog.isShowing()) mDialog.dismiss();
    }
}
