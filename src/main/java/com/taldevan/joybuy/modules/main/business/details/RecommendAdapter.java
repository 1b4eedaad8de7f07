/*
 * Binds recommended commodity items into rows of details_item_layout. convert fills each row with
 * the title, the coupon and reward amounts, the first picture, and the current and struck-through
 * original prices. Tapping a row finishes the owning ScoreDetailsActivity and opens a new one for
 * the tapped item's commId and source.
 */
package com.taldevan.joybuy.modules.main.business.details;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.ScoreDetailsInfo;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public  class RecommendAdapter extends BaseQuickAdapter<ScoreDetailsInfo.DataBean.CommodityInfoVOsBean, BaseViewHolder> {


    /**
     * Hold the views of whichever row convert bound last and are reassigned on every call; the
     * click handler uses the captured item, not these fields.
     */
    ImageView iv_img;
    TextView tv_name;
    TextView tv_quan,tv_jiang;
    TextView tv_money;
    TextView tv_old;
    LinearLayout ll_quan_root,ll_root;

    private ScoreDetailsActivity activity;

    public RecommendAdapter(List<ScoreDetailsInfo.DataBean.CommodityInfoVOsBean> data, ScoreDetailsActivity activity) {
        super(R.layout.details_item_layout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScoreDetailsInfo.DataBean.CommodityInfoVOsBean data) {
        iv_img = helper.getView(R.id.iv_img);
        tv_name = helper.getView(R.id.tv_name);
        tv_quan = helper.getView(R.id.tv_quan);
        tv_jiang = helper.getView(R.id.tv_jiang);
        tv_money = helper.getView(R.id.tv_money);
        tv_old = helper.getView(R.id.tv_old);

        ll_quan_root = helper.getView(R.id.ll_quan_root);
        ll_root = helper.getView(R.id.ll_root);


        // The empty text for a null title clears what a recycled row showed before, and clearing
        // the image below does the same for the picture.
        if (data.getTitle()!=null){
            tv_name.setText(data.getTitle());
        }else {
            tv_name.setText("");
        }


        tv_quan.setVisibility(View.VISIBLE);
        // One decimal place, so a coupon price of 12 becomes "12.0元券"; the commission uses the
        // same pattern after the reward label.
        String s = new DecimalFormat("#0.0").format(data.getCouponPrice());
        tv_quan.setText(s + "元券");

        String jiang = new DecimalFormat("#0.0").format(data.getCommission());
        tv_jiang.setText("奖￥"+jiang);

        // Only the first picture is loaded; a null or empty list clears the image.
        if (data.getPicUrl()!=null && data.getPicUrl().size()>0 && data.getPicUrl().get(0)!=null){
            Glide.with(mContext).load(data.getPicUrl().get(0)).into(iv_img);
        }else {
            Glide.with(mContext).clear(iv_img);
        }

        String price;
        DecimalFormat decimalFormat;
        // Prices over 100 drop the decimals, so 129.6 shows "130", while 100 or less keeps two
        // places, so 9.9 shows "9.90". The original price follows the same rule with a ￥ prefix.
        if (data.getPrice()>100.0){
            decimalFormat = new DecimalFormat("#");
        }else {
            decimalFormat = new DecimalFormat("#0.00");

        }
        price = decimalFormat.format(data.getPrice());
        tv_money.setText(price);

        String oldPrice;
        DecimalFormat OldDecimal;
        if (data.getOriPrice()>100.0){
            OldDecimal = new DecimalFormat("#");
            oldPrice =  "￥"+OldDecimal.format(data.getOriPrice());
        }else {
            OldDecimal = new DecimalFormat("#0.00");
            oldPrice =  "￥"+OldDecimal.format(data.getOriPrice());
        }

        tv_old.setText(oldPrice);
        // OR-ing keeps the view's other paint flags and does no harm when a recycled row already
        // has the strike-through set.
        tv_old.setPaintFlags(tv_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current details screen is finished before the new one starts, so the new
                // screen takes its place instead of stacking on top of it.
                activity.finish();

                Intent intent = new Intent(activity, ScoreDetailsActivity.class);
                // Both ids are sent as strings, so commId 42 becomes "42".
                intent.putExtra("commid",""+data.getCommId());
                intent.putExtra("intent_key_source",""+data.getSource());
                activity.startActivity(intent);
            }
        });

    }
}
