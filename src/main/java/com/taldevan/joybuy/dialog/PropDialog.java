/*
 * Two-button dialog with a title, inflated from dialog_two_button in the constructor. Callers
 * attach click handlers to the confirm and cancel buttons, and a click does nothing beyond calling
 * the attached handler.
 */
package com.taldevan.joybuy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldevan.joybuy.R;

/**
 * 使用自定义Dialog，一行一个dialog达到设置自定义的效果
 */
public class PropDialog extends Dialog {

    private TextView title;//标题
    private Button dialogOneButton;//取消按钮
    private Button dialogTwoButton;//确认按钮

    public PropDialog(Context context) {
        super(context, R.style.dialog_bocop);
        setCustomDialog();
    }


    private void setCustomDialog() {
        /*
         引入自定义样式dialog_two_button
         */
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_two_button, null);
        title = (TextView) mView.findViewById(R.id.title);//标题
        dialogOneButton = (Button) mView.findViewById(R.id.dialog_one_button);//取消按钮
        dialogTwoButton = (Button) mView.findViewById(R.id.dialog_two_button);//确认按钮
        super.setContentView(mView);
    }





    /**
     * 设置确定按钮点击监听
     */

    public void setOnPositiveListener(View.OnClickListener listener) {
        // The positive handler goes on dialog_two_button; setOnNegitiveListener below targets
        // dialog_one_button.
        dialogTwoButton.setOnClickListener(listener);
    }
    /**
     * 设置取消按钮点击监听
     */
    public void setOnNegitiveListener(View.OnClickListener listener) {
        dialogOneButton.setOnClickListener(listener);
    }


}
