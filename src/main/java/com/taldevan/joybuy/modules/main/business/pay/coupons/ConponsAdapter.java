/*
 * Binds coupon rows for a RecyclerView list and lets the user toggle selection on them. Each bind
 * fills in the description, date range and price, and styles the row by status; only status 0 rows
 * can be selected and show their select flag. A tap on a status 0 row flips its flag, redraws
 * every row and then reports the position to the registered listener. CouponsActivity uses that
 * report to recount its totals.
 */
package com.taldevan.joybuy.modules.main.business.pay.coupons;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;

import java.util.List;

public class ConponsAdapter extends BaseQuickAdapter<CouponsBean,BaseViewHolder> {

    /**
     * Optional. When it is unset, taps still toggle selection but no listener is told.
     */
    protected OnItemClickListener mItemClickListener;

    public ConponsAdapter(List<CouponsBean> data) {
        super(R.layout.conpons_item_layout,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {

        RelativeLayout rl_money_bg = (RelativeLayout) helper.getView(R.id.rl_money_bg);
        ImageView iv_selecte = (ImageView) helper.getView(R.id.iv_selecte);
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        LinearLayout ll_root = (LinearLayout) helper.getView(R.id.ll_root);

        // A null field clears the text a recycled row showed before.
        if(item.getDesc() != null){
            tv_name.setText(item.getDesc());
        }else {
            tv_name.setText("");
        }

        if(item.getStartTime() != null && item.getEndTime() != null){
            tv_time.setText(item.getStartTime()+ "-"+ item.getEndTime());

        }else {
            tv_time.setText("");
        }

        // The price in cents is shown as a raw double with no format, so 150 becomes "1.5" and 200
        // becomes "2.0".
        tv_money.setText(item.getPrice()/100.0+"");


        // Status-0 rows show their select flag. Other rows always show the unselected icon.
        if(item.getStatus() == 0 ){

            rl_money_bg.setBackground(mContext.getResources().getDrawable(R.drawable.conpons_yes));

            if(item.isSelect){

                iv_selecte.setImageDrawable(mContext.getResources().getDrawable(R.drawable.conpons_sel_yes));

            }else {

                iv_selecte.setImageDrawable(mContext.getResources().getDrawable(R.drawable.conpons_sel_no));

            }

        }else {

            rl_money_bg.setBackground(mContext.getResources().getDrawable(R.drawable.conpons_no));
            iv_selecte.setImageDrawable(mContext.getResources().getDrawable(R.drawable.conpons_sel_no));

        }

        // Set on every bind, replacing the listener left from the row's previous item.
        ll_root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The position is read at tap time rather than captured at bind time, so it stays
                // right after rows move.
                int position = helper.getAdapterPosition();
                if(mData.get(helper.getAdapterPosition()).getStatus() == 0){
                    boolean temp = mData.get(helper.getAdapterPosition()).isSelect();
                    mData.get(helper.getAdapterPosition()).setSelect(!temp);
                    // Redraws all rows so the new flag and icon appear. The listener runs
                    // afterwards and sees the updated flag.
                    notifyDataSetChanged();
                    if(mItemClickListener != null){
                        mItemClickListener.onItemClick(position);
                    }
                }

            }
        });


    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.mItemClickListener = listener;
    }


    public  interface OnItemClickListener{
       void onItemClick(int position);
    }

}
