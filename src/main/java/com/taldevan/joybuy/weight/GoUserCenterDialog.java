package com.taldevan.joybuy.weight;

import android.app.Activity;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;

/**
 * Notice from the server shown on first entry, with a close button and one that opens the
 * "我的" (user centre) tab of the main screen.
 */
public class GoUserCenterDialog extends BaseDialog {
    private static final int USER_CENTER_TAB = 4;

    public GoUserCenterDialog(Activity activity, boolean isTranslucent, String text) {
        super(activity, isTranslucent);
        ((TextView) mView.findViewById(R.id.tv_weight_user_center_text)).setText(text);
        mView.findViewById(R.id.tv_weight_user_center_close).setOnClickListener(v -> dismissDialog());
        mView.findViewById(R.id.tv_weight_user_center_go).setOnClickListener(v -> {
            dismissDialog();
            if (activity instanceof FragActivity) {
                ((FragActivity) activity).getNavigationBar().selectTab(USER_CENTER_TAB);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.weight_go_user_center_dialog;
    }
}
