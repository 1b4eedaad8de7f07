/*
 * Holds the four views of one fans row, which the constructor binds through ButterKnife before
 * bindItemData reads them.
 */
package com.taldevan.joybuy.modules.main.business.mine.fans.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldevan.joybuy.R;

class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
