/*
 * Shows the screen after a payment. It reads a PayStatusBean from the launching Intent and writes
 * its amount, time and order number into text views. Its tv_submit button opens FragActivity and
 * closes this screen.
 */
package com.taldevan.joybuy.modules.main.business.pay.success;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.modules.main.business.pay.bean.PayStatusBean;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.utii.TimeUtils;
import com.taldevan.joybuy.weight.CircleImageView;

/**
 * @description : 支付成功
 **/
public class PaySuccessActivity extends BaseActivity {

    CircleImageView ivLogo;
    TextView tvApp;
    TextView tvOrderMoney;
    TextView tvOrderStatus;
    TextView tvOrderTime;
    TextView tvOrder;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_suceess);
        setStatusBarImmerse();
        initData();
    }

    private void initData() {
        // The launcher must put a PayStatusBean under key_intent_success. If the extra is absent,
        // the cast yields null and the following getPriceNum call throws.
        PayStatusBean payStatusBean = (PayStatusBean) getIntent().getSerializableExtra("key_intent_success");
        tvOrderMoney.setText(payStatusBean.getPriceNum() + "元");
        tvOrderTime.setText("支付时间:\u2000" + TimeUtils.getDateToString(payStatusBean.getTimes()));
        tvOrder.setText("订单号:\u2000" + payStatusBean.getOrderNum());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Reached through the binding's debounced listener, which is attached only to tv_submit.
     * Finishing after starting FragActivity means back does not return to this screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                startActivity(new Intent(PaySuccessActivity.this, FragActivity.class));
                PaySuccessActivity.this.finish();
                break;
        }
    }
}
