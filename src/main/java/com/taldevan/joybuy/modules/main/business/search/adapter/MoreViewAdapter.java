/*
 * Binds a list of MoreViewBean.ActsBean items into rows from more_item_layout, showing each item's
 * name and logo and styling the row marked as selected. The selection lives in the beans
 * themselves. A click clears the flag on every item of the inherited mDatas list, sets it on the
 * clicked item, refreshes all rows, and then reports the position through the inherited click
 * callback if one is set.
 */
package com.taldevan.joybuy.modules.main.business.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.business.search.bean.MoreViewBean;

import java.util.List;

public class MoreViewAdapter extends BaseRecyclerAdapter<MoreViewBean.ActsBean, ViewHolder1> {
    private Context mContext;
    /**
     * 构造函数
     *
     * @param datas   列表数据
     * @param context 上下文
     */
    public MoreViewAdapter(List<MoreViewBean.ActsBean> datas, Context context) {
        super(datas, context);
        mContext = context;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the RecyclerView adds the view
        // itself and the layout params still come from the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.more_item_layout, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    protected void bindItemData(ViewHolder1 holder, MoreViewBean.ActsBean data, final int position) {
        if (data.getPaName()!=null){
            holder.tvName.setText(""+data.getPaName());
        }
        if (data.getPaLogo()!=null){
            Glide.with(mContext).load(data.getPaLogo()).into(holder.ivImage);
        }
        // Selected rows show the indicator view with text size 13 and color_ef4454. Other rows use
        // INVISIBLE, which keeps the indicator's space so row height stays the same, and drop to
        // size 12.
        if (data.isSelect()){
            holder.view.setVisibility(View.VISIBLE);
            holder.tvName.setTextSize(13);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_ef4454));
        }else{
            holder.view.setVisibility(View.INVISIBLE);
            holder.tvName.setTextSize(12);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_696969));
        }
        holder.cl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i <mDatas.size(); i++) {
                    mDatas.get(i).setSelect(false);
                }
                mDatas.get(position).setSelect(true);
                // A full refresh is needed because the row that was selected before may be
                // anywhere in the list, and it must be rebound to lose its styling.
                notifyDataSetChanged();
                if (null != mItemclickInterface) {
                    mItemclickInterface.clickItemCall(position);
                }
            }
        });
    }
}
