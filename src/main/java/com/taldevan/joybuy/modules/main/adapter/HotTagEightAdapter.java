/*
 * Shows hot tags as numbered entries in which only positions 0 through 7 are visible; later items
 * are still counted and bound but set to GONE. Rank colours pair a background with a text colour:
 * distinct pairs for ranks 1 to 3 and one shared pair for ranks 4 to 8. Taps on a tag's text go to
 * an optional listener registered with setOnItemClickListener, receiving the view, the item and
 * its position.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.HotTagInfo;
import com.taldevan.joybuy.utii.LogUtis;

import java.util.List;

public class HotTagEightAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until a listener is set; taps are ignored while null.
     */
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, HotTagInfo.DataBean data, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    private Context mContext;

    private List<HotTagInfo.DataBean> mData;

    /**
     * The list may be null; getItemCount then reports zero rows.
     */
    public HotTagEightAdapter(Context mContext, List<HotTagInfo.DataBean> mData) {
        this.mContext=mContext;
        this.mData=mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_hot_tag,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyViewHolder myViewHolder=(MyViewHolder)viewHolder;
        final HotTagInfo.DataBean dataBean = mData.get(position);

        // Visibility is set in both branches because a recycled holder may have been hidden for a
        // position past eight.
        if (position < 8){
            myViewHolder.itemView.setVisibility(View.VISIBLE);
            if (position == 0){
                myViewHolder.tv_tag_num.setBackgroundColor(mContext.getResources().getColor(R.color.color_tag_bg_0));
                myViewHolder.tv_tag_num.setTextColor(mContext.getResources().getColor(R.color.color_tag_tx_0));
            }
            if (position == 1){
                myViewHolder.tv_tag_num.setBackgroundColor(mContext.getResources().getColor(R.color.color_tag_bg_1));
                myViewHolder.tv_tag_num.setTextColor(mContext.getResources().getColor(R.color.color_tag_tx_1));
            }
            if (position == 2){
                myViewHolder.tv_tag_num.setBackgroundColor(mContext.getResources().getColor(R.color.color_tag_bg_2));
                myViewHolder.tv_tag_num.setTextColor(mContext.getResources().getColor(R.color.color_tag_tx_2));
            }
            // Ranks 4 to 8 share one colour pair.
            if (position > 2 && position < 8){
                myViewHolder.tv_tag_num.setBackgroundColor(mContext.getResources().getColor(R.color.color_tag_bg_3));
                myViewHolder.tv_tag_num.setTextColor(mContext.getResources().getColor(R.color.color_tag_tx_3));
            }

            // Ranks are 1-based: position 0 shows "1".
            myViewHolder.tv_tag_num.setText(String.valueOf((position+1)));
            myViewHolder.tv_tag_content.setText(dataBean.getTagName());

            // Only the tag text is clickable; the number and the rest of the row do not react.
            myViewHolder.tv_tag_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v,mData.get(position),position);
                    }
                }
            });
        } else {
            myViewHolder.itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
       // Counts every item, including those past the eighth that are bound as GONE; also logs the
       // whole list on each call.
       if (mData != null){
           LogUtis.e(mData.toString());
           return mData.size();
       }else{
           return 0;
       }
    }

    /**
     * Holds the number, text and container views looked up once per inflated item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        
        public TextView tv_tag_num,tv_tag_content;
        public LinearLayout ll_hot_tag;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_hot_tag=(LinearLayout) itemView.findViewById(R.id.ll_hot_tag);
            tv_tag_num=(TextView) itemView.findViewById(R.id.tv_tag_num);
            tv_tag_content=(TextView) itemView.findViewById(R.id.tv_tag_content);
        }
    }
}
