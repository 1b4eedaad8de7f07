/*
 * A dialog built from the coupons_dailog_layout layout. Its only behaviour here is that tapping
 * iv_end dismisses it through the base dialog's dismissDialog.
 */
package com.taldevan.joybuy.modules.main.business.pay.coupons;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;

public class CouponsDialog extends BaseDialog {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_end)
    ImageView ivEnd;

    public CouponsDialog(Context mContext, boolean isCanceledOnTouchOutside) {
        super(mContext, isCanceledOnTouchOutside);
    }

    /**
     * The matching binding class attaches the debounced listener, and that listener calls this
     * no-argument method.
     */
    @OnClick(R.id.iv_end)
    public void onViewClicked() {
        dismissDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.coupons_dailog_layout;
    }
}
