/*
 * Hosts a two-part profit details screen. fl_top holds a ProfitInfoFragment, and fl_bottom holds
 * four ProfitListFragment instances keyed by type string plus an OrderFragment. All bottom
 * fragments are added once and afterwards only shown or hidden. The intent extra intent_act_key
 * configures the top fragment and chooses the first visible bottom fragment. The top fragment
 * calls back through ISwitchTypeInterface: switchCall swaps the visible list, exchangeSuccess
 * reloads two lists, and search shows OrderFragment with the returned data.
 */
package com.taldevan.joybuy.modules.main.business.profit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.modules.main.bean.ProSearchBean;
import com.taldevan.joybuy.modules.main.business.profit.callbak.ISwitchTypeInterface;
import com.taldevan.joybuy.modules.main.business.profit.fragment.OrderFragment;
import com.taldevan.joybuy.modules.main.business.profit.fragment.ProfitInfoFragment;
import com.taldevan.joybuy.modules.main.business.profit.fragment.ProfitListFragment;

/**
 * @description :明细列表
 **/
public class ProfitDetailsActivity extends BaseActivity implements ISwitchTypeInterface {

    FrameLayout flTop;
    FrameLayout flBottom;

    /**
     * One of profit_type, will_type, reward_type or money_type; any other value leaves the bottom
     * area empty at start.
     */
    private String mIntentData;
    private ProfitListFragment mProFragment;
    private ProfitListFragment mWillFragment;
    private ProfitListFragment mRewardFragment;
    private ProfitListFragment mMoneyFragment;
    private OrderFragment mOrderFragment;
    private FragmentManager mFragmentManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profit_layout);
        mIntentData = getIntent().getStringExtra("intent_act_key");
        initFragment();
        //设置沉浸式
        setStatusBarImmerse();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    private void initFragment() {
        //顶部View
        ProfitInfoFragment profitInfoFragment = ProfitInfoFragment.getInstance(mIntentData);
        // Registering this activity as the callback lets the top fragment drive the bottom area
        // without holding the list fragments itself.
        profitInfoFragment.setmISwitchTypeInterface(this);
        // Kept in a field because showFragment and hideFragment start new transactions from it
        // later.
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_top, profitInfoFragment);
        fragmentTransaction.commit();

        //加载底部视图
        mProFragment = ProfitListFragment.getInstance("profit_type");
        mWillFragment = ProfitListFragment.getInstance("will_type");
        mRewardFragment = ProfitListFragment.getInstance("reward_type");
        mMoneyFragment = ProfitListFragment.getInstance("money_type");
        // All five bottom fragments are added to fl_bottom hidden, so a later switch only toggles
        // visibility and each fragment keeps its state between switches.
        mOrderFragment = OrderFragment.getInstance();
        //加入fragment
        fragmentTransaction.add(R.id.fl_bottom, mProFragment).hide(mProFragment)
                .add(R.id.fl_bottom, mWillFragment).hide(mWillFragment)
                .add(R.id.fl_bottom, mRewardFragment).hide(mRewardFragment)
                .add(R.id.fl_bottom, mMoneyFragment).hide(mMoneyFragment)
                .add(R.id.fl_bottom,mOrderFragment).hide(mOrderFragment);

        // OrderFragment is never shown here; it appears only after search is called.
        if ("profit_type".equals(mIntentData)) {
            showFragment(mProFragment);

        } else if ("will_type".equals(mIntentData)) {
            showFragment(mWillFragment);

        } else if ("reward_type".equals(mIntentData)) {
            showFragment(mRewardFragment);

        } else if ("money_type".equals(mIntentData)) {
            showFragment(mMoneyFragment);
        }

    }

    /**
     * Each call commits its own transaction, so one switchCall makes five commits: one show and
     * four hides.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }


    public void hideFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
    }

    /**
     * 接口处理
     */
    @Override
    public void switchCall(String type) {
        // Exactly one list fragment is shown and the other four bottom fragments are hidden; an
        // unknown type changes nothing. Example: will_type shows mWillFragment and hides the
        // profit, reward, money and order fragments.
        if ("profit_type".equals(type)) {
            showFragment(mProFragment);
            hideFragment(mWillFragment);
            hideFragment(mRewardFragment);
            hideFragment(mMoneyFragment);
            hideFragment(mOrderFragment);
        } else if ("will_type".equals(type)) {
            showFragment(mWillFragment);
            hideFragment(mProFragment);
            hideFragment(mRewardFragment);
            hideFragment(mMoneyFragment);
            hideFragment(mOrderFragment);
        } else if ("reward_type".equals(type)) {
            showFragment(mRewardFragment);
            hideFragment(mProFragment);
            hideFragment(mWillFragment);
            hideFragment(mMoneyFragment);
            hideFragment(mOrderFragment);
        } else if ("money_type".equals(type)) {
            showFragment(mMoneyFragment);
            hideFragment(mProFragment);
            hideFragment(mWillFragment);
            hideFragment(mRewardFragment);
            hideFragment(mOrderFragment);
        }

    }

    /**
     * Only the reward and money lists reload after an exchange; the profit and will lists keep
     * what they have.
     */
    @Override
    public void exchangeSuccess() {
        //兑换成功，刷新列表
        mRewardFragment.requestDataList();
        mMoneyFragment.requestDataList();
    }

    /**
     * 搜索结果返回
     * @param bean
     */
    @Override
    public void search(ProSearchBean bean,String operstor) {
        // OrderFragment takes over whichever list was visible; bean and operstor are handed to it
        // unchanged after the visibility changes.
        showFragment(mOrderFragment);
        hideFragment(mProFragment);
        hideFragment(mMoneyFragment);
        hideFragment(mWillFragment);
        hideFragment(mRewardFragment);
        mOrderFragment.showData(bean,operstor);
    }
}
