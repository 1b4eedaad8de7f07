/*
 * A payment confirmation dialog that holds the chosen method type, the amount string and two
 * balances. setType seeds this state and refreshes the label and icon. Tapping the select row
 * lazily builds one PaySelectDialog with this dialog as its callback, and the choice made there
 * comes back through slectType, which updates the stored type and the display. The pay button
 * passes the current type and amount to the callback given at construction, then dismisses.
 */
package com.taldevan.joybuy.modules.main.business.pay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.business.pay.contant.IPayBottonCallBack;
import com.taldevan.joybuy.modules.main.business.pay.contant.IPayEnum;
import com.taldevan.joybuy.modules.main.business.pay.contant.IPaySelectInterface;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;

public class PayDialog extends BaseDialog implements IPaySelectInterface {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Starts at WX_TYPE, so a payment made before setType or any selection reports that type.
     */
    private int mType = IPayEnum.WX_TYPE;
    private IPayBottonCallBack mIPayBottonCallBack;
    /**
     * Created on the first tap of the select row and reused afterwards, so it keeps its own flags
     * and texts between openings.
     */
    private PaySelectDialog mPaySelectDialog;
    private double mVipBalance;
    private double mWelFareBalance;
    private String mMoney;

    public PayDialog(Context mContext, boolean isCanceledOnTouchOutside, IPayBottonCallBack iPayBottonCallBack) {
        super(mContext, isCanceledOnTouchOutside);
        mIPayBottonCallBack = iPayBottonCallBack;
    }

    @OnClick({R.id.iv_close, R.id.ll_select, R.id.tv_btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissDialog();
                break;
            case R.id.ll_select:
                if (mPaySelectDialog == null) {
                    mPaySelectDialog = new PaySelectDialog(mContext, false, this);
                }
                // Skips reopening while the selector is already visible. showDialog runs before
                // setData, so the selector is shown with its marks set and only then gets its
                // balance texts and flags.
                if (!mPaySelectDialog.isShow()) {
                    mPaySelectDialog.showDialog(mType);
                    mPaySelectDialog.setData(mMoney, mVipBalance, mWelFareBalance);
                }

                break;
            case R.id.tv_btn_pay:
                if (mIPayBottonCallBack != null) {
                    mIPayBottonCallBack.clickPay(mType, mMoney);
                }
                dismissDialog();
                break;
        }
    }

    /**
     * Also reached from the selector, after the selector has dismissed itself. An unknown type is
     * stored but leaves the label and icon as they were.
     */
    @Override
    public void slectType(int mType) {
        this.mType = mType;
        switch (mType) {
            case IPayEnum.WX_TYPE:
                tvName.setText("微信");
                ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wx_pay_icon));
                break;
            case IPayEnum.MEMBER_TYPE:
                tvName.setText("会员");
                ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vip_icon));
                break;
            case IPayEnum.WELFARE_TYPE:
                tvName.setText("福利卡");
                ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.welfare_icon));
                break;
            case IPayEnum.ZFB_TYPE:
                tvName.setText("支付宝");
                ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zbf_icon));
                break;

        }
    }

    public void setType(int type, String money, double vipBalance, double welFareBalance) {
        // A null or empty amount leaves the displayed amount unchanged, yet it is still stored and
        // later passed on to the selector and the pay callback.
        if (money != null && !"".equals(money)) {
            tvMoney.setText(money);
        }
        this.mVipBalance = vipBalance;
        this.mWelFareBalance = welFareBalance;
        this.mType = type;
        this.mMoney = money;
        // Resets to the WX_TYPE label and icon first. slectType then overwrites them for a known
        // type, while an unknown type keeps the WX_TYPE look.
        tvName.setText("微信");
        ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wx_pay_icon));
        slectType(type);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pay_layout;
    }
}
