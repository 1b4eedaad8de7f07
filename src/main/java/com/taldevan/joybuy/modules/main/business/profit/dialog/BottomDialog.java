/*
 * Bottom dialog that hosts a HotScreenView inside its cl_root frame and closes when iv_end is
 * tapped. The view is created once, in the constructor, and is reused for every showing;
 * showDialog pushes the tab state into it before the dialog appears.
 */
package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;
import com.taldevan.joybuy.modules.main.ui.view.HotScreenView;

public class BottomDialog extends BaseDialog {
    HotScreenView view;
    FrameLayout clRoot;

    public BottomDialog(Context context, boolean is) {
        super(context, is);
        view = new HotScreenView(context);
        // clRoot must already be bound when super returns, or this addView fails with a
        // NullPointerException.
        clRoot.addView(view);
        view.bind(this);

    }

    public void showDialog(int selectePosition, String name, String key, String seaKey) {
        // The tab state is set before super.showDialog, so the view is up to date by the time the
        // dialog appears.
        view.setTabIndex(selectePosition,name, key, seaKey);
        super.showDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hot_screen_bottom_dialog_layout;
    }

    public HotScreenView getView() {
        return view;
    }

    public void setPreferentialShopByBran(String name, String seaKey) {
        view.setName(name);
        view.setSeaKey(seaKey);
    }

    /**
     * Attached to iv_end through the binding class; the parameter shadows the field of the same
     * name and is not read.
     */
    public void onViewClicked(View view) {
        dismissDialog();
    }
}
