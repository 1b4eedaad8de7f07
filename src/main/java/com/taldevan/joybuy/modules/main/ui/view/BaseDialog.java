/*
 * Base for full-screen centered dialogs whose content comes from a subclass layout. The
 * constructor inflates getLayoutId, binds the subclass's ButterKnife fields to that view and
 * builds the Dialog, with an optional translucent style. The window is set up with no title, a
 * transparent background, a slide animation and match-parent size. Showing, hiding and resizing
 * all act on the single mDialog built here.
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.taldevan.joybuy.R;

public abstract class BaseDialog {

    public View mView;

    public Context mContext;

    public Dialog mDialog;


    public BaseDialog(Context context, boolean isTranslucent) {
        mContext = context;
        // getLayoutId runs inside this constructor, before any subclass field initializers, so it
        // must not depend on subclass state.
        mView = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        ButterKnife.bind(this, mView);
        if (isTranslucent) {
            mDialog = new Dialog(mContext,
                    R.style.dialog_translucent);
        } else {
            mDialog = new Dialog(mContext);
        }
        // The no-title feature is requested before setContentView, as Android requires for window
        // features.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mView);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.setCanceledOnTouchOutside(false);// 点击外部不可dismiss

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.picker_view_slide_anim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog fills the screen by default; setSize can later replace both dimensions.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // Returns early when the dialog is already visible, so show is not called twice.
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }


    /**
     * 隐藏dialog
     */
    public void dismissDialog() {
        mDialog.dismiss();
    }


    public boolean isShow() {
        return mDialog.isShowing();
    }

    public abstract int getLayoutId();

    /**
     * The values go straight to Window.setLayout, so they are pixel sizes or LayoutParams
     * constants such as MATCH_PARENT.
     */
    public void setSize(int with, int hit) {
        mDialog.getWindow().setLayout(with, hit);
    }
}
