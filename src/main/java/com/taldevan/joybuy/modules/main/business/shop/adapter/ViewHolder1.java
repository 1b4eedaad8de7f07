/*
 * Row holder for a shop card in ShopAdapter. The constructor's ButterKnife.bind fills every
 * @BindView field through ViewHolder1_ViewBinding, and binding fails if the inflated layout lacks
 * any of these ids.
 */
package com.taldevan.joybuy.modules.main.business.shop.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldevan.joybuy.R;

/**
 *  省略多次findViewById
 */

class ViewHolder1 extends RecyclerView.ViewHolder {
    /**
     * The card's root view, which takes the tap listener that opens the shop URL.
     */
    @BindView(R.id.root)
    CardView root;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pf_name)
    TextView tvPfName;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_go)
    TextView tvGo;
    /**
     * The nested list whose adapter and horizontal layout manager ShopAdapter sets again on each
     * bind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public ViewHolder1(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
