/*
 * Confirmation dialog with layout id delete_layout in which either button closes the dialog, but
 * only the commit button then calls the registered IDeleteInterface. DeleteDialog_ViewBinding
 * fills the view fields and routes their clicks to onViewClicked.
 */
package com.taldevan.joybuy.modules.main.business.mine.works.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;

public class DeleteDialog extends BaseDialog {
    public IDeleteInterface mIDeleteInterface;
    TextView tvCancle;
    TextView tvCommit;
    LinearLayout llTop;
    ConstraintLayout clRoot;

    public DeleteDialog(Context context, boolean showAble) {
        super(context, showAble);
    }

    @Override
    public int getLayoutId() {
        return R.layout.delete_layout;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismissDialog();
                break;
            case R.id.tv_commit:
                // The dialog is dismissed before the callback runs, and with no callback set a
                // commit just closes it.
                dismissDialog();
                if(mIDeleteInterface!=null){
                    mIDeleteInterface.delete();
                }
                break;
        }
    }

    public void setmIDeleteInterface(IDeleteInterface mIDeleteInterface) {
        this.mIDeleteInterface = mIDeleteInterface;
    }

    public interface IDeleteInterface{
        void delete();
    }

}
