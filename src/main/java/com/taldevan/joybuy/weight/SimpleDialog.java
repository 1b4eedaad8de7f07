/*
 * Sets up the dialog wholly in the constructor: the message and both labels go into the layout,
 * and each button dismisses first and then calls its listener method. With a null listener both
 * buttons only close the dialog.
 */
package com.taldevan.joybuy.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.taldevan.joybuy.R;

/**
 * Question with a confirm and a cancel button; either one closes the dialog and then reports the
 * choice.
 */
public class SimpleDialog extends Dialog {

    public SimpleDialog(Context context, String message, String confirmText, String cancelText,
                        OnInputMileageChanged listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weight_simple_dialog);
        // The transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tv_weight_simple_message)).setText(message);
        TextView confirm = findViewById(R.id.tv_weight_simple_confirm);
        TextView cancel = findViewById(R.id.tv_weight_simple_cancel);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        confirm.setOnClickListener(v -> {
            // Dismissing before the callback means the callback runs with this dialog already
            // closed and may open another.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public interface OnInputMileageChanged {
        void onConfirm();

        void onCancel();
    }
}
