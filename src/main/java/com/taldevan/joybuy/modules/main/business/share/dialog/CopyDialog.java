package com.taldevan.joybuy.modules.main.business.share.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;
import com.taldevan.joybuy.utii.AppUtil;
import com.taldevan.joybuy.utii.ToastUtil;

/**
 * Shown after the share text was copied: close, or open WeChat to paste it there.
 */
public class CopyDialog extends BaseDialog {

    public CopyDialog(Context context, boolean isTranslucent) {
        super(context, isTranslucent);
        ((TextView) mView.findViewById(R.id.tv_share_message)).setText("文案已复制，可以去微信粘贴分享");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_done;
    }

    /**
     * CopyDialog_ViewBinding routes the tv_close and tv_commit clicks here.
     */
    public void onViewClicked(View view) {
        dismissDialog();
        if (view.getId() == R.id.tv_commit) {
            openWeChat(mContext);
        }
    }

    static void openWeChat(Context context) {
        if (AppUtil.isPkgInstalled(context, "com.tencent.mm")) {
            AppUtil.startApp(context, "com.tencent.mm");
        } else {
            ToastUtil.showToast("请先安装微信");
        }
    }
}
