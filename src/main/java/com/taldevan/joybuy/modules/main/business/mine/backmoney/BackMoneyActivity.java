/*
 * Shows an amount to be paid back, passed in through the starting Intent, and lets the user pay it
 * by WeChat. Tapping the pay button asks PayRequestUtils.requestPreOne for prepay data, copies it
 * into a WxPayBean and passes that to UserActionPayManager.payWX. When paySuccess arrives the
 * status is checked again through PayRequestUtils.checkStatus, and only its callback shows the
 * success toast and closes the screen. Part of the details text links to ProfitDetailsActivity.
 */
package com.taldevan.joybuy.modules.main.business.mine.backmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.business.mine.MinePresenter;
import com.taldevan.joybuy.modules.main.business.mine.backmoney.bean.PreTwoBean;
import com.taldevan.joybuy.modules.main.business.profit.ProfitDetailsActivity;
import com.taldevan.joybuy.useraction.UserActionPayManager;
import com.taldevan.joybuy.useraction.pay.IPaySuccessCall;
import com.taldevan.joybuy.useraction.pay.IPreTwoInterface;
import com.taldevan.joybuy.useraction.pay.IUserActionPayInterface;
import com.taldevan.joybuy.useraction.pay.PayRequestUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.wxapi.bean.WxPayBean;
import com.talromex.commonlibrary.utils.SystemUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class BackMoneyActivity extends MvpActivity<MinePresenter> implements IUserActionPayInterface {

    @BindView(R.id.iv_back_icon)
    ImageView ivBackIcon;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_back_money)
    TextView tvBackMoney;
    @BindView(R.id.tv_details)
    TextView tvDetails;

    /**
     * Read once in initData and sent unchanged as the payment amount; it stays 0 when the Intent
     * has no extra.
     */
    private double mBackMoney;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before anything else so the title bar margin and the text fill-in
        // below act on views that exist.
        setContentView(R.layout.activity_back_money);
        setStatusBarImmerse();
        setTitleRelativeLayoutHeight(rlTitle);
        initData();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected MinePresenter createPresenter() {
        return null;
    }

    private void initData() {
        Intent intent = getIntent();
        // The key comes from IBackMoneyEnum, so the starting activity must put a double under the
        // same key; another type or a missing extra yields 0.
        mBackMoney = intent.getDoubleExtra(IBackMoneyEnum.KEY_BACK_MONEY, 0);
        // The double is printed with Java's default formatting, so 12.5 shows as ¥12.5 and 100 as
        // ¥100.0.
        tvMoney.setText("¥" + mBackMoney);
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.back_money_details));
        // Characters 40 to 43 of the string resource are both coloured and made clickable, so the
        // resource must be at least 44 characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ef4454)), 40, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                start("profit_type");
            }
        }, 40, 44, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvDetails.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvDetails.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void start(String type) {
        Intent intent = new Intent(this, ProfitDetailsActivity.class);
        intent.putExtra("intent_act_key", type);
        startActivity(intent);
    }

    /**
     * 设置表头
     */
    public void setTitleRelativeLayoutHeight(View view) {
        // The new params copy the view's width and height, and setMargins then puts the status bar
        // height on top and zero on the other three sides, pushing the title below the immersive
        // status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
        layoutParams.setMargins(0, SystemUtils.getStatusHeight(getApplicationContext()), 0, 0);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void payError(String errorMessage) {
    }

    @Override
    public void paySuccess(Object objcetResult, BaseResp baseResp) {
        PayRequestUtils.checkStatus(this, new IPaySuccessCall() {
            @Override
            public void paySuccess() {
                ToastUtil.showToast("还款成功");
                finish();
            }
        });
    }

    @OnClick({R.id.iv_back_icon, R.id.tv_back_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_icon:
                finish();
                break;
            case R.id.tv_back_money:
                requestPreOne();
                break;
            default:
                break;
        }
    }

    /**
     * 还款
     */
    private void requestPreOne() {
        PayRequestUtils.requestPreOne(mBackMoney, TAG, this, new IPreTwoInterface() {
            @Override
            public void callBack(PreTwoBean dataSources) {
                PreTwoBean.DataBean bean = dataSources.getData();
                // A reply without data does nothing: no payment starts and no message is shown.
                if(null != bean){
                    //微信支付
                    WxPayBean payBean = new WxPayBean();
                    payBean.setTimestamp(bean.getTimestamp());
                    payBean.setSign(bean.getSign());
                    payBean.setPrepayid(bean.getPrepayid());
                    payBean.setPartnerid(bean.getPartnerid());
                    payBean.setPackageX(bean.getPackageX());
                    payBean.setNoncestr(bean.getNoncestr());
                    payBean.setAppid(bean.getAppid());
                    payBean.setFlag(bean.getFlag());
                    payBean.setReloc(bean.getReloc());
                    // The activity goes in twice: once as the host and once as the
                    // IUserActionPayInterface it implements.
                    UserActionPayManager.getInstance().payWX(BackMoneyActivity.this,BackMoneyActivity.this,payBean);
                }
            }
        });
    }


}
