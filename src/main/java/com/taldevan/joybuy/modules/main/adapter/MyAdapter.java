/*
 * Renders a menu of string titles in which the row whose index equals mPosition is highlighted.
 * setPosition changes that index and redraws every row. convert then either applies the selected
 * style or resets the row to the plain style.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.adapter.ViewHolder;
import com.taldevan.joybuy.weight.adapter.abslistview.CommonAdapter;

public class MyAdapter extends CommonAdapter<String> {
    private Context context;

    public MyAdapter(Activity context) {
        super(context, R.layout.layout_super_nav_left_item);
        this.context = context;
    }

    /**
     * Index of the highlighted row. It defaults to 0, so the first row is selected until
     * setPosition is called.
     */
    public int mPosition;

    @Override
    public void convert(ViewHolder holder, String s) {
        int getmPosition = holder.getmPosition();
        RelativeLayout rl_item_bg = (RelativeLayout) holder.getView(R.id.rl_item_bg);
        TextView tv_left = (TextView) holder.getView(R.id.tv_left);
        TextView tv_tile = (TextView) holder.getView(R.id.tv_tile);
        tv_tile.setText(s);
        if (getmPosition == mPosition) {
            tv_left.setVisibility(View.VISIBLE);
            tv_tile.setTextColor(context.getResources().getColor(R.color.color_ff314a));
            rl_item_bg.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
        } else {
            // A recycled row may still carry the selected style, so every non-selected row resets
            // its marker, text color and background explicitly.
            tv_left.setVisibility(View.GONE);
            tv_tile.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
            rl_item_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    public void setPosition(int position) {
        mPosition = position;
        // Redraws all rows, so the previously selected one loses its highlight.
        notifyDataSetChanged();
    }
}
