/*
 * Dialog for exchanging coins, where the user picks an amount of 1, 3 or 5 and a type of coupon or
 * red packet. setData resets the selection to 1 and shows the coin balance. Taps on the amount
 * chips, the two type options, the exchange button and the close icon all arrive in onViewClicked.
 * mSelectePosition and mType hold the choice until the exchange button sends it to
 * IExchangeInterface as "1000", "3000" or "5000" with the type flag. The views must be bound
 * before setData or a click, since both touch them directly.
 */
package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.UserBean;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IExchangeInterface;
import com.taldevan.joybuy.modules.main.ui.view.BaseDialog;

public class ExchangeDialog extends BaseDialog {
    TextView tvMoney;
    TextView tvRedPackage;
    TextView tvSelecteCoupon;
    TextView tvSelecteRed;
    TextView tvExchange;
    LinearLayout llTop;
    ImageView ivEnd;
    ConstraintLayout clRoot;
    TextView tvOne;
    TextView tvThree;
    TextView tvFive;


    /**
     * 1：优惠券 0：红包
     */
    private int mType = 1;
    /**
     * 默认选中1
     */
    private int mSelectePosition = 1;
    /**
     * May be null; the exchange button then only closes the dialog.
     */
    private IExchangeInterface mIExchangeInterface;

    public ExchangeDialog(Context context, boolean is, IExchangeInterface iExchangeInterface) {
        super(context, is);
        mIExchangeInterface = iExchangeInterface;
    }

    /**
     * Resets only the amount selection: mType and the two type-option icons keep their last state
     * across calls. Division binds tighter than string concatenation, so the red packet text shows
     * the balance divided by 1000; a balance of 5000 shows 5. A null userBeans leaves both texts
     * unchanged. Returns this so calls can be chained.
     */
    public ExchangeDialog setData(UserBean userBeans) {
        mSelectePosition = 1;
        setView(mSelectePosition);
        if (userBeans != null) {
            tvMoney.setText("我的喜乐币:" + userBeans.getXileCoin());
            tvRedPackage.setText("额度红包:" + userBeans.getXileCoin() / 1000 + "元");
        }
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_dialog_layout;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                setView(1);
                break;
            case R.id.tv_three:
                setView(3);
                break;
            case R.id.tv_five:
                setView(5);
                break;
            case R.id.tv_selecte_coupon:
                mType = 1;
                tvSelecteCoupon.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.pro_dialog_yes), null, null, null);
                tvSelecteRed.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.pro_dialog_no), null, null, null);
                break;
            case R.id.tv_selecte_red:
                mType = 0;
                tvSelecteCoupon.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.pro_dialog_no), null, null, null);
                tvSelecteRed.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.pro_dialog_yes), null, null, null);
                break;
            case R.id.tv_exchange:
                if (mIExchangeInterface != null) {
                    // Within this class, setView is only ever called with 1, 3 or 5, so one of
                    // these branches always fires. For example, picking three sends "3000" with
                    // the current mType. The dialog closes whether or not a listener exists.
                    if (mSelectePosition == 1) {
                        mIExchangeInterface.exchangeData("1000", mType);
                    } else if (mSelectePosition == 3) {
                        mIExchangeInterface.exchangeData("3000", mType);
                    } else if (mSelectePosition == 5) {
                        mIExchangeInterface.exchangeData("5000", mType);
                    }
                }
                dismissDialog();
                break;
            case R.id.iv_end:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Records the choice, then draws the chosen chip with the color_f15564 color and frame and the
     * other two with the grey color and frame. Any value other than 1, 3 or 5 is still stored but
     * leaves the styles unchanged.
     */
    private void setView(int type) {
        mSelectePosition = type;
        switch (type) {
            case 1:
                tvOne.setTextColor(mContext.getResources().getColor(R.color.color_f15564));
                tvOne.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_2_f15564));
                tvThree.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
                tvThree.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_2_cccccc));
                tvFive.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
                tvFive.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_2_cccccc));
                break;
            case 3:
                tvThree.setTextColor(mContext.getResources().getColor(R.color.color_f15564));
                tvThree.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_2_f15564));
                tvOne.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
                tvOne.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_2_cccccc));
                tvFive.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
                tvFive.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_2_cccccc));
                break;
            case 5:
                tvFive.setTextColor(mContext.getResources().getColor(R.color.color_f15564));
                tvFive.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_2_f15564));
                tvThree.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
                tvThree.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_2_cccccc));
                tvOne.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
                tvOne.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_2_cccccc));
                break;
            default:
                break;
        }
    }

}
