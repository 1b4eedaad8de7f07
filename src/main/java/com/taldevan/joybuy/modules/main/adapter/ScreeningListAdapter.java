/*
 * Lists ShowDataBean entries, one text row each, and reports a tapped row to the
 * SelectCityCallBack registered with setSelectCityCallBack. SimpleBaseAdapter supplies the row
 * view and the holder used for view lookups, and this class fills them and names the row layout.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;

import java.util.List;

public class ScreeningListAdapter extends SimpleBaseAdapter<GoodsActionInfo.DataBean.ShowDataBean> {

    public SelectCityCallBack mBack;

    public ScreeningListAdapter(Context context, List<GoodsActionInfo.DataBean.ShowDataBean> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View conver, SimpleBaseAdapter<GoodsActionInfo.DataBean.ShowDataBean>.ViewHolder holder) {
        final LinearLayout select_brand_lay = (LinearLayout) holder.getView(R.id.select_brand_lay);
        final TextView brand_list_Tv = (TextView) holder.getView(R.id.brand_list_Tv);


        // The entry is read by position from the base class's data and cast to the bean type.
        final GoodsActionInfo.DataBean.ShowDataBean bean = (GoodsActionInfo.DataBean.ShowDataBean) getData().get(position);
        // Text is set only when the entry and its address name both exist. Otherwise the row keeps
        // whatever text it already had.
        if (bean != null && bean.getAddressName() != null) {
            brand_list_Tv.setText(bean.getAddressName());
        }
        // The callback must be registered before a tap, because onClick calls mBack directly with
        // this row's entry.
        select_brand_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBack.setSelectCity(bean);
            }
        });

        // Returns the view it was given, so the base class keeps using the row it supplied.
        return conver;
    }

    @Override
    public int getItemResource() {
        // Layout resource used for each row of this list.
        return R.layout.item_right_sideslip_child_layout;
    }

    public interface SelectCityCallBack {
        public void setSelectCity(GoodsActionInfo.DataBean.ShowDataBean city);
    }

    public void setSelectCityCallBack(SelectCityCallBack back) {
        mBack = back;
    }
}
