/*
 * Holds the time, description and amount text views of a money row; ButterKnife.bind fills them
 * through ViewHolder1_ViewBinding in the constructor.
 */
package com.taldevan.joybuy.modules.main.business.profit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class ViewHolder1 extends RecyclerView.ViewHolder {

    TextView tvTime;
    TextView tvContent;
    TextView tvMoney;

    public ViewHolder1(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
