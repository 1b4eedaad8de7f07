/*
 * Shows BrandBean entries with a logo, a name and a percentage taken from getCb, and marks
 * selected brands with a different text color and background drawable. Which row layout is used
 * depends on isShow. A tap returns the brand id to the calling activity as a result and finishes
 * it when the adapter was built with an Activity. Otherwise the tap moves the single selection to
 * the tapped brand and notifies the inherited click callback.
 */
package com.taldevan.joybuy.modules.main.business.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.business.search.bean.BrandBean;
import com.taldevan.joybuy.modules.main.business.search.config.ISearchEnum;

import java.util.List;

public class SuperBrandAdapter extends BaseRecyclerAdapter<BrandBean, ViewHolder2> {
    private Context mContext;
    private boolean isShow;
    /**
     * Only the Activity constructor sets this field, and whether it is null decides which click
     * behavior runs.
     */
    private Activity mActivity;
    /**
     * 构造函数
     *
     * @param datas   列表数据
     * @param context 上下文
     */
    public SuperBrandAdapter(List<BrandBean> datas, Activity context,boolean isShow) {
        super(datas, context);
        mContext = context;
        mActivity = context;
        this.isShow = isShow;
    }
    /**
     * Java picks this overload whenever the argument's static type is Context, even if the object
     * is an Activity. Such callers get the select-in-place behavior, not the finish-with-result
     * one.
     */
    public SuperBrandAdapter(List<BrandBean> datas, Context context,boolean isShow) {
        super(datas, context);
        mContext = context;
        this.isShow = isShow;
    }

    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // true inflates super_item_layout and false inflates super_item_search_layout. Both
        // layouts need every id that ViewHolder2 binds.
        if (isShow){
            view = LayoutInflater.from(mContext).inflate(R.layout.super_item_layout, parent, false);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.super_item_search_layout, parent, false);
        }

        return new ViewHolder2(view);
    }

    @Override
    protected void bindItemData(ViewHolder2 holder, final BrandBean data, final int position) {
        if (data.isSelecter()){
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_ef4454));
            holder.rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_50_ef4454));
        }else{
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_343434));
            holder.rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.my_cricle_frame_50_ededed));
        }
        if (data.getBLogo()!=null){
            Glide.with(mContext).load(data.getBLogo()).into(holder.ivImage);
        }
        if (data.getBName()!=null){
            holder.tvName.setText(data.getBName());
        }
        if (data.getCb()!=null){
            holder.tvBfb.setText(data.getCb()+" %");
        }
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity!=null){
                    // The brand id is read before the local Intent named data is declared. From
                    // that declaration on, the name refers to the Intent, not the bean.
                    int brandId= data.getBId();
                    Intent data = new Intent();
                    data.putExtra("result_key_brand", brandId+"");
                    // The id is sent as a String under result_key_brand, with CODE_RESULT_BRAND as
                    // the result code.
                    mActivity.setResult(ISearchEnum.CODE_RESULT_BRAND, data);
                    mActivity.finish();
                }else{
                    for (int i = 0; i <mDatas.size(); i++) {
                        mDatas.get(i).setSelecter(false);
                    }
                    mDatas.get(position).setSelecter(true);
                    notifyDataSetChanged();
                    if (null != mItemclickInterface) {
                        mItemclickInterface.clickItemCall(position);
                    }
                }

            }
        });
    }
}
