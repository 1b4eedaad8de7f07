/*
 * Drives a profit summary screen with four selectable tabs, an order-number search box and a
 * currency exchange dialog. On setup it asks the presenter for the user's balances using the
 * stored token, and the presenter answers through showMyInfo. Tab clicks recolor the four tiles
 * and report the chosen type to an ISwitchTypeInterface listener. Search results or errors, and
 * exchange success, are forwarded to that same listener. The exchange dialog calls back into
 * exchangeData, which sends the exchange request; on success the balances are fetched again.
 */
package com.taldevan.joybuy.modules.main.business.profit.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.modules.main.bean.ProSearchBean;
import com.taldevan.joybuy.modules.main.bean.UserBean;
import com.taldevan.joybuy.modules.main.business.profit.ProfitContract;
import com.taldevan.joybuy.modules.main.business.profit.ProfitDetalsPresenter;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IExchangeInterface;
import com.taldevan.joybuy.modules.main.business.profit.callbak.ISwitchTypeInterface;
import com.taldevan.joybuy.modules.main.business.profit.dialog.ExchangeDialog;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.talromex.commonlibrary.utils.SystemUtils;

import java.util.HashMap;

public class ProfitInfoFragment extends MvpFragment2<ProfitDetalsPresenter> implements ProfitContract.ProInfoView, IExchangeInterface {


    ImageView ivBackIcon;
    RelativeLayout rlTitle;
    EditText editext;
    ImageView ivSearchIcon;
    TextView tvProfitNum;
    TextView tvProfitDetails;
    LinearLayout llProfit;
    TextView tvWillNum;
    TextView tvWillDetails;
    LinearLayout llWill;
    TextView tvRewardNum;
    TextView tvRewardDetails;
    LinearLayout llReward;
    TextView tvMoneyNum;
    TextView tvMoneyDetails;
    LinearLayout llMoney;
    RelativeLayout rlExchange;
    private String mType;
    private UserBean mUserInfo;
    /**
     * Optional receiver for tab switches, search results and exchange success; every use checks it
     * for null, so it may be set late or never.
     */
    private ISwitchTypeInterface mISwitchTypeInterface;
    /**
     * Created on the first exchange click and reused after that.
     */
    private ExchangeDialog mExchangeDialog;

    public void setmISwitchTypeInterface(ISwitchTypeInterface mISwitchTypeInterface) {
        this.mISwitchTypeInterface = mISwitchTypeInterface;
    }

    @Override
    protected ProfitDetalsPresenter createPresenter() {
        return new ProfitDetalsPresenter(this);
    }

