/*
 * Shows a binding prompt dialog. When submit is tapped it closes and starts WechatBindActivity
 * with a slide-in-from-right transition, while the close icon only dismisses.
 */
package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.acitivity.WechatBindActivity;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;

public class WxBindDialog extends BaseDialog {

    LinearLayout llTop;
    ImageView ivEnd;
    ConstraintLayout clRoot;
    ImageView ivZxing;

    public WxBindDialog(Context context, boolean canCancel) {
        super(context, canCancel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_wx_layout;
    }

    /**
     * overridePendingTransition is called right after startActivity so the slide animation applies
     * to that launch, and the cast requires mContext to be an Activity. Other bound ids fall
     * through and do nothing.
     */
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_end) {
            dismissDialog();

        } else if (i == R.id.tv_submit) {
            dismissDialog();
            mContext.startActivity(new Intent(mContext, WechatBindActivity.class));
            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        }
    }
}
