/*
 * Fills each product card in a quick-adapter list of QueryTypeInfo entries using the item_sales
 * layout. The source picks an icon, amounts and prices are formatted with DecimalFormat, the
 * original price is struck through, and the picture is loaded through GlideImageLoader.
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

public class PreferentialFragAdapter extends BaseQuickAdapter<QueryTypeInfo.DataBean, BaseViewHolder> {
    private Activity activity;

    public PreferentialFragAdapter(Activity activity, List<QueryTypeInfo.DataBean> data) {
        super(R.layout.item_sales, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTypeInfo.DataBean item) {

        if (item != null) {
            // Comparing from the literal side makes a null source fall through to the last branch,
            // which clears the icon. The title is indented by four tabs in all three branches.
            if ("淘宝".equals(item.source)) {
                helper.setText(R.id.tv_content, "\t\t\t\t" + item.title);
                helper.setImageResource(R.id.iv_icon, R.drawable.taobao_ic);
            } else if ("京东".equals(item.source)) {
                helper.setImageResource(R.id.iv_icon, R.drawable.jingdong_ic);
                helper.setText(R.id.tv_content, "\t\t\t\t" + item.title);
            } else {
                helper.setText(R.id.tv_content, "\t\t\t\t" + item.title);
                ((ImageView) helper.getView(R.id.iv_icon)).setImageDrawable(null);
            }

            DecimalFormat couponFormat = null;
            // Amounts above 9 drop their decimals and smaller ones keep one: 15.6 formats as "16",
            // 5 as "5.0", and exactly 9 as "9.0".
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

            // Prices always show one decimal; for example, 12.34 becomes "12.3" and 20 becomes
            // "20.0".
            DecimalFormat df = new DecimalFormat("#0.0");

            String price = df.format(item.price);
            String oriPrice = df.format(item.oriPrice);

            helper.setText(R.id.tv_price, "¥" + price);//现价
            helper.setText(R.id.tv_quan, "优惠券¥" + couponPrice);
            helper.setText(R.id.tv_oldprice, "" + oriPrice);//原价
            TextView oldprice = (TextView) helper.getView(R.id.tv_oldprice);
            // The strike-through flag is ORed into the existing flags, so other paint flags on the
            // view are kept.
            oldprice.setPaintFlags(oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置原价显示的时候 中划线
            // The sales count is printed as is, followed by the buyer suffix.
            helper.setText(R.id.tv_sales, item.sales + "人付款");
            helper.setText(R.id.tv_back_price, "返现¥" + commission);

            {
                GlideImageLoader.displayImage(activity, item.picUrl, (ImageView) helper.getView(R.id.iv_pic));
            }
        }
    }
}
