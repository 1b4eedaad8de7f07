/*
 * Holds the four views of one follow-list row. ButterKnife looks them up from the inflated row
 * view when the holder is constructed, and FollowAdapter writes into these fields in bindItemData.
 */
package com.taldevan.joybuy.modules.main.business.mine.follow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    public ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
