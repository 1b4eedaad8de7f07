/*
 * Builds the shop home page as a list of modules, each row showing the module title above a
 * GridViewForScrollView of the module's items. The outer rows reuse their views through a ViewHold
 * kept in the tag. Each bind creates a fresh XileShopDetailItemAdapter for the module's data list
 * and sets it on the row's grid, so the nested adapter is where the individual items are drawn.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.XileShopHomeInfo;
import com.taldevan.joybuy.modules.main.ui.view.GridViewForScrollView;

import java.util.List;

public class XileShopHomeDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<XileShopHomeInfo.DataBean> dataBeans;

    public XileShopHomeDetailAdapter(Context context,List<XileShopHomeInfo.DataBean> datas)
    {
        this.mContext = context;
        this.dataBeans = datas;
    }
    @Override
    public int getCount() {
        // A null module list gives zero rows.
        if (dataBeans != null){
            return dataBeans.size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XileShopHomeInfo.DataBean item = dataBeans.get(position);
        // The module's item list is passed straight to the inner adapter; if it is null, the inner
        // adapter reports zero items and the grid is left empty.
        List<XileShopHomeInfo.DataBean.DataListBean> goodsTypeList = item.getDataList();
        ViewHold mViewHolder;
        if (convertView == null)
        {
            convertView = View.inflate(mContext, R.layout.item_shop_home_detail, null);
            mViewHolder = new ViewHold();
            mViewHolder.gridView = (GridViewForScrollView) convertView.findViewById(R.id.grid_view);
            mViewHolder.blank = (TextView) convertView.findViewById(R.id.blank);
            convertView.setTag(mViewHolder);
        } else
        {
            mViewHolder = (ViewHold) convertView.getTag();
        }
        // A new inner adapter is created on every bind, even for a recycled row, so the grid
        // always shows the current module's items.
        XileShopDetailItemAdapter mXileShopDetailItemAdapter = new XileShopDetailItemAdapter(mContext,goodsTypeList);
        mViewHolder.blank.setText(item.getModuleTitle());
        mViewHolder.gridView.setAdapter(mXileShopDetailItemAdapter);
        return convertView;
    }

    private static class ViewHold{
        private TextView blank;
        private GridViewForScrollView gridView;
    }
}
