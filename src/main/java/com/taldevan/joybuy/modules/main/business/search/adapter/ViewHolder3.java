/*
 * Holds the views of one search result card for SearchNewAdapter, bound by id through ButterKnife
 * when the holder is created. tvIcon is the project's TextViewSpan, so the tv_icon view in the
 * layout must be of that type for the bind to succeed.
 */
package com.taldevan.joybuy.modules.main.business.search.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.business.search.view.TextViewSpan;

class ViewHolder3 extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_icon)
    TextViewSpan tvIcon;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_oldprice)
    TextView tvOldprice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_quan)
    TextView tvQuan;
    @BindView(R.id.tv_back_price)
    TextView tvBackPrice;
    @BindView(R.id.cardview)
    CardView cardview;
    public ViewHolder3(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
