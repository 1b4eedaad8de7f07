/*
 * Shows a list of shop rows and lets the user select one of them. Each row shows a name, a
 * good-comment value and three scores, each drawn as text and as a progress bar. Selection is kept
 * in two places: each bean's selected flag and selectedPosition. Binding reads the flags; a click
 * rewrites every flag, stores the new position, refreshes the whole list and passes the chosen
 * bean to the callback, or null when the click deselects. Register the callback with
 * setShopLayChildCallBack before rows can be clicked, because a click calls it directly.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.weight.FlashSaleProgress;
import com.talromex.commonlibrary.utils.TextUtils;

import java.util.List;

public class DrawerLayoutPlayChildShopAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Backing list: replaceAll changes this list in place, while setData replaces the reference.
     */
    private List<GoodsActionInfo.DataBean.ShowDataBean> data;
    /**
     * Position of the selected row, or -1 when none is selected. Row clicks set it, and replaceAll
     * and setData reset it.
     */
    public int selectedPosition = -1;
    /**
     * Receives each selection change made by a row click.
     */
    private ShopLayChildCallBack shopLayChildCallBack;

    /**
     * Keeps the caller's list itself rather than a copy, so replaceAll later clears and refills
     * that same list.
     */
    public DrawerLayoutPlayChildShopAdapter(Context context, List<GoodsActionInfo.DataBean.ShowDataBean> dataBeanList) {
        this.mContext = context;
        this.data = dataBeanList;
        selectedPosition = -1;
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows; otherwise the list contents are logged on every call.
        if (data != null) {
            LogUtis.e(data.toString());
            return data.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sideslip_shop_detail, null);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder ,final int position) {
        ShopViewHolder holder = (ShopViewHolder) viewHolder;
        // Reads the bean at this position and fills the row's texts, bars, background and click
        // handler.
        GoodsActionInfo.DataBean.ShowDataBean dataBean = data.get(position);
        String shopName = dataBean.getShopName();
        String goodComment = dataBean.getGoodComment();

        String dsr1 = dataBean.getCoincidentScore();
        String dsr2 = dataBean.getServiceScore();
        String dsr3 = dataBean.getTransportScore();
        String all    = dataBean.getScore();

        // Null or empty scores fall back to 5.00, so the parseFloat calls below receive a number.
        dsr1 = getScroe(dsr1, "5.00");
        dsr2 = getScroe(dsr2, "5.00");
        dsr3 = getScroe(dsr3, "5.00");
        all = getScroe(all, "5.00");

        if (shopName != null && shopName.length() > 0) {
            holder.tv_shop_title.setText(shopName);
        } else {
            holder.tv_shop_title.setText("");
        }
        if (goodComment != null && goodComment.length() > 0) {
            holder.tv_hao_ping_value.setText(goodComment);
        }
        if (dsr1 != null && dsr1.length() > 0) {
            holder.tv_dsr1_level.setText(dsr1);
        }
        holder.pg_dsr1_value.setDrawText(false);
        // Each bar shows its score as a percentage of the overall score, truncated to int: a score
        // of 4.80 against 5.00 gives 4.80*100/5.00 = 96, and a missing score against a missing
        // overall gives 5.00/5.00 = 100.
        float dsr1_int = Float.parseFloat(dsr1);
        float all_int = Float.parseFloat(all);
        float vlu_1 = dsr1_int * 100 / all_int;
        holder.pg_dsr1_value.setProgress((int) vlu_1);
        holder.pg_dsr1_value.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.hot_perferred_shop_progress_bg));
        if (dsr2 != null && dsr2.length() > 0) {
            holder.tv_dsr2_level.setText(dsr2);
        }
        holder.pg_dsr2_value.setDrawText(false);
        float dsr2_int = Float.parseFloat(dsr2);
        float vlu_2 = dsr2_int * 100 / all_int;
        holder.pg_dsr2_value.setProgress((int) vlu_2);
        holder.pg_dsr2_value.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.hot_perferred_shop_progress_bg));
        if (dsr3 != null && dsr3.length() > 0) {
            holder.tv_dsr3_level.setText(dsr3);
        }
        holder.pg_dsr3_value.setDrawText(false);
        float dsr3_int = Float.parseFloat(dsr3);
        float vlu_3 = dsr3_int * 100 / all_int;
        holder.pg_dsr3_value.setProgress((int) vlu_3);
        holder.pg_dsr3_value.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.hot_perferred_shop_progress_bg));
        // Binding a selected bean also records its position, so after a refresh selectedPosition
        // matches the flags.
        if (dataBean.isSelected()) {
            selectedPosition = position;
            holder.itemView.setBackgroundResource(R.drawable.shape_sideslip_select_8_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_sideslip_8_bg);
        }
        // The position captured here is used on click; every click calls notifyDataSetChanged, so
        // all rows are rebound with fresh positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the selected row clears every flag and reports null. Clicking any other
                // row clears all flags, selects that row and reports its bean, so after a click at
                // most one bean is selected.
                if (position == selectedPosition) {
                    for (GoodsActionInfo.DataBean.ShowDataBean shopListInfoBean : data) {
                        shopListInfoBean.setSelected(false);
                    }
                    selectedPosition = -1;
                    notifyDataSetChanged();
                    shopLayChildCallBack.CallBackSelectData(null);
                } else {
                    for (GoodsActionInfo.DataBean.ShowDataBean shopListInfoBean : data) {
                        shopListInfoBean.setSelected(false);
                    }
                    selectedPosition = position;
                    data.get(position).setSelected(true);
                    notifyDataSetChanged();
                    shopLayChildCallBack.CallBackSelectData(data.get(position));
                }

            }
        });
    }

    /**
     * Returns the default when TextUtils.isEmpty reports the input empty, otherwise the input
     * unchanged.
     */
    private String getScroe(String inputStr , String defaultStr) {
        if (TextUtils.isEmpty(inputStr))
            return defaultStr;
        return inputStr;
    }

    /**
     * Sets the text, and for three specific level strings also sets a matching background and text
     * colour; any other string leaves the view's styling as it was.
     */
    private void setTextStyle(TextView textView, String inputString) {
        textView.setText(inputString);
        if (inputString.equals("低")) {
            textView.setBackgroundResource(R.drawable.shape_ov_l);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if (inputString.equals("中")) {
            textView.setBackgroundResource(R.drawable.shape_ov_m);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
        } else if (inputString.equals("高")) {
            textView.setBackgroundResource(R.drawable.shape_ov_h);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_ff314b));
        }
    }

    /**
     * Copies the new entries into the existing list instead of swapping the reference, resets the
     * selection and redraws all rows.
     */
    public void replaceAll(List<GoodsActionInfo.DataBean.ShowDataBean> dataInfoList) {
        data.clear();
        data.addAll(dataInfoList);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference and resets the selection but does not notify the adapter, so the
     * caller must refresh the view afterwards.
     */
    public void setData(List<GoodsActionInfo.DataBean.ShowDataBean> dataInfoList) {
        this.data = dataInfoList;
        selectedPosition = -1;
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_shop_title;
        public TextView tv_hao_ping;
        public TextView tv_hao_ping_value;
        public FlashSaleProgress pg_dsr1_value;
        public TextView tv_dsr1_level;
        public FlashSaleProgress pg_dsr2_value;
        public TextView tv_dsr2_level;
        public FlashSaleProgress pg_dsr3_value;
        public TextView tv_dsr3_level;

        public ShopViewHolder(View itemView) {
            super(itemView);
            tv_shop_title = (TextView) itemView.findViewById(R.id.tv_shop_title);
            tv_hao_ping = (TextView) itemView.findViewById(R.id.tv_hao_ping);
            tv_hao_ping_value = (TextView) itemView.findViewById(R.id.tv_hao_ping_value);
            pg_dsr1_value = (FlashSaleProgress) itemView.findViewById(R.id.tv_dsr1_value);
            tv_dsr1_level = (TextView) itemView.findViewById(R.id.tv_dsr1_level);
            pg_dsr2_value = (FlashSaleProgress) itemView.findViewById(R.id.tv_dsr2_value);
            tv_dsr2_level = (TextView) itemView.findViewById(R.id.tv_dsr2_level);
            pg_dsr3_value = (FlashSaleProgress) itemView.findViewById(R.id.tv_dsr3_value);
            tv_dsr3_level = (TextView) itemView.findViewById(R.id.tv_dsr3_level);
        }
    }

    public void setShopLayChildCallBack(ShopLayChildCallBack shopLayChildCallBack) {
        this.shopLayChildCallBack = shopLayChildCallBack;
    }

    /**
     * Called after each click with the newly selected bean, or with null when the click cleared
     * the selection.
     */
    public interface ShopLayChildCallBack {
        void CallBackSelectData(GoodsActionInfo.DataBean.ShowDataBean dataMapBean);
    }

}
