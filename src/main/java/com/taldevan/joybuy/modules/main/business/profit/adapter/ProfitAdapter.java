/*
 * Binds the list of profit records to rows built from R.layout.prolist_item_layout, choosing which
 * of three text views to show and which background to use for each record. The RecyclerView
 * creates rows through onCreateViewHolder and fills them through bindItemData, which
 * BaseRecyclerAdapter calls with the record for each position. Each record goes to one of three
 * layouts: trade type 5, records with getIsShowOrderDetail() equal to 0, or all other records. The
 * amount and the month-day date are set last, the same way for every record.
 */
package com.taldevan.joybuy.modules.main.business.profit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.ProItemBean;
import com.taldevan.joybuy.utii.TimeUtils;

import java.util.List;

public class ProfitAdapter extends BaseRecyclerAdapter<ProItemBean, ViewHolder> {
    /**
     * Kept so the adapter can inflate rows and read color resources when binding.
     */
    private Context mContext;

    public ProfitAdapter(List<ProItemBean> mData, Context context) {
        super(mData, context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params come from the
        // RecyclerView, while the RecyclerView itself adds the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.prolist_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemData(ViewHolder holder, ProItemBean itemData, int position) {
        // Every branch below sets the visibility of tvName, tvNumber and tvDetails and the
        // background of ll_root, so a recycled holder keeps none of the previous row's look. A
        // type-5 record shows only tvDetails, holding the trade type description, on the
        // color_fff8d1 background.
        if (itemData.getTradeType() == 5) {
            holder.tvName.setVisibility(View.GONE);
            holder.tvNumber.setVisibility(View.GONE);
            holder.tvDetails.setVisibility(View.VISIBLE);
            holder.ll_root.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff8d1));
            if (itemData.getTradeTypeDesc() != null) {
                holder.tvDetails.setText(itemData.getTradeTypeDesc());
            } else {
                holder.tvDetails.setText("");
            }
        }else{
            holder.ll_root.setBackgroundColor(mContext.getResources().getColor(R.color.white_color));
            // A flag of 0 shows just the trade type description in tvName. Any other value shows
            // each of name, order number and commission text only when its value is non-null.
            if (itemData.getIsShowOrderDetail()==0) {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.tvDetails.setVisibility(View.GONE);
                if (itemData.getTradeTypeDesc() != null) {
                    holder.tvName.setText(itemData.getTradeTypeDesc());
                } else {
                    holder.tvName.setText("");
                }
            } else {
                if (itemData.getTradeTypeDesc() != null){
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvName.setText(itemData.getTradeTypeDesc());
                }else {
                    holder.tvName.setVisibility(View.GONE);
                }
                if (itemData.getOrderNum() != null){
                    holder.tvNumber.setVisibility(View.VISIBLE);
                    holder.tvNumber.setText(itemData.getOrderNum());
                }else {
                    holder.tvNumber.setVisibility(View.GONE);
                }
                if (itemData.getCommDesc() != null){
                    holder.tvDetails.setVisibility(View.VISIBLE);
                    holder.tvDetails.setText(itemData.getCommDesc());
                }else {
                    holder.tvDetails.setVisibility(View.GONE);
                }
            }
        }

        // The amount and date are written only when present; a date of 0 or less is not formatted.
        if (itemData.getPriceDesc() != null) {
            holder.tvMoney.setText(itemData.getPriceDesc());
        }
        if (itemData.getOrderTime() > 0) {
            holder.tvTime.setText(TimeUtils.getMonthDay(itemData.getOrderTime()));
        }
    }

}