    /**
     * The key is stored under "pro_int_key" and read back in onCreate, so the initial tab survives
     * fragment re-creation by the system.
     */
    public static ProfitInfoFragment getInstance(String key) {
        ProfitInfoFragment mProfitInfoFragment = new ProfitInfoFragment();
        Bundle args = new Bundle();
        args.putString("pro_int_key", key);
        mProfitInfoFragment.setArguments(args);
        return mProfitInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mType stays null without arguments, in which case initStatus matches no branch and
            // leaves the tiles as the layout draws them.
            mType = getArguments().getString("pro_int_key");
        }
    }

    @Override
    protected int getResLayout() {
        return R.layout.profit_info_layout;
    }

    @Override
    protected void initView() {
        // The balance request goes out before the tiles are colored; the numbers appear later,
        // when the presenter calls showMyInfo.
        requestDataUserInfo();
        setTitleRelativeLayoutHeight(rlTitle);
        initStatus(mType);
    }

    /**
     * Highlights the tile for the given type and dims the other three, without notifying the
     * listener, unlike a tile click. Only "money_type" touches the exchange row, making it
     * visible; the other branches leave its visibility unchanged.
     */
    public void initStatus(String type) {
        if ("profit_type".equals(type)) {

            setSelectView(tvProfitDetails, tvProfitNum, llProfit);
            setUnView(tvWillDetails, tvWillNum, llWill);
            setUnView(tvRewardDetails, tvRewardNum, llReward);
            setUnView(tvMoneyDetails, tvMoneyNum, llMoney);
            return;
        }
        if ("will_type".equals(type)) {

            setSelectView(tvWillDetails, tvWillNum, llWill);
            setUnView(tvProfitDetails, tvProfitNum, llProfit);
            setUnView(tvRewardDetails, tvRewardNum, llReward);
            setUnView(tvMoneyDetails, tvMoneyNum, llMoney);
            return;
        }
        if ("reward_type".equals(type)) {

            setSelectView(tvRewardDetails, tvRewardNum, llReward);
            setUnView(tvProfitDetails, tvProfitNum, llProfit);
            setUnView(tvWillDetails, tvWillNum, llWill);
            setUnView(tvMoneyDetails, tvMoneyNum, llMoney);
            return;
        }
        if ("money_type".equals(type)) {

            setExchangeView(View.VISIBLE);
            setSelectView(tvMoneyDetails, tvMoneyNum, llMoney);
            setUnView(tvProfitDetails, tvProfitNum, llProfit);
            setUnView(tvWillDetails, tvWillNum, llWill);
            setUnView(tvRewardDetails, tvRewardNum, llReward);
            return;
        }


    }

    /**
     * The new params copy the view's size but set the margins to (0, status bar height, 0, 0),
     * pushing the title below the status bar. Because the params are LinearLayout.LayoutParams,
     * the view is expected to sit inside a LinearLayout.
     */
    public void setTitleRelativeLayoutHeight(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
        layoutParams.setMargins(0, SystemUtils.getStatusHeight(getContext()), 0, 0);
        view.setLayoutParams(layoutParams);
    }

    private void requestDataUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The token comes from shared preferences, with an empty string as the default when none
        // is stored.
        String token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        map.put("token", token);
        mPresenter.requestMyData(map, getActivity(), TAG);
    }

    /**
     * transCount is the code entered in the exchange dialog, and type is the dialog's int
     * converted to text by exchangeData.
     */
    private void requestExchangeData(String transCount, String type) {
        HashMap<String, String> map = new HashMap<>();
        String token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        map.put("token", token);
        map.put("transCount", transCount);
        map.put("type", type);
        mPresenter.requestExchangeData(map, getActivity(), TAG);
    }


    private void requestSearchData(String info) {
        HashMap<String, String> map = new HashMap<>();
        String token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        map.put("from", "xlyghapp");
        map.put("token", token);
        map.put("orderNum", info);
        mPresenter.requestSearchData(map, getActivity(), TAG);
    }


    /**
     * Single click handler for every bound view; the ids are routed here by
     * ProfitInfoFragment_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_icon:
                getActivity().finish();
                break;
            case R.id.iv_search_icon:
                // An empty order number shows a toast and sends no request.
                if (editext.getText().toString() == null || "".equals(editext.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入有效订单号");
                    return;
                }
                requestSearchData(editext.getText().toString());
                // During a search all four tiles are dimmed, so no tab looks selected while a
                // search result is shown. The listener is not told of any type change here.
                setUnView(tvProfitDetails, tvProfitNum, llProfit);
                setUnView(tvWillDetails, tvWillNum, llWill);
                setUnView(tvRewardDetails, tvRewardNum, llReward);
                setUnView(tvMoneyDetails, tvMoneyNum, llMoney);
                break;
            //累计收益
            case R.id.ll_profit:
                // For each tile the order is: set the exchange row's visibility, notify the
                // listener, then recolor. Only the money tile shows the exchange row.
                setExchangeView(View.GONE);
                setCallBackType("profit_type");
                setSelectView(tvProfitDetails, tvProfitNum, llProfit);
                setUnView(tvWillDetails, tvWillNum, llWill);
                setUnView(tvRewardDetails, tvRewardNum, llReward);
                setUnView(tvMoneyDetails, tvMoneyNum, llMoney);

                break;
            case R.id.ll_will:
                setExchangeView(View.GONE);
                setCallBackType("will_type");
                setSelectView(tvWillDetails, tvWillNum, llWill);
                setUnView(tvProfitDetails, tvProfitNum, llProfit);
                setUnView(tvRewardDetails, tvRewardNum, llReward);
                setUnView(tvMoneyDetails, tvMoneyNum, llMoney);

                break;
            case R.id.ll_reward:
                setExchangeView(View.GONE);
                setCallBackType("reward_type");
                setSelectView(tvRewardDetails, tvRewardNum, llReward);
                setUnView(tvProfitDetails, tvProfitNum, llProfit);
                setUnView(tvWillDetails, tvWillNum, llWill);
                setUnView(tvMoneyDetails, tvMoneyNum, llMoney);
                break;
            case R.id.ll_money:
                setExchangeView(View.VISIBLE);

                setCallBackType("money_type");
                setSelectView(tvMoneyDetails, tvMoneyNum, llMoney);
                setUnView(tvProfitDetails, tvProfitNum, llProfit);
                setUnView(tvWillDetails, tvWillNum, llWill);
                setUnView(tvRewardDetails, tvRewardNum, llReward);
                break;

            case R.id.tv_exchange:
                // The dialog receives the latest cached user info on every open. This is null
                // until showMyInfo has stored a non-null bean.
                if (mExchangeDialog == null) {
                    mExchangeDialog = new ExchangeDialog(getActivity(), false, this);
                }
                mExchangeDialog.setData(mUserInfo).showDialog();
                break;
        }
    }

    public void setExchangeView(int status) {
        rlExchange.setVisibility(status);
    }

    private void setCallBackType(String type) {
        if (mISwitchTypeInterface != null) {
            mISwitchTypeInterface.switchCall(type);
        }
    }


    /**
     * Colors are read through getActivity(), so this must run while the fragment is attached.
     * Selected tiles get white text on one background color; setUnView applies the dimmed pair.
     */
    public void setSelectView(TextView tvNum, TextView tvDetails, LinearLayout ll) {
        tvNum.setTextColor(getActivity().getResources().getColor(R.color.color_ffffff));
        tvDetails.setTextColor(getActivity().getResources().getColor(R.color.color_ffffff));
        ll.setBackgroundColor(getActivity().getResources().getColor(R.color.color_DB3D4B));
    }

    public void setUnView(TextView tvNum, TextView tvDetails, LinearLayout ll) {
        tvNum.setTextColor(getActivity().getResources().getColor(R.color.color_66ffffff));
        tvDetails.setTextColor(getActivity().getResources().getColor(R.color.color_66ffffff));
        ll.setBackgroundColor(getActivity().getResources().getColor(R.color.color_F1606D));
    }

    @Override
    public void showMyInfo(UserBean userBean) {
        // A null bean is ignored, keeping the previously shown balances and cached info.
        if (userBean == null) {
            return;
        }
        mUserInfo = userBean;
        // Three amounts get a "¥" prefix, while the coin balance is shown as a bare number.
        tvProfitNum.setText("¥" + userBean.getCumulativeIncome());
        tvWillNum.setText("¥" + userBean.getPreIncome());
        tvRewardNum.setText("¥" + userBean.getActivityAmount());
        tvMoneyNum.setText("" + userBean.getXileCoin());
    }

    @Override
    public void showSearchData(ProSearchBean bean) {
        // A successful search is passed as (bean, null) and a failed one, below, as (null,
        // message). That matches OrderFragment.showData, where a non-null message wins over the
        // bean.
        if (mISwitchTypeInterface != null) {
            mISwitchTypeInterface.search(bean, null);
        }
    }

    @Override
    public void showErrorSearchData(String info) {
        if (mISwitchTypeInterface != null) {
            mISwitchTypeInterface.search(null, info);
        }
    }

    @Override
    public void showExchangeData() {
        ToastUtil.showToast(getContext(), "兑换成功");
        // Refetching user info after an exchange updates the balances, and the cached bean the
        // dialog shows next time.
        requestDataUserInfo();
        if (mISwitchTypeInterface != null) {
            mISwitchTypeInterface.exchangeSuccess();
        }
    }


    @Override
    public void exchangeData(String code, int type) {
        requestExchangeData(code, "" + type);
    }

    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }


}
