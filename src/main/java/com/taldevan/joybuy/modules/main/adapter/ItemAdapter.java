/*
 * Backs a list of ItemInfo rows, each showing a name, a right-hand tip text and an icon.
 * setObjects supplies the list, and the count and item lookups read it. getView inflates a row
 * once, keeps its views in a ViewHolder stored as the view tag, and fills them from the item at
 * that position.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 until setObjects is called.
     */
    private List<ItemInfo> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;

    public ItemAdapter(Context ctx) {
        context = ctx;
        layoutInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ItemInfo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row id is simply its position, so an id follows the position rather than the item
        // when the data changes.
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflation runs only when no recycled view is passed in. The ViewHolder stored as the
            // tag lets later calls skip the findViewById lookups.
            view = layoutInflater.inflate(R.layout.layout_list_item_self, null);
            view.setTag(new ViewHolder(view));
        }
        initializeViews(getItem(position), (ViewHolder) view.getTag());
        return view;
    }

    private void initializeViews(ItemInfo object, ViewHolder holder) {
        // A null item leaves the recycled row showing its previous values.
        if (object != null) {
            holder.tvItemName.setText(object.getItemName());
            holder.tvRightTip.setText(object.getRightTip());//设置 右侧 条目 值
            holder.imgIcon.setImageDrawable(object.getIcon());//设置图标
        }
    }

    /**
     * init objects
     *
     * @param objects
     */
    public void setObjects(List<ItemInfo> objects) {
        // Keeps the caller's list as given and does not notify observers, so a shown list
        // refreshes only after notifyDataSetChanged. The list must be non-null, because getCount
        // calls size() on it.
        this.objects = objects;
    }

    protected class ViewHolder {
        private TextView tvItemName,tvRightTip;
        private ImageView imgIcon;
        public ViewHolder(View view) {
            tvItemName = (TextView) view.findViewById(R.id.tv_item_name);
            tvRightTip = (TextView) view.findViewById(R.id.tv_right_tip);
            imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        }
    }

}
