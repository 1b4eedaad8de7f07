package com.taldevan.joybuy.modules.main.business.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.business.mine.backmoney.bean.PreTwoBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.CodePreBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.PayStatusBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.VipBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.WelFareBean;
import com.taldevan.joybuy.modules.main.business.pay.contant.IPayBottonCallBack;
import com.taldevan.joybuy.modules.main.business.pay.contant.IPayDetailsDialogInterface;
import com.taldevan.joybuy.modules.main.business.pay.contant.IPayEnum;
import com.taldevan.joybuy.modules.main.business.pay.coupons.CouponsActivity;
import com.taldevan.joybuy.modules.main.business.pay.coupons.CouponsBean;
import com.taldevan.joybuy.modules.main.business.pay.coupons.ICouponsEnum;
import com.taldevan.joybuy.modules.main.business.pay.dialog.PayDetailsDialog;
import com.taldevan.joybuy.modules.main.business.pay.dialog.PayDialog;
import com.taldevan.joybuy.modules.main.business.pay.success.PaySuccessActivity;
import com.taldevan.joybuy.useraction.UserActionPayManager;
import com.taldevan.joybuy.useraction.pay.IUserActionPayInterface;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.wxapi.bean.WxPayBean;
import com.talromex.commonlibrary.utils.SystemUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;
import java.util.List;

public class PayActivity extends MvpActivity<PayPresenter> implements PayContact.PayView,IPayBottonCallBack,IUserActionPayInterface{

    ImageView ivBackIcon;
    RelativeLayout rlTitle;
    EditText edittext;
    TextView tvContent;
    TextView tvPayBtn;
    RelativeLayout llError;
    TextView tvQuan;
    TextView tv_money;
    LinearLayout llQuan;
    LinearLayout ll_money;
    TextView tv_num;
    ImageView ivBackError;
    ImageView ivError;
    /**
     * Both balances start at 0 and are filled by the presenter callbacks, so the pay dialog gets
     * whatever values have arrived by the time it opens.
     */
    private double mVipBalance;
    private double mWelFareBalance;
    private PayDialog mPayDialog;
    private String mDetails;
    /**
     * Gates showpayDialog and is set by the amount watcher or by a bar-code amount.
     */
    private boolean isPay;
    /**
     * Scanned URL read by initError, which runs only when no bar-code amount was passed; clickPay
     * parses it again.
     */
    private String mUrl;
    /**
     * Coupon ids chosen on the coupon page and sent as couponIds; null means none is chosen.
     */
    private String mId;
    /**
     * Order number taken from showCodePre and sent by the status query, so it stays 0 until a
     * pre-order response has arrived.
     */
    private int mOrderNum;
    private PayDetailsDialog mPayDetailsDialog;
    /**
     * When the bar code is present, it and this amount replace the typed amount in clickPay.
     */
    private String mBarCode;
    private String mBarMoney;

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    /**
     * Order matters here: the three requests start before setBarData, and initError runs only when
     * no bar-code amount came in, so a bar-code payment never needs the scanned URL.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //第一步先去解析二维码，如果报错则提示二维码错误
        setContentView(R.layout.activity_pay);
        setStatusBarImmerse();
        setTitleRelativeLayoutHeight(rlTitle);
        requestData();
        requestWelfare();
        requestVip();
        setBarData();
        if(mBarMoney==null){
            initError();
        }
    }

    /**
     * Fetches the first page of up to 100 coupons with status 0 only to show how many there are. A
     * null or empty list shows 0, and errors leave the label unchanged.
     */
    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        String shortToken = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        map.put("token", shortToken);
        map.put("fromType", "xlyghAPP");
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("status", "0");

