/*
 * Base for full-screen popups: the constructor inflates the subclass layout named by getLayoutId()
 * and binds its views with ButterKnife. It then wraps that view in a Dialog whose window has no
 * title and a transparent background, is centered and animated, and matches the parent in both
 * directions. Subclasses use showDialog, dismissDialog and isShow afterwards, and setSize can
 * shrink the window later.
 */
package com.taldevan.joybuy.modules.ezchat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.taldevan.joybuy.R;

public abstract class OurerDialog {
    public Context mContext;
    public View mView;
    public Dialog mDialog;

    /**
     * Called from the constructor before subclass field initializers run, so it must return a
     * constant layout and read no instance state.
     */
    public abstract int getLayoutId();

    public OurerDialog(Context context, boolean transparent) {
        this.mContext = context;
        this.mView = LayoutInflater.from(this.mContext).inflate(this.getLayoutId(), null, false);
        // Binding happens inside the base constructor, so subclass view fields are already set
        // when super() returns.
        ButterKnife.bind(this, this.mView);
        if (transparent) {
            this.mDialog = new Dialog(this.mContext, R.style.dialog_translucent);
        } else {
            this.mDialog = new Dialog(this.mContext);
        }
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView,
        // which would otherwise throw.
        this.mDialog.requestWindowFeature(1);
        this.mDialog.setContentView(this.mView);
        this.mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.mDialog.setCanceledOnTouchOutside(true);
        Window window = this.mDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.picker_view_slide_anim);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    public void showDialog() {
        if (this.mDialog.isShowing()) {
            return;
        }
        this.mDialog.show();
    }

    public void dismissDialog() {
        this.mDialog.dismiss();
    }

    public boolean isShow() {
        return this.mDialog.isShowing();
    }

    public void setSize(int width, int height) {
        this.mDialog.getWindow().setLayout(width, height);
    }
}
