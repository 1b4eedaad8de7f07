/*
 * Holds one SuperBrandAdapter row's views, which ButterKnife binds by id in the constructor. Both
 * layouts that adapter may inflate must contain every one of these ids, or the bind fails.
 */
package com.taldevan.joybuy.modules.main.business.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldevan.joybuy.R;

class ViewHolder2 extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bfb)
    TextView tvBfb;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    public ViewHolder2(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
