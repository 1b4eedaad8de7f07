/*
 * Shows a list of items, each with an image loaded through Glide, a title, a city, a price and a
 * purchase count. A row click passes that row's bean to the registered listener. The adapter reads
 * the caller's list directly, and setOnItemClickListener must be called before any row is clicked,
 * because the click handler calls the listener directly.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.HelpCheckInfo;
import com.taldevan.joybuy.utii.LogUtis;

import java.util.List;

@SuppressWarnings("all")
public class HelpChoseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<HelpCheckInfo.DataBean> mData;
    private OnItemClickListener onItemClickListener = null;

    public HelpChoseAdapter(Context context, List<HelpCheckInfo.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_help_chose_recycler,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Guards the get below; getItemCount already reports 0 for an empty list, so binding is
        // normally reached only with entries.
        if (mData.size() > 0 ) {

            final HelpCheckInfo.DataBean data = mData.get(i);

            Glide.with(mContext).load(data.getImagePath()).into(holder.iv_item_img);
            holder.tv_describe.setText(data.getTitle());
            holder.tv_city.setText(data.getCityName());
            // The price is shown through String.valueOf, so any numeric value prints in its
            // default text form.
            holder.tv_price.setText(String.valueOf(data.getPrice()));
            // The purchase count is joined with a fixed suffix; a count of 12 shows as 12 followed
            // by that suffix.
            holder.tv_buy_count.setText(data.getSameCount() + "人已购买");

            // The listener receives the bean captured at bind time, not the row position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(data);

                }
            });



        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows; otherwise the list contents are logged on every call.
        if (mData != null) {
            LogUtis.e(mData.toString());
            return mData.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_item_img;
        public TextView tv_describe;
        public TextView tv_city;
        public TextView tv_price;
        public TextView tv_buy_count;
        public MyViewHolder(View itemView) {
            super(itemView);

            iv_item_img = (ImageView) itemView.findViewById(R.id.iv_item_img);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_buy_count = (TextView) itemView.findViewById(R.id.tv_buy_count);
        }
    }

    /**
     * Implemented by the screen to react to the tapped item's bean.
     */
    public interface OnItemClickListener {
        // 点击事件
        void onItemClick(HelpCheckInfo.DataBean data);
    }

}
