/*
 * Holds the views of one works grid item, bound by ButterKnife from the inflated item view in the
 * constructor. WorksAdapter fills these views, puts the item-click listener on cardview and the
 * delete listener on ivDelete.
 */
package com.taldevan.joybuy.modules.main.business.mine.works.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.CircleImageView;

class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_detials)
    TextView tvDetials;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.iv_Like)
    ImageView ivLike;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_tianmao)
    CardView cardview;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
