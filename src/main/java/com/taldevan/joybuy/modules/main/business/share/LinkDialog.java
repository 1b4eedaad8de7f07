/*
 * A dialog built on BaseDialog with buy_dialog_layout. It shows a savings amount, an animated gif
 * and a platform icon chosen by the from code, and it swallows key events.
 */
package com.taldevan.joybuy.modules.main.business.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;
import com.taldevan.joybuy.utii.GlideImageLoader;

import java.text.DecimalFormat;

public class LinkDialog extends BaseDialog {
    private final TextView tv_money;
    private final ImageView iv_three_icon;
    private final ImageView iv_gif;

    public LinkDialog(@NonNull Activity context, boolean isNeedScreenHeight, double priceShow, double coupon, String from) {
        super(context, isNeedScreenHeight);
        // Runs after super(...), so it depends on mDialog and mView being ready once BaseDialog's
        // constructor returns.
        initBack();
        iv_three_icon = (ImageView) mView.findViewById(R.id.iv_three_icon);
        iv_gif = (ImageView) mView.findViewById(R.id.iv_gif);
        tv_money = (TextView) mView.findViewById(R.id.tv_money);
        // The amount is priceShow plus coupon, formatted to two decimals. For example, 12.5 and 3
        // give "15.50", prefixed by the fixed label and currency sign.
        tv_money.setText("可省 ¥ " + new DecimalFormat("#0.00").format(priceShow+coupon));
        // The gif shown here stays only for codes other than "0", "1", "2" and "4", which replace
        // it with their icon. A null from makes the String switch throw NullPointerException.
        GlideImageLoader.displayImage(context, R.drawable.bug_gif, iv_three_icon);
        Glide.with(context).asGif().load(R.drawable.bug_gif).into(iv_gif);
        switch (from){
            case "0":
                Glide.with(context).load(R.drawable.jd_icon).into(iv_three_icon);
                break;
            case "1":
                Glide.with(context).load(R.drawable.tb_icon).into(iv_three_icon);
                break;

            case"2":

                Glide.with(context).load(R.drawable.pdd_icon).into(iv_three_icon);
                break;
            case "4":

                Glide.with(context).load(R.drawable.wph_icon).into(iv_three_icon);
                break;
        }
    }


    private void initBack() {
        // Consume every key event so the dialog cannot be dismissed with the back key
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.buy_dialog_layout;
    }

}
