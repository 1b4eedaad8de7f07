/*
 * Renders one product search result per row: a logo chosen by the item's source, title, price,
 * struck-through original price, coupon value, sales count and cashback, plus a product picture
 * loaded through GlideImageLoader. BaseQuickAdapter inflates R.layout.item_sales for each row and
 * calls convert with the row's item, so all binding happens in that one method.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.TbSearchInfo;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.utii.GlideImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<TbSearchInfo.DataBean.ItemsBean,BaseViewHolder> {

    /**
     * Kept for GlideImageLoader, which needs an Activity to load the picture.
     */
    private Activity activity;
    public SearchAdapter(Activity activity,List<TbSearchInfo.DataBean.ItemsBean> data) {
        super(R.layout.item_sales,data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TbSearchInfo.DataBean.ItemsBean item) {
        // A null item leaves the row exactly as the recycled view last showed it.
        if (item != null){
            //设置返利  购物 logo
            if (item.source.equals("淘宝")){
                helper.setText(R.id.tv_content,"\t\t\t\t"+item.title);
                helper.setImageResource(R.id.iv_icon,R.drawable.taobao_ic);
            }else if (item.source.equals("京东")){
                helper.setImageResource(R.id.iv_icon,R.drawable.jingdong_ic);
            }else {
                ((ImageView) helper.getView(R.id.iv_icon)).setImageDrawable(null);
            }
            // Coupon and cashback use the same two-way format rule: above 9 the value is rounded
            // to a whole number, otherwise one decimal is shown. For example, 12.6 gives "13",
            // while 9 gives "9.0" because 9 is not greater than 9.
            DecimalFormat decimalFormat = null;

            if (item.couponPrice > 9) {
                decimalFormat = new DecimalFormat("#");
            } else {
                decimalFormat = new DecimalFormat("#0.0");
            }
          String couponPrice = decimalFormat.format(item.couponPrice);

            if (item.commission > 9.0) {
                decimalFormat = new DecimalFormat("#");
            } else {
                decimalFormat = new DecimalFormat("#0.0");
            }
            String commission = decimalFormat.format(item.commission);
            // Four tab characters are prefixed to the title on every row, whatever the source.
            helper.setText(R.id.tv_content,"\t\t\t\t"+item.title);
            helper.setText(R.id.tv_price,"¥"+new DecimalFormat("#0.0").format(item.price));
            helper.setText(R.id.tv_quan,"优惠券¥"+ couponPrice);
            helper.setText(R.id.tv_oldprice,""+new DecimalFormat("#0.0").format(item.oriPrice));
            TextView tv = helper.getView(R.id.tv_oldprice);
            // OR-ing the flag keeps the view's other paint flags, and setting it again on a
            // recycled view changes nothing.
            tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.tv_sales,item.sales+"人付款");
            helper.setText(R.id.tv_back_price,"返现¥"+commission);
            GlideImageLoader.displayImage(activity,item.picUrl,(ImageView) helper.getView(R.id.iv_pic));
        }
    }
}
