/*
 * Renders QueryTypeInfo product entries into item_sales cards with the same steps as the other
 * product adapters. These are a source icon, coupon, cashback and prices formatted with
 * DecimalFormat, a struck-through original price and a picture loaded by GlideImageLoader. Unlike
 * the preferential adapter, it calls equals on source, so entries need a non-null source.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.QueryTypeInfo;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.utii.GlideImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class ScoreTypeAdapter extends BaseQuickAdapter<QueryTypeInfo.DataBean, BaseViewHolder> {
    private Activity activity;

    public ScoreTypeAdapter(Activity activity, List<QueryTypeInfo.DataBean> data) {
        super(R.layout.item_sales, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTypeInfo.DataBean item) {

        if (item != null) {
            // Only the two known sources get an icon. Any other source clears it, so a recycled
            // card loses its previous logo.
            if (item.source.equals("淘宝")) {
                helper.setText(R.id.tv_content, "\t\t\t\t" + item.title);
                helper.setImageResource(R.id.iv_icon, R.drawable.taobao_ic);
            } else if (item.source.equals("京东")) {
                helper.setImageResource(R.id.iv_icon, R.drawable.jingdong_ic);
            } else {
                ((ImageView) helper.getView(R.id.iv_icon)).setImageDrawable(null);
            }

            DecimalFormat couponFormat = null;
            // The threshold is 9: 10.4 shows as "10", 9 as "9.0", and 0.75 rounds half-even to
            // "0.8".
            if (item.couponPrice > 9) {
                couponFormat = new DecimalFormat("#");
            } else {
                couponFormat = new DecimalFormat("#0.0");
            }

            DecimalFormat commissionFormat = null;
            if (item.commission > 9) {
                commissionFormat = new DecimalFormat("#");
            } else {
                commissionFormat = new DecimalFormat("#0.0");
            }
            String couponPrice = couponFormat.format(item.couponPrice);
            String commission = commissionFormat.format(item.commission);

            // Written after the branch for every source, so every card shows the indented title.
            helper.setText(R.id.tv_content, "\t\t\t\t" + item.title);

            // Current and original prices always keep one decimal, so 20 reads "20.0".
            DecimalFormat df = new DecimalFormat("#0.0");

            String price = df.format(item.price);
            String oriPrice = df.format(item.oriPrice);

            helper.setText(R.id.tv_price, "¥" + price);//现价
            helper.setText(R.id.tv_quan, "优惠券¥" + couponPrice);
            helper.setText(R.id.tv_oldprice, "" + oriPrice);//原价
            TextView oldprice = (TextView) helper.getView(R.id.tv_oldprice);
            // Adds the strike-through on top of the view's existing paint flags.
            oldprice.setPaintFlags(oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置原价显示的时候 中划线

            helper.setText(R.id.tv_sales, item.sales + "人付款");
            helper.setText(R.id.tv_back_price, "返现¥" + commission);

            {
                GlideImageLoader.displayImage(activity, item.picUrl, (ImageView) helper.getView(R.id.iv_pic));
            }


        }
    }
}
