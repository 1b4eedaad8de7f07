/*
 * Asks the user, through a dialog with close, ignore and submit controls, and reports the choice
 * to an optional listener as an integer tag.
 */
package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.content.Context;
import android.view.View;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;

public class OpenFloatWarnDialog extends BaseDialog {
    OnClickListener onClickListener;

    public OpenFloatWarnDialog(Context context, boolean canCancel) {
        super(context, canCancel);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_float_layout;
    }

    /**
     * Close and ignore both dismiss and report 0, while submit dismisses and reports 1. The dialog
     * is dismissed before the listener runs, and with no listener set a tap only dismisses.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_end || id == R.id.tv_ignore) {
            dismissDialog();
            if (onClickListener != null){
                onClickListener.nClick(0);
            }

        } else if (id == R.id.tv_submit) {
            dismissDialog();
            if (onClickListener != null){
                onClickListener.nClick(1);
            }

        }
    }

    public interface OnClickListener {
        void nClick(int tag);
    }

}
