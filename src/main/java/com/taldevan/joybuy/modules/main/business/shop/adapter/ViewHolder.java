/*
 * Holds the one image view of a commodity cell; the constructor's ButterKnife.bind fills ivImg
 * from R.id.iv_img by way of ViewHolder_ViewBinding.
 */
package com.taldevan.joybuy.modules.main.business.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldevan.joybuy.R;

/**
 * 省略多次findViewById
 */

class ViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.iv_img)
    ImageView ivImg;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
