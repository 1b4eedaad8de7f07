/*
 * Lists the user's coupons in two tabs, fetched by status, and returns the ones the user picks.
 * Each tab switch sends a fresh request, and the response replaces the list and clears the running
 * totals. Row taps in ConponsAdapter trigger a recount of the selected coupons and their value for
 * the details line. The back icon packs the selected ids, the count and the truncated yuan total
 * into the result Intent and closes the screen.
 */
package com.taldevan.joybuy.modules.main.business.pay.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.utii.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class CouponsActivity extends MvpActivity
{
    @BindView(R.id.iv_back_icon)
    ImageView ivBackIcon;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_left_quan)
    TextView tvLeftQuan;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_right_quan)
    TextView tvRightQuan;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_detals)
    TextView tv_detals;
    @BindView(R.id.ll_detials)
    LinearLayout ll_detials;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_nodata;

    /**
     * Replaced by the response list on every successful fetch. The recount and the back-button
     * walk both read it.
     */
    private List<CouponsBean> mList = new ArrayList<>();

    private ConponsAdapter mConponsAdapter;
    /**
     * Whole yuan of the selected coupons, truncated, so 425 cents gives 4.
     */
    private int sum;
    /**
     * Count of selected coupons, recomputed on each row tap and zeroed when a new list arrives.
     */
    private int num;
    /**
     * Status sent with the next request: 0 for the left tab and 1 for the right. It starts at 0,
     * so the first load fetches the left tab.
     */
    private int mStatus;



    /**
     * Created on the first tap of the title's right button and reused after that.
     */
    private CouponsDialog couponsDialog;


    /**
     * Returns no presenter, because the coupon request is made directly in requestData.
     */
    @Override
    protected BasePresenter createPresenter()
    {
        return null;
    }

    @Override
    protected void setListener()
    {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {

    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_coupons);
        requestData(mStatus);
        initRecylerView();
    }

    private void initRecylerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        mConponsAdapter = new ConponsAdapter(mList);
        recyclerView.setAdapter(mConponsAdapter);
        recyclerView.setLayoutManager(layoutManager);

        mConponsAdapter.setOnItemClickListener(new ConponsAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                // Recounts the whole list from scratch on every tap instead of adding or removing
                // only the tapped row, so the totals match the flags after each tap.
                sum = 0;
                num = 0;
                int cents = 0;
                for(int i = 0; i < mList.size();i++){
                    if(mList.get(i).isSelect){
                        num++;
                        // Prices are whole cents, so the total is exact and truncated to yuan once.
                        cents += mList.get(i).getPrice();
                    }
                }
                // Worked case: with prices 150 and 275 selected, num is 2, cents is 425, sum is 4,
                // and the details text below shows 4.25.
                sum = cents / 100;

                // Hidden whenever nothing is selected.
                if(num>0){
                    ll_detials.setVisibility(View.VISIBLE);
                    // The 0.## pattern drops trailing zeros, so 400 cents shows as 4 and 450 as
                    // 4.5.
                    tv_detals.setText("已选中优惠卷"+num+"张，折扣"+new DecimalFormat("0.##").format(cents / 100.0)+"元");

                }else {
                    ll_detials.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * Builds the parameter map and sends it through getRequestBody, with the same handle_result
     * and io2Main steps that PayModel uses.
     */
    private void requestData(int status){
        Map<String,String> maps = new HashMap<>();
        // The token is read through SpUtils under the key short_token.
        maps.put("token",(String) SpUtils.get(this, SpConfig.SP_APPLICATION,"short_token",""));
        maps.put("fromType","xlyghAPP");
        // Only the first page, sized 100, is requested, and no later page is fetched.
        maps.put("pageNum","1");
        maps.put("pageSize","100");
        maps.put("status",status+"");

        ApiClient.retrofit().create(ApiService.class)
                .requestConpons(getRequestBody(maps))
                .compose(RxTransformer.<List<CouponsBean>>handle_result())
                .compose(RxSchedulers.<Optional<List<CouponsBean>>>io2Main())
                .subscribe(new RxObserver<Optional<List<CouponsBean>>>(this,TAG,true)
                {
                    @Override
                    public void onSuccess(int code, Optional<List<CouponsBean>> listOptional)
                    {
                        // A null or empty list shows the no-data view and empties mList.
                        // The new list starts with no selection, so the counts restart.
                        sum = 0;
                        num = 0;
                        ll_detials.setVisibility(View.GONE);
                        List<CouponsBean> lists = listOptional.getIncludeNull();
                        if(lists != null && lists.size() >0){

                            ll_nodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            mList  = lists;
                            mConponsAdapter.setNewData(mList);

                            // The label follows the first item's status: usable coupons are
                            // counted on the left tab, the others on the right one.
                            if(lists.get(0).getStatus() == 0){
                                // Only the tab that matches the first item's status gets a new
                                // count. The other label keeps its earlier text.
                                tvLeftQuan.setText("可用优惠券( "+ lists.size() +"张)");
                            }else {
                                tvRightQuan.setText("不可用优惠券("+ lists.size() +"张)");

                            }
                        }else {

                            ll_nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            // A fresh empty list rather than null, so later loops over mList
                            // simply do nothing.
                            mList = new ArrayList<>();
                            mConponsAdapter.setNewData(mList);

                        }

                    }

                    @Override
                    public void onError(String code, String msg)
                    {

                    }
                });

    }

    @OnClick({R.id.iv_back_icon, R.id.tv_title_right, R.id.rl_left, R.id.rl_right})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back_icon:

                // Stays null when nothing is selected, so key_data then carries null. Otherwise
                // the ids are joined with commas in list order, for example 7,12.
                String data = null;
                for (int i= 0;i < mList.size();i++){

                    if(mList.get(i).isSelect()){
                        if(data == null){
                            data = mList.get(i).getId();
                        }else {
                            data = data+","+mList.get(i).getId();
                        }

                    }

                }

                Intent intent = new Intent();
                intent.putExtra("key_data",data);
                // Both counts go out as strings, taken from the last recount or from the reset on
                // load.
                intent.putExtra("key_num",num+"");
                intent.putExtra("key_money",sum+"");
                // The caller must match result code ROUCE_CODE and the keys key_data, key_num
                // and key_money.
                setResult(ICouponsEnum.ROUCE_CODE,intent);
                finish();



                break;
            case R.id.tv_title_right:

                // Built on first use with false as its second argument and kept for later taps.
                if(couponsDialog == null){
                    couponsDialog = new CouponsDialog(this,false);

                }
                // Skips showDialog while isShow reports true, so repeated taps do not show it
                // again.
                if(!couponsDialog.isShow()){
                    couponsDialog.showDialog();
                }

                break;
            case R.id.rl_left:
                // Switching tabs refetches with the new status. num and sum are reset when the new
                // list arrives.
                mStatus = 0;
                // Until the response arrives, the old rows and totals stay on screen, while the
                // tab styles below switch at once.
                requestData(mStatus);
                tvLeftQuan.setTextColor(getResources().getColor(R.color.black));
                tvRightQuan.setTextColor(getResources().getColor(R.color.color_898989));
                viewLeft.setVisibility(View.VISIBLE);
                viewRight.setVisibility(View.GONE);
                break;
            case R.id.rl_right:
                // Mirror of the left tab with status 1. The same reset happens when its list
                // arrives.
                mStatus = 1;
                requestData(mStatus);
                tvRightQuan.setTextColor(getResources().getColor(R.color.black));
                tvLeftQuan.setTextColor(getResources().getColor(R.color.color_898989));
                viewRight.setVisibility(View.VISIBLE);
                viewLeft.setVisibility(View.GONE);
                break;
        }
    }
}
