/*
 * A ListView-style adapter that shows each DataListBean as a title and an image from
 * item_shop_home_item. getView inflates a row only when there is no convertView, and stores a
 * ViewHold in the view's tag. Recycled rows take their views back from that tag. On every bind the
 * title is set and the image URL is parsed into a Uri and loaded by Glide.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.XileShopHomeInfo;

import java.util.List;

public class XileShopDetailItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<XileShopHomeInfo.DataBean.DataListBean> foodDatas;

    public XileShopDetailItemAdapter(Context context,List<XileShopHomeInfo.DataBean.DataListBean> datas)
    {
        this.mContext = context;
        this.foodDatas = datas;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are only reached for a non-null
        // list.
        if (foodDatas != null){
            return foodDatas.size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return foodDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is used as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XileShopHomeInfo.DataBean.DataListBean item = foodDatas.get(position);
        ViewHold mViewHolder;
        // The holder lives in the view's tag, so findViewById runs once per inflated row rather
        // than on every scroll.
        if (convertView == null)
        {
            convertView = View.inflate(mContext, R.layout.item_shop_home_item, null);
            mViewHolder = new ViewHold();
            mViewHolder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            mViewHolder.iv_home_item_pic = (ImageView) convertView.findViewById(R.id.iv_home_item_pic);
            convertView.setTag(mViewHolder);
        } else
        {
            mViewHolder = (ViewHold) convertView.getTag();
        }
        mViewHolder.item_name.setText(item.getTitle());
        // The image is loaded on every bind, so a reused row is given this item's picture and not
        // the previous one.
        Uri uri = Uri.parse(item.getImgURL());
        Glide.with(mContext)
                .load(uri)
                .into(mViewHolder.iv_home_item_pic);
        return convertView;
    }

    private static class ViewHold{
        private TextView item_name;
        private ImageView iv_home_item_pic;
    }
}
