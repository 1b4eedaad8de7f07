/*
 * A chooser for one of four payment types. showDialog marks the given type's icon as chosen and
 * the other three as not, then shows the dialog. setData stores the amount and balances, writes
 * the balance texts, and decides whether the member and welfare rows may be picked. The first two
 * rows always dismiss and report their type to the callback. The member and welfare rows do so
 * only when their flag is set, and the close icon only dismisses.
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
import com.taldevan.joybuy.modules.main.business.pay.contant.IPayEnum;
import com.taldevan.joybuy.modules.main.business.pay.contant.IPaySelectInterface;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;

public class PaySelectDialog extends BaseDialog {

    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_zbf)
    LinearLayout llZbf;
    @BindView(R.id.ll_welfare)
    LinearLayout llWelfare;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_zbf)
    TextView tvZbf;
    @BindView(R.id.tv_welfare)
    TextView tvWelfare;
    @BindView(R.id.tv_momber)
    TextView tvMomber;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_zbf)
    ImageView ivZfb;
    @BindView(R.id.iv_welfare)
    ImageView ivWelfare;
    @BindView(R.id.iv_momber)
    ImageView ivMomber;
    @BindView(R.id.iv_close)
    ImageView ivClose;


    private IPaySelectInterface mIPaySelectInterface;
    /**
     * Both flags start false and change only in setData when a non-null amount is given. Until
     * then, the member and welfare rows ignore taps.
     */
    private boolean isVip;
    private boolean isWelfare;
    private double mVipBalance;
    private double mWelFareBalance;
    private String mMoney;

    public PaySelectDialog(Context mContext, boolean isCanceledOnTouchOutside, IPaySelectInterface iPaySelectInterface) {
        super(mContext, isCanceledOnTouchOutside);
        mIPaySelectInterface = iPaySelectInterface;
    }

    @OnClick({R.id.ll_wx, R.id.ll_zbf, R.id.ll_welfare, R.id.ll_member, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                // Dismissal comes before the callback, so the receiver is already dealing with a
                // closed selector when it updates its own display.
                dismissDialog();
                if (mIPaySelectInterface != null) {
                    mIPaySelectInterface.slectType(IPayEnum.WX_TYPE);
                }

                break;
            case R.id.ll_zbf:
                dismissDialog();
                if (mIPaySelectInterface != null) {
                    mIPaySelectInterface.slectType(IPayEnum.ZFB_TYPE);
                }
                break;
            case R.id.ll_welfare:
                // When isWelfare is false, the tap does nothing and the dialog stays open so
                // another method can be picked.
                if (isWelfare) {
                    dismissDialog();
                    if (mIPaySelectInterface != null) {
                        mIPaySelectInterface.slectType(IPayEnum.WELFARE_TYPE);
                    }
                }

                break;
            case R.id.ll_member:
                if (isVip) {
                    dismissDialog();
                    if (mIPaySelectInterface != null) {
                        mIPaySelectInterface.slectType(IPayEnum.MEMBER_TYPE);
                    }
                }

                break;
            case R.id.iv_close:
                dismissDialog();
                break;
        }
    }

    public void showDialog(int type) {
        // Each known type sets all four icons: one to the selected drawable and three to the
        // unselected one. An unknown type changes no icon, but the dialog is still shown.
        switch (type) {
            case IPayEnum.WX_TYPE:
                ivWx.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_yes));
                ivMomber.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                ivWelfare.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                ivZfb.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                break;
            case IPayEnum.MEMBER_TYPE:
                ivMomber.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_yes));
                ivWx.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                ivWelfare.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                ivZfb.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                break;
            case IPayEnum.WELFARE_TYPE:
                ivWelfare.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_yes));
                ivWx.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                ivMomber.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                ivZfb.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                break;
            case IPayEnum.ZFB_TYPE:
                ivZfb.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_yes));
                ivWx.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                ivMomber.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                ivWelfare.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_select_no));
                break;
        }
        // Shown only after the icons are set, so for a known type the dialog never appears with
        // the previous marks.
        super.showDialog();
    }

    public void setData(String money, double vipBalance, double welFareBalance) {
        mMoney = money;
        mVipBalance = vipBalance;
        mWelFareBalance = welFareBalance;
        // The balances are concatenated as doubles, so a balance of 30 shows as 30.0.
        tvMomber.setText("会员支付(剩余￥" + vipBalance + ")");
        tvWelfare.setText("福利卡支付(剩余￥" + welFareBalance + ")");
        // With a null amount, both flags and both text colours keep their previous values. A
        // string that Double.parseDouble cannot read throws NumberFormatException here.
        if (money != null) {
            double moneyDouble = Double.parseDouble(money);
            // An amount equal to the balance counts as enough, because only a larger amount fails
            // the check. For example, with money "50" and vipBalance 30.0, 50 > 30, so isVip
            // becomes false and the member row turns grey with an extra line showing the 30.0
            // left. With welFareBalance 80.0, the welfare check passes and isWelfare becomes true.
            if (moneyDouble > vipBalance) {
                isVip = false;
                tvMomber.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tvMomber.setText("会员支付(剩余￥" + vipBalance + ")" + "\n" + "余额不足，剩余" + vipBalance + "元");
            } else {
                isVip = true;
            }
            if (moneyDouble > welFareBalance) {
                isWelfare = false;
                tvWelfare.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tvWelfare.setText("福利卡支付(剩余￥" + welFareBalance + ")" + "\n" + "余额不足，剩余" + welFareBalance + "元");
            } else {
                isWelfare = true;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_select_layout;
    }
}
