/*
 * Holds the views of one more_item_layout row used by MoreViewAdapter. The constructor has
 * ButterKnife fill each annotated field with the view of the matching id under itemView, so every
 * field is set before the adapter binds data.
 */
package com.taldevan.joybuy.modules.main.business.search.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldevan.joybuy.R;

class ViewHolder1 extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.cl_root)
    ConstraintLayout cl_root;
    public ViewHolder1(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
