/*
 * Draws the left-hand category menu as a list, styling each row by its item's isSelect flag. A
 * selected row gets red, bold title text, a light grey background and a visible tv_left marker.
 * Any other row gets dark grey, normal text on white with the marker gone. Both branches set the
 * same four properties, so a recycled row never keeps the previous row's selected look.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.SuperMenuInfo;
import com.taldevan.joybuy.weight.adapter.ViewHolder;
import com.taldevan.joybuy.weight.adapter.abslistview.CommonAdapter;

public class SuperNavMenuAdapter extends CommonAdapter<SuperMenuInfo> {
    /**
     * Used only to resolve colours and drawables from resources.
     */
    private Activity activity;

    public SuperNavMenuAdapter(Activity activity) {
        super(activity, R.layout.layout_super_nav_left_item);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SuperMenuInfo item) {
        if (item != null) {
            RelativeLayout rlBg = holder.getView(R.id.rl_item_bg);
            TextView tvLeft = holder.getView(R.id.tv_left);
            TextView tvTitle = holder.getView(R.id.tv_tile);
            if (item.isSelect()) {
                tvTitle.setTextColor(activity.getResources().getColor(R.color.color_ff314a));
                // A colour resource is passed to getDrawable, which yields a solid-colour drawable
                // for the background.
                rlBg.setBackground(activity.getResources().getDrawable(R.color.color_f2f2f2));
                tvTitle.getPaint().setFakeBoldText(true);
                tvLeft.setVisibility(View.VISIBLE);
            } else {
                tvLeft.setVisibility(View.GONE);
                rlBg.setBackground(activity.getResources().getDrawable(R.color.white));
                tvTitle.setTextColor(activity.getResources().getColor(R.color.color_4c4c4c));
                tvTitle.getPaint().setFakeBoldText(false);
            }
            tvTitle.setText(item.getTitle());
        }
    }

}
