/*
 * Fills each cell of the horizontal list inside a shop card with one commodity's picture.
 * ShopAdapter creates one instance per bind with that shop's commodity list, and only picUrl is
 * read from each item.
 */
package com.taldevan.joybuy.modules.main.business.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.business.shop.bean.ShopBean;

import java.util.List;

/**
 * 商品适配器
 */

public class ShopDetailsAdapter extends BaseRecyclerAdapter<ShopBean.CommodityDatasBean, ViewHolder>{
    private Context mContext;

    public ShopDetailsAdapter(List<ShopBean.CommodityDatasBean> mDatas, Context context) {
        super(mDatas, context);
        mContext=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated without attaching it, and ViewHolder then binds its single
        // ImageView.
        View view= LayoutInflater.from(mContext).inflate(R.layout.shop_details_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemData(final ViewHolder holder, final ShopBean.CommodityDatasBean data, int position) {
        // A null or empty picUrl is skipped, so no Glide request is made and the ImageView keeps
        // whatever it last showed.
        if (data.getPicUrl()!=null&&!"".equals(data.getPicUrl())){
            Glide.with(mContext).load(data.getPicUrl()).into(holder.ivImg);
        }

    }
}
