/*
 * Shows a dialog with a tip message and a chat button that opens a chat for a stored group through
 * GetRobotUtils. The caller sets the tip with setData after the views are bound, and the group
 * with setGroupData before the user taps. The view binding sends clicks here through
 * onViewClicked.
 */
package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;
import com.taldevan.joybuy.utii.GetRobotUtils;

public class JoinGroupDialog extends BaseDialog {

    LinearLayout llTop;
    ImageView ivEnd;
    TextView tvTip;
    ConstraintLayout clRoot;
    /**
     * Kept until the chat button is tapped. It stays null if setGroupData was never called, and is
     * then passed on as null.
     */
    private String groupId;
    private String groupName;

    public JoinGroupDialog(Context context, boolean canCancel) {
        super(context, canCancel);
    }

    public void setData(String tip) {
        tvTip.setText(tip);
    }

    @Override
    public int getLayoutId() {
        return R.layout.join_group_dialog_layout;
    }

    public void setGroupData(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    /**
     * Every bound click closes the dialog first. Only tv_go_chat then opens the chat, so the close
     * icon just dismisses. mContext must be an Activity or the cast fails.
     */
    public void onViewClicked(View view) {
        dismissDialog();
        int i = view.getId();
        if (i == R.id.tv_go_chat) {
            GetRobotUtils.goChat(groupId, groupName, (Activity) mContext);
        }
    }
}
