/*
 * A text-entry dialog. showDetails fills the edit field. Commit hands the current text to an
 * optional callback and then dismisses. Close empties the field and dismisses without calling
 * back. The callback is set separately from construction, so a commit made before it is set only
 * dismisses.
 */
package com.taldevan.joybuy.modules.main.business.pay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.business.pay.contant.IPayDetailsDialogInterface;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;

public class PayDetailsDialog extends BaseDialog {


    @BindView(R.id.editext)
    EditText editext;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    private IPayDetailsDialogInterface mIPayDetailsDialogInterface;

    public void setmIPayDetailsDialogInterface(IPayDetailsDialogInterface mIPayDetailsDialogInterface) {
        this.mIPayDetailsDialogInterface = mIPayDetailsDialogInterface;
    }

    public PayDetailsDialog(Context mContext, boolean isCanceledOnTouchOutside) {
        super(mContext, isCanceledOnTouchOutside);
    }

    @OnClick({R.id.tv_close, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                // Clearing before dismissing means the next showing starts empty unless
                // showDetails refills it.
                editext.setText("");
                dismissDialog();
                break;
            case R.id.tv_commit:
                if (mIPayDetailsDialogInterface != null) {
                    mIPayDetailsDialogInterface.getContent(editext.getText().toString());
                }
                dismissDialog();
                break;
        }
    }

    /**
     * content must be non-null, because its length is used to place the cursor. For example, with
     * "abc" the selection goes to 3, just after the last character. The edit view must already be
     * bound.
     */
    public void showDetails(String content) {
        editext.setText(content);
        editext.setSelection(content.length());
    }


    @Override
    public int getLayoutId() {
        return R.layout.pay_content_layout;
    }
}
