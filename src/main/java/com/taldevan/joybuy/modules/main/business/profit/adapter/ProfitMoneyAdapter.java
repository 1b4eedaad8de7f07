/*
 * Binds ProfitMoneyData.DataBean records to rows built from R.layout.prolist_money_item_layout,
 * each showing a description, a month-day date and an amount. Rows are created in
 * onCreateViewHolder and filled in bindItemData through the BaseRecyclerAdapter contract.
 */
package com.taldevan.joybuy.modules.main.business.profit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.ProfitMoneyData;
import com.taldevan.joybuy.utii.TimeUtils;

import java.util.List;

public class ProfitMoneyAdapter extends BaseRecyclerAdapter<ProfitMoneyData.DataBean, ViewHolder1> {
    private Context mContext;

    public ProfitMoneyAdapter(List<ProfitMoneyData.DataBean> mData, Context context) {
        super(mData, context);
        mContext = context;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the RecyclerView adds the row and the
        // row's layout params come from the list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.prolist_money_item_layout, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    protected void bindItemData(ViewHolder1 holder, ProfitMoneyData.DataBean itemData, int position) {
        // Each field is written only when present, and the timestamp only when positive. No branch
        // hides a view, so the three text views are always visible.
        if (itemData.getCommDesc() != null) {
            holder.tvContent.setText(itemData.getCommDesc());
        }

        if (itemData.getOrderTime() > 0) {
            holder.tvTime.setText(TimeUtils.getMonthDay(itemData.getOrderTime()));
        }
        if (itemData.getPriceDesc() != null) {
            holder.tvMoney.setText(itemData.getPriceDesc());
        }
    }

}
