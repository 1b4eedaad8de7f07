/*
 * Holds the six views of a profit row; ButterKnife.bind fills these package-private fields through
 * ViewHolder_ViewBinding when the holder is built.
 */
package com.taldevan.joybuy.modules.main.business.profit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvTime;
    TextView tvName;
    TextView tvDetails;
    TextView tvMoney;
    TextView tvNumber;
    LinearLayout ll_root;

    public ViewHolder(View itemView) {
        super(itemView);
        // The fields stay null until this call returns, so it must come before any use of the
        // holder.
        ButterKnife.bind(this, itemView);
    }

}
