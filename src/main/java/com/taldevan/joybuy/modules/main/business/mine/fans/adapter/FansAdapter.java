/*
 * Turns FansBean rows into list items. onCreateViewHolder inflates mine_fans_item_layout into a
 * ViewHolder. bindItemData, called by BaseRecyclerAdapter, fills in the avatar, name and time and
 * forwards row taps to the click interface the activity sets.
 */
package com.taldevan.joybuy.modules.main.business.mine.fans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.FansBean;

import java.util.List;

public class FansAdapter extends BaseRecyclerAdapter<FansBean,ViewHolder> {

    /**
     * The context used for both inflation and Glide requests.
     */
    private Context mContext;

    public FansAdapter(List<FansBean> list, Context context) {
        super(list, context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mine_fans_item_layout,parent,false));
    }

    @Override
    protected void bindItemData(ViewHolder holder, final FansBean bean, final int position) {
        // A null avatar clears the view, so a recycled holder does not keep the previous row's
        // picture; other avatars are loaded and cropped to a circle.
        if(bean.getAvatar() != null){
            Glide.with(mContext)
                    .asDrawable()
                    .load(bean.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.ivHead);
        } else {
            Glide.with(mContext).clear(holder.ivHead);
        }

        if(bean.getNickname() != null){
            holder.tvName.setText(bean.getNickname());
        } else {
            // Null text becomes an empty string for the same reason: recycled holders would
            // otherwise keep old values.
            holder.tvName.setText("");
        }

        if(bean.getTime() != null){
            holder.tvTime.setText(bean.getTime());
        } else {
            holder.tvTime.setText("");
        }

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens if no click interface was set; the position sent is the one
                // captured when this row was bound.
                if(mItemclickInterface != null){
                    mItemclickInterface.clickItemCall(position);
                }
            }
        });
    }
}
