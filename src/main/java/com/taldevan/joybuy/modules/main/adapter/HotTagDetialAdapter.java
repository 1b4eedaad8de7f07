/*
 * Shows a ranked list of hot tags, each row showing rank position + 1, the tag name and its
 * weight. The rank number's colour is picked by position, with distinct colours for the first
 * three and one shared colour after that. Row clicks go to an optional listener registered with
 * setOnItemClickListener. The constructor stores the given list reference, so the rows follow that
 * list's contents.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.HotTagInfo;
import com.taldevan.joybuy.utii.LogUtis;

import java.util.List;

public class HotTagDetialAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until a listener is set; clicks are ignored while null.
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
    public HotTagDetialAdapter(Context mContext, List<HotTagInfo.DataBean> mData) {
        this.mContext=mContext;
        this.mData=mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the item's root layout params be
        // resolved by the RecyclerView.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_hot_tag_detial,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder=(MyViewHolder)viewHolder;
        HotTagInfo.DataBean dataBean = mData.get(position);

        // Every position matches exactly one of these branches, so a recycled holder never keeps
        // the previous row's colour.
        if (position == 0){
            myViewHolder.tv_tag_num_detial.setTextColor(mContext.getResources().getColor(R.color.color_tag_detial_0));
        }
        if (position == 1){
            myViewHolder.tv_tag_num_detial.setTextColor(mContext.getResources().getColor(R.color.color_tag_detial_1));
        }
        if (position == 2){
            myViewHolder.tv_tag_num_detial.setTextColor(mContext.getResources().getColor(R.color.color_tag_detial_2));
        }
        if (position > 2){
            myViewHolder.tv_tag_num_detial.setTextColor(mContext.getResources().getColor(R.color.color_tag_detial_3));
        }

        // Ranks are 1-based: position 0 shows "1".
        myViewHolder.tv_tag_num_detial.setText(String.valueOf((position+1)));
        myViewHolder.tv_tag_hot_num.setText(String.valueOf(dataBean.getWeight()));

        myViewHolder.tv_tag_content_detial.setText(dataBean.getTagName());

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The item is fetched again at click time using the position captured at bind.
                    onItemClickListener.onItemClick(v,mData.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
       // Logs the whole list on every count query.
       if (mData != null){
           LogUtis.e(mData.toString());
           return mData.size();
       }else{
           return 0;
       }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        
        public TextView tv_tag_num_detial,tv_tag_content_detial,tv_tag_hot_num,tv_line_detial;
        public RelativeLayout rl_hot_tag;

        public MyViewHolder(View itemView) {
            super(itemView);

            rl_hot_tag=(RelativeLayout) itemView.findViewById(R.id.rl_hot_tag);
            tv_tag_num_detial=(TextView) itemView.findViewById(R.id.tv_tag_num_detial);
            tv_tag_content_detial=(TextView) itemView.findViewById(R.id.tv_tag_content_detial);
            tv_tag_hot_num=(TextView) itemView.findViewById(R.id.tv_tag_hot_num);
            tv_line_detial=(TextView) itemView.findViewById(R.id.tv_line_detial);
        }
    }
}
