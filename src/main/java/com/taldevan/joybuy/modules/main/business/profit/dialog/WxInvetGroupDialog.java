/*
 * Displays a dialog with an invitation QR image and an alias, and lets the user copy that alias to
 * the clipboard. setData fills both views from an AddRobotInfoBean once the binding has set them.
 * The close icon dismisses, while the copy button keeps the dialog open.
 */
package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.JoinGroupStateInfo;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.ToastUtil;
import com.talromex.commonlibrary.utils.TextUtils;

public class WxInvetGroupDialog extends BaseDialog {
    LinearLayout llTop;
    ImageView ivEnd;
    ConstraintLayout clRoot;
    ImageView ivZxing;
    TextView tvRobotId;

    public WxInvetGroupDialog(Context context, boolean canCancel) {
        super(context, canCancel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_wx_layout;
    }

    /**
     * The alias is set even when null or empty, but the QR image is loaded through
     * GlideImageLoader only for a non-empty URL, leaving ivZxing unchanged otherwise. mContext
     * must be an Activity for the cast.
     */
    public void setData(JoinGroupStateInfo.DataBean.AddRobotInfoBean info) {
        String qrCode = info.getQrCode();
        String robotAlias = info.getRobotAlias();
        tvRobotId.setText(robotAlias);
        if (!TextUtils.isEmpty(qrCode)) {
            GlideImageLoader.displayImage((Activity) (mContext), qrCode, ivZxing);
        }
    }

    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_end) {
            dismissDialog();

        } else if (i == R.id.tv_group_id_copy) {
            // Copies whatever tvRobotId currently shows, so before setData runs this is the
            // layout's default text. A toast then repeats the copied text after a fixed prefix.
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", tvRobotId.getText().toString());
            cm.setPrimaryClip(mClipData);
            ToastUtil.showToast("已复制微信号:" + tvRobotId.getText().toString());
        }
    }
}
