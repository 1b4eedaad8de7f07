package com.taldevan.joybuy.modules.main.business.share.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;

/**
 * Shown after the chosen images were saved to the album and the text copied: close, or open WeChat
 * to share them there.
 */
public class ShareDialog extends BaseDialog {

    public ShareDialog(Context context, boolean isTranslucent) {
        super(context, isTranslucent);
        ((TextView) mView.findViewById(R.id.tv_share_message)).setText("图片已保存到相册，文案已复制，可以去微信分享");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_done;
    }

    /**
     * ShareDialog_ViewBinding routes the tv_close and tv_commit clicks here.
     */
    public void onViewClicked(View view) {
        dismissDialog();
        if (view.getId() == R.id.tv_commit) {
            CopyDialog.openWeChat(mContext);
        }
    }
}
