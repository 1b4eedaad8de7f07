/*
 * Builds one card per shop. bindItemData overrides the base class's row hook. It fills the logo,
 * name, platform label and a one-line summary from a ShopBean. It then nests a horizontal
 * ShopDetailsAdapter list of that shop's commodity pictures and makes the whole card open the
 * shop's URL. ViewHolder1 supplies the views, and the single mContext is used for inflation, image
 * loading, the nested adapter and the click.
 */
package com.taldevan.joybuy.modules.main.business.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.business.shop.bean.ShopBean;

import java.util.List;

/**
 * 店铺适配器
 */

public class ShopAdapter extends BaseRecyclerAdapter<ShopBean, ViewHolder1>{
    /**
     * Kept apart from the context handed to the base class so that every step in this adapter uses
     * this same instance.
     */
    private Context mContext;

    public ShopAdapter(final List<ShopBean> mDatas, Context context) {
        super(mDatas, context);
        mContext=context;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the item layout's layout params are applied.
        View view=LayoutInflater.from(mContext).inflate(R.layout.shop_item_layout,parent,false);

        return new ViewHolder1(view);
    }

    @Override
    protected void bindItemData(ViewHolder1 holder, final ShopBean data, int position) {
        if (data.getShopLogo()!=null){
            Glide.with(mContext).load(data.getShopLogo()).into(holder.ivImg);
        }

        if (data.getShopName()!=null){
            holder.tvName.setText(data.getShopName());
        }

        if (data.getShopSrouce()!=null){
            holder.tvPfName.setText(data.getPlatFormName());
        }

        if (data.getGoodComment()!=null){
            // For example, goodComment "98%", shopYears "5年" and fansNum "1200" give
            // "好评率98%|5年|粉丝:1200"; only goodComment is checked, so a null shopYears or fansNum
            // shows as the text "null".
            holder.tvDetails.setText("好评率"+data.getGoodComment()+"|"+data.getShopYears()+"|粉丝:"+data.getFansNum());
        }

        // A new ShopDetailsAdapter and horizontal LinearLayoutManager are created on each bind, so
        // the inner list always shows the shop now bound to this card.
        if (data.getCommodityDatas()!=null&&data.getCommodityDatas().size()>0){
            List<ShopBean.CommodityDatasBean> list=data.getCommodityDatas();
            ShopDetailsAdapter adapter=new ShopDetailsAdapter(list,mContext);
            holder.recyclerView.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
        }else {
            // Clearing the adapter keeps a recycled card from still showing another shop's
            // commodities.
            holder.recyclerView.setAdapter(null);
        }

        // A new listener replaces the old one on each bind and captures the final data parameter,
        // so a tap uses the shop bound at that moment.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null or empty shopUrl makes the tap do nothing.
                if (data.getShopUrl()==null||"".equals(data.getShopUrl())){
                    return;
                }

                // An ACTION_VIEW intent with the parsed URI lets the system choose an app that
                // handles that URI's scheme.
                Uri uri= Uri.parse(data.getShopUrl());
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                mContext.startActivity(intent);
            }
        });

    }
}