        ApiClient.retrofit().create(ApiService.class)
                .requestConpons(getRequestBody(map))
                .compose(RxTransformer.<List<CouponsBean>>handle_result())
                .compose(RxSchedulers.<Optional<List<CouponsBean>>>io2Main())
                .subscribe(new RxObserver<Optional<List<CouponsBean>>>(this,TAG,true) {
                    @Override
                    public void onSuccess(int code, Optional<List<CouponsBean>> data) {
                        List<CouponsBean> list = data.getIncludeNull();
                        if(list!=null&&list.size()>0){
                            tvQuan.setText(list.size()+"张可用");
                        }else {
                            tvQuan.setText(0+"张可用");
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {

                    }
                });
    }

    /**
     * 如果解析到了二维码的金额则直接填入金额,同时禁止编辑输入框
     */
    private void setBarData(){
        mBarCode = getIntent().getStringExtra("key_intent_bar_code");
        mBarMoney = getIntent().getStringExtra("key_intent_money");
        // A bar code alone is enough to enable paying and lock the field, even if the amount extra
        // is null, which leaves the field empty.
        if(mBarCode!=null){
            Log.e(TAG, mBarCode+"    ====> "+mBarMoney );
            isPay = true;
            tvPayBtn.setTextColor(getResources().getColor(R.color.color_ffffff));
            edittext.setCursorVisible(false);
            edittext.setFocusable(false);
            edittext.setTextIsSelectable(false);
            edittext.setText(mBarMoney);
        }
    }

    private void initError() {
        try {
            mUrl = getIntent().getStringExtra("key_intent_code");
            if(mUrl!=null&&mUrl.contains("xileapp://")){
                String[] split = mUrl.split("xileapp://");
                System.out.println(split[1]);
                String[] splits = split[1].split("&");
                for (String str : splits) {
                    String s = str.split("=")[0];//返回的是 key
                    String s1 = str.split("=")[1];
                    System.out.println(s+":"+s1);
                }
            }else{
                llError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            llError.setVisibility(View.VISIBLE);
        }
    }

    private void requestWelfare() {
        HashMap<String, String> map = new HashMap<>();
        String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        map.put("fromType", "xlyghAPP");
        map.put("token", token);
        // The result arrives in showWellfareMoney.
        mPresenter.getWellfareMoney(this, TAG, map);
    }

    private void requestVip() {
        HashMap<String, String> map = new HashMap<>();
        String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        map.put("fromType", "xlyghAPP");
        map.put("token", token);
        // The result arrives in showVipMoney.
        mPresenter.getVipMoney(this, TAG, map);
    }

    /**
     * Copies the view's current size into new LinearLayout params and sets a top margin equal to
     * the status bar height, so the title sits below the status bar in the immersive window. The
     * other margins become 0.
     */
    public void setTitleRelativeLayoutHeight(View titleContainerView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(titleContainerView.getLayoutParams());
        // 获取状态栏高度
        int statusBarHeight = SystemUtils.getStatusHeight(this);
        params.setMargins(0, statusBarHeight, 0, 0);
        titleContainerView.setLayoutParams(params);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        initEditextListener();
    }

    private void initEditextListener(){
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text disables paying, and a number of at least 0.01 enables it. For
                // example, "0.00" disables and "0.01" enables, while unparseable text leaves isPay
                // as it was.
                if(s!=null&&!"".equals(s.toString())){
                    try {
                        double money = Double.parseDouble(s.toString());
                        if(money>=0.01){
                            tvPayBtn.setTextColor(getResources().getColor(R.color.color_ffffff));
                            isPay = true;
                        }else{
                            isPay = false;
                            tvPayBtn.setTextColor(getResources().getColor(R.color.color_91D68F));
                        }
                    } catch (Exception e) {
                    }
                }else{
                    isPay = false;
                    tvPayBtn.setTextColor(getResources().getColor(R.color.color_91D68F));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The filter returns "" to drop the typed text, another string to replace it, or null to
        // accept it as typed.
        edittext.setFilters(new InputFilter[]{new InputFilter() {
            int decimalNumber = 2;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String inputText = source.toString();
                String currentText = dest.toString();
                // 判断非空
                if (TextUtils.isEmpty(inputText)) {
                    return "";
                }
                // A first "." or "0" typed into the empty field becomes "0.", so typing 0 then 5
                // gives "0.5".
                if (inputText.equals(".") && currentText.length() == 0) {
                    return "0.";
                }
                if (inputText.equals("0") && currentText.length() == 0) {
                    return "0.";
                }
                if (currentText.contains(".")) {
                    // Rejects input more than two places past the dot. In "12.34" the dot is at 2
                    // and an insert at dend 5 gives 3, which is rejected. In "12.3", dend 4 gives
                    // 2, which is accepted.
                    if (dend - currentText.indexOf(".") >= decimalNumber + 1) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_error:
            case R.id.iv_back_icon:
                finish();
                break;
            case R.id.ll_quan:
                Intent intent1 = new Intent(this, CouponsActivity.class);
                // Request code ICouponsEnum.REQEUST_CODE must match the check in onActivityResult.
                startActivityForResult(intent1,ICouponsEnum.REQEUST_CODE);
                break;
            case R.id.tv_content:
                showDetailsDialog();
                break;
            case R.id.tv_pay_btn:
                showpayDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code ROUCE_CODE from the coupon page is handled, and then data is expected
        // to be non-null. A null key_data clears the coupon choice.
        if(requestCode==ICouponsEnum.REQEUST_CODE&&resultCode==ICouponsEnum.ROUCE_CODE){
            mId = data.getStringExtra("key_data");
            String num = data.getStringExtra("key_num");
            String money = data.getStringExtra("key_money");
            Log.e(TAG, ""+mId );
            // clickPay later sends mId as couponIds, while num and money are only displayed.
            if(mId!=null){
                tvQuan.setVisibility(View.GONE);
                ll_money.setVisibility(View.VISIBLE);
                tv_num.setText("已选择"+num+"张"+","+"共抵扣");
                tv_money.setText(money+"元");
            }else{
                ll_money.setVisibility(View.GONE);
                tvQuan.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showpayDialog() {
        // Does nothing unless isPay is set. The dialog is built once with this activity as its pay
        // callback, and setType runs on every open so the dialog gets the current amount and
        // balances.
        if(isPay){
            if(mPayDialog==null){
                mPayDialog = new PayDialog(this,false,this);
            }
            if(!mPayDialog.isShow()){
                mPayDialog.showDialog();
            }
            mPayDialog.setType(IPayEnum.WX_TYPE,edittext.getText().toString(),mVipBalance,mWelFareBalance );
        }
    }

    private void showDetailsDialog() {
        if(mPayDetailsDialog==null){
            mPayDetailsDialog = new PayDetailsDialog(this,false);
        }
        // The callback is replaced on each open. It stores the note in mDetails, which
        // requestPayCallStatus later sends as content, and shows the note with a "修改" suffix, or
        // the add prompt when the note is empty.
        mPayDetailsDialog.setmIPayDetailsDialogInterface(new IPayDetailsDialogInterface() {
            @Override
            public void getContent(String str) {
                mDetails = str;
                if(str!=null&&!"".equals(str)){
                    tvContent.setText(mDetails+"    修改");
                }else{
                    tvContent.setText("添加转账说明");
                }
            }
        });
        // A saved note is passed back so the dialog opens with it.
        if(mDetails!=null){
            mPayDetailsDialog.showDetails(mDetails);
        }
        if(!mPayDetailsDialog.isShow()){
            mPayDetailsDialog.showDialog();
        }
    }

    @Override
    public void showCodePre(CodePreBean data) {
        //成功则调状态查询接口，否则调取支付宝或微信支付
        int succPay = data.getSuccPay();
        // Both branches record the order number before going on, since requestPayCallStatus sends
        // mOrderNum.
        if (succPay == 1) {//1成功,否则调用支付宝或者微信发起支付
            mOrderNum = data.getOrderNum();
            requestPayCallStatus();
        }else{
            String obj = data.getZhifuUrl();
            mOrderNum = data.getOrderNum();
            requestPre(obj);
        }
    }



    /**
     * 请求第二次数据
     * @param zhifuUrl
     */
    private void requestPre(String zhifuUrl) {
        // A null zhifuUrl or null response data ends the flow silently. The token is appended with
        // "&", so the URL is expected to carry a query string already.
        if (zhifuUrl!=null) {
            String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
            addSubscription(apiService().requestPreTwoData(zhifuUrl + "&token=" + token), new ApiCallback<PreTwoBean>() {
                @Override
                public void onSuccess(PreTwoBean model) {
                    PreTwoBean.DataBean data = model.getData();
                    if (data!=null) {
                        //发起支付
                        String orderString = data.getOrderString();
                        // A non-null orderString selects Alipay; otherwise the WeChat fields are
                        // copied into a WxPayBean. In both cases this activity is the result
                        // listener, and paySuccess continues with the status query.
                        if(orderString!=null){
                            //支付宝支付
                            UserActionPayManager.getInstance().payZBF(PayActivity.this,PayActivity.this,orderString);
                        }else{
                            WxPayBean weChatBean = new WxPayBean();
                            weChatBean.setTimestamp(data.getTimestamp());
                            weChatBean.setSign(data.getSign());
                            weChatBean.setPrepayid(data.getPrepayid());
                            weChatBean.setPartnerid(data.getPartnerid());
                            weChatBean.setPackageX(data.getPackageX());
                            weChatBean.setNoncestr(data.getNoncestr());
                            weChatBean.setAppid(data.getAppid());
                            weChatBean.setFlag(data.getFlag());
                            weChatBean.setReloc(data.getReloc());
                            UserActionPayManager.getInstance().payWX(PayActivity.this,PayActivity.this,weChatBean);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (msg!=null) {
                        LogUtis.e(""+msg);
                    }
                }

                @Override
                public void onFinish() {
                    LogUtis.e("发送完成");
                }
            });
        }
    }

    @Override
    public void showWellfareMoney(WelFareBean data) {
        double balance = data.getBalance();
        // The welfare balance is divided by 100, so 1250 becomes 12.5, while showVipMoney keeps
        // the VIP balance as received.
        mWelFareBalance = balance/100;
    }

    @Override
    public void showVipMoney(VipBean data) {
        double vipBalance = data.getVipBalance();
        mVipBalance = vipBalance;
    }

    @Override
    public void showCodeCallStatus(PayStatusBean data) {
        //该页面跳转到  支付成功页面
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("key_intent_success",data);
        startActivity(intent);
        // Finishing removes this screen, so going back from the success page does not return here.
        finish();
    }

    @Override
    public void payError(String message) {
    }

    /**
     * In bar-code mode the money argument is ignored in favour of mBarMoney, and the bar code is
     * sent as comms. couponIds is always present and is empty when no coupon was chosen.
     */
    @Override
    public void clickPay(int type, String money) {
        HashMap<String, String> map = new HashMap<>();
        String token = "" + SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        map.put("token", token);
        map.put("fromType", "xlyghAPP");
        if(mBarCode!=null){
            map.put("money",mBarMoney);
            map.put("comms",mBarCode);
        }else{
            map.put("money",money);
        }
        map.put("payType", "" + type);
        if(mId!=null){
            map.put("couponIds", ""+mId);
        }else{
            map.put("couponIds", "");
        }
        try {
            if(mBarMoney==null){
                String[] split = mUrl.split("xileapp://");
                System.out.println(split[1]);
                String[] splits = split[1].split("&");
                for (String str : splits) {
                    String s = str.split("=")[0];//返回的是 key
                    String s1 = str.split("=")[1];
                    if (!map.containsKey(s)) {
                        map.put(s, s1);
                    }
                }
            }
            mPresenter.requestCodePre(PayActivity.this,TAG, map);
        } catch (Exception e) {
            llError.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void paySuccess(Object orderInfo, BaseResp resp) {
        // Reached after a successful payment started in requestPre; resp is not used.
        requestPayCallStatus();
    }

    private void requestPayCallStatus() {
        HashMap<String, String> map = new HashMap<>();
        String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        map.put("fromTypeReal","xlyghAPP");
        map.put("fromType", "xlyghAPP");
        map.put("token", token);
        // mOrderNum is 0 if no pre-order response has arrived, and the result goes to
        // showCodeCallStatus.
        map.put("orderNum", ""+mOrderNum);//付款状态查询
        map.put("content", mDetails != null ? mDetails : "");//付款状态查询
        mPresenter.requestCodeCallStatus(PayActivity.this, TAG,map);
    }
}
