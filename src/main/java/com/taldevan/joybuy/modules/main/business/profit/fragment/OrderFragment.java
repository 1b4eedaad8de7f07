/*
 * Shows one order's details from a search, or a single message in place of them. The view fields
 * are assigned by OrderFragment_ViewBinding, so showData only works while those bindings are in
 * place. The fragment creates no presenter; its content arrives only through showData calls.
 */
package com.taldevan.joybuy.modules.main.business.profit.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.modules.main.bean.ProSearchBean;

/**
 * 搜索订单页
 */

public class OrderFragment extends MvpFragment2 {
    TextView tvOrderNum;
    TextView tvName;
    TextView tvPalyOderTime;
    TextView tvBackMoney;
    TextView tvReceiverTime;
    TextView tvSelltTime;
    TextView tvPutMoney;
    TextView tvDetails;
    LinearLayout llBottom;


    /**
     * Unlike ProfitInfoFragment.getInstance, no arguments bundle is attached, because this page
     * reads no start-up state.
     */
    public static OrderFragment getInstance() {
        OrderFragment mOrderFragment = new OrderFragment();
        return mOrderFragment;
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_pro_order_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }


    /**
     * A non-null info takes priority over bean: the message goes into the order-number field and
     * the bottom block is hidden. Otherwise the block is shown, and a null bean leaves every field
     * as it was.
     */
    public void showData(ProSearchBean bean, String info) {
        if (info != null) {
            llBottom.setVisibility(View.GONE);
            tvOrderNum.setText(info);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            if (bean == null) {
                return;
            }
            // Each field is written only when its value is non-null, so a missing value keeps
            // whatever text an earlier call left there.
            if (bean.getOrderNum() != null) {
                tvOrderNum.setText(bean.getOrderNum());
            }
            // Only the first commodity name is shown; an empty list is skipped along with a null
            // one.
            if (bean.getCommNames() != null && !bean.getCommNames().isEmpty()) {
                tvName.setText("" + bean.getCommNames().get(0));
            }
            if (bean.getOrderTimeStr() != null) {
                tvPalyOderTime.setText(bean.getOrderTimeStr());
            }
            // The price is written without a null check, going through string concatenation.
            tvBackMoney.setText("" + bean.getPrice());
            if (bean.getSettleTimeStr() != null) {
                tvReceiverTime.setText(bean.getSettleTimeStr());
            }
            if (bean.getSendTimeStr() != null) {
                tvSelltTime.setText(bean.getSendTimeStr());
            }
            if (bean.getSendPrice() != null) {
                tvPutMoney.setText(bean.getSendPrice());
            }
            if (bean.getRobotName() != null) {
                tvDetails.setText(bean.getRobotName());
            }

        }
    }
}
