/*
 * Backs the shop's category menu, one string per row from item_shop_menu, with exactly one
 * position highlighted by selectItem. getView reuses rows through a ViewHolder kept in the tag,
 * then styles the row. The selected row gets a white background and red text, and every other row
 * gets a grey colour resource and black text. The list must not be null, because getCount calls
 * size on it directly.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevan.joybuy.R;

import java.util.List;

public class XileShopMenuAdapter extends BaseAdapter {
    private List<String> list = null;
    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted until the caller picks another.
     */
    private int selectItem = 0;

    public void setSelectItem(int selectItem)
    {
        // Only stores the index; rows restyle only when getView runs again, for example after
        // notifyDataSetChanged.
        this.selectItem = selectItem;
    }

    public XileShopMenuAdapter(Context context,List<String> list)
    {
        this.list = list;
        this.mContext = context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_shop_menu, null);
            holder.iv_menu_pic = (ImageView) convertView.findViewById(R.id.iv_menu_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background and the text colour, so a recycled row drops the
        // highlight it had at another position.
        if (position == selectItem)
        {
            convertView.setBackgroundColor(Color.WHITE);
            holder.tv_name.setTextColor(Color.RED);
        } else
        {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_ededed));
            holder.tv_name.setTextColor(Color.parseColor("#000000"));
        }
        holder.tv_name.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder{
        private TextView tv_name;
        /**
         * Looked up and kept in the holder, but this adapter never sets an image on it.
         */
        private ImageView iv_menu_pic;
    }
}
