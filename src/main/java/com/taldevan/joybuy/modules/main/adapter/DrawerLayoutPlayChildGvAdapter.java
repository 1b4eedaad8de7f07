/*
 * Shows the option chips of one filter group in a side drawer. The group's paramType picks which
 * field of each option becomes the label, and each option's selected flag drives its look. A tap
 * clears every flag, marks the tapped option and reports it with the paramType through the
 * callback, so taps leave at most one chip selected. Tapping the already selected chip clears all
 * flags and reports null. selectedPosition mirrors the flags and is what a tap compares against.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;

import java.util.List;

public class DrawerLayoutPlayChildGvAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no chip is selected; taps and binding set it, and replaceAll resets it.
     */
    public int selectedPosition=-1; // 选中的位置
    /**
     * Keys compared with the group's paramType; only the two sort keys are public.
     */
    public static final String salesSortType = "salesSortType";
    public static final String priceSortType = "priceSortType";
    private static final String shopLabelType = "shopLabelType";
    private static final String pfType = "pfType";
    private static final String favorableRateType = "favorableRateType";
    private Context mContext;
    private GoodsActionInfo.DataBean dataBean;
    private List<GoodsActionInfo.DataBean.ShowDataBean> data;

    public DrawerLayoutPlayChildGvAdapter(Context context, GoodsActionInfo.DataBean dataBean, List<GoodsActionInfo.DataBean.ShowDataBean> mList) {
        mContext = context;
        this.dataBean = dataBean;
        this.selectedPosition=-1;
        this.data = mList;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_sideslip_gv_detail, null);
        GvViewHolder viewHolder = new GvViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GvViewHolder myViewHolder = (GvViewHolder) holder;
        GoodsActionInfo.DataBean.ShowDataBean showDataBean = data.get(position);
        // paramType must be non-null, since equals is called on it. shopLabelType uses the shop
        // label name, pfType the pf name, and the three remaining keys the desc. A null or empty
        // label leaves the view's current text unchanged.
        if (dataBean.getParamType().equals(shopLabelType)) {
            String shopBy = showDataBean.getShopLabelName();
            if (shopBy != null && shopBy.length() > 0) {
                myViewHolder.item_frameRb.setText(shopBy);
            }
        }

        if (dataBean.getParamType().equals(pfType)) {
            String showData = showDataBean.getPfName();
            if (showData != null && showData.length() > 0) {
                myViewHolder.item_frameRb.setText(showData);
            }
        }
        if (dataBean.getParamType().equals(favorableRateType)) {
            String showData = showDataBean.getDesc();
            if (showData != null && showData.length() > 0) {
                myViewHolder.item_frameRb.setText(showData);
            }
        }
        if (dataBean.getParamType().equals(salesSortType)) {
            String showData = showDataBean.getDesc();
            if (showData != null && showData.length() > 0) {
                myViewHolder.item_frameRb.setText(showData);
            }
        }
        if (dataBean.getParamType().equals(priceSortType)) {
            String showData = showDataBean.getDesc();
            if (showData != null && showData.length() > 0) {
                myViewHolder.item_frameRb.setText(showData);
            }
        }
        // The look follows each bean's selected flag, and a selected bean's row becomes
        // selectedPosition, so its next tap clears it.
        if(showDataBean.isSelected()){
            selectedPosition = position;
            myViewHolder.itemView.setBackgroundResource(R.drawable.shape_sideslip_select_bg);
            myViewHolder.item_frameRb.setTextColor(mContext.getResources().getColor(R.color.color_ff314b));
            myViewHolder.iv_corner .setVisibility(View.VISIBLE);
        }else {
            myViewHolder.itemView.setBackgroundResource(R.drawable.shape_sideslip_bg);
            myViewHolder.item_frameRb.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            myViewHolder.iv_corner .setVisibility(View.GONE);
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with chip 2 selected, tapping 2 clears all flags, sets -1 and reports
                // null. Tapping 4 instead clears all flags, marks 4, sets 4 and reports option 4.
                // Either way every row is rebound to show the new state.
                if (position == selectedPosition) {
                    for (GoodsActionInfo.DataBean.ShowDataBean dataBean1 : data) {
                        dataBean1.setSelected(false);
                    }
                    selectedPosition = -1;
                    notifyDataSetChanged();
                    // The callback is called without a null check, so setGvLayChildCallBack must
                    // run before the first tap.
                    gvLayChildCallBack.CallBackSelectData(null,
                            DrawerLayoutPlayChildGvAdapter.this.dataBean.getParamType());
                } else {
                    for (GoodsActionInfo.DataBean.ShowDataBean dataBean1 : data) {
                        dataBean1.setSelected(false);
                    }
                    selectedPosition = position;
                    data.get(selectedPosition).setSelected(true);
                    notifyDataSetChanged();
                    gvLayChildCallBack.CallBackSelectData(data.get(position),
                            DrawerLayoutPlayChildGvAdapter.this.dataBean.getParamType());
                }
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void replaceAll(List<GoodsActionInfo.DataBean.ShowDataBean> list) {
        //清空集合中所有数据
        data.clear();
        // 添加数据集合到适配器
        data.addAll(list);
        // The passed list is copied into the existing list object, which must be non-null. The
        // reset selection is set again during binding for any new option whose flag is already on.
        selectedPosition = -1;
        //刷新适配器
        notifyDataSetChanged();// update all
    }

    /**
     * Holds the label and the corner mark, which is visible only on a selected chip.
     */
    public class GvViewHolder extends RecyclerView.ViewHolder {

        public TextView item_frameRb;
        public ImageView iv_corner;

        public GvViewHolder(View itemView) {
            super(itemView);
            item_frameRb = (TextView) itemView.findViewById(R.id.item_frameRb);
            iv_corner = (ImageView) itemView.findViewById(R.id.iv_corner);
        }
    }

    /**
     * A null option means the group's selection was cleared; paramType tells the receiver which
     * group changed.
     */
    public interface GvLayChildCallBack {
        void CallBackSelectData(GoodsActionInfo.DataBean.ShowDataBean showDataBean, String paramType);
    }

    private GvLayChildCallBack gvLayChildCallBack;

    public void setGvLayChildCallBack(GvLayChildCallBack gvLayChildCallBack) {
        this.gvLayChildCallBack = gvLayChildCallBack;
    }
}
