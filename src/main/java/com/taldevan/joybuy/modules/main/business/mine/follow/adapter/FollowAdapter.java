/*
 * Binds a list of FollowBean items into RecyclerView rows. onCreateViewHolder inflates one row
 * layout for each holder. bindItemData fills the avatar, nickname and a count line, then forwards
 * taps on the row to the item-click callback kept by the base adapter.
 */
package com.taldevan.joybuy.modules.main.business.mine.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.FollowBean;

import java.util.List;

public class FollowAdapter extends BaseRecyclerAdapter<FollowBean, ViewHolder>{
    private Context mContext;

    public FollowAdapter(List<FollowBean> listData, Context mContext) {

        super(listData, mContext);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mian_follow_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    protected void bindItemData(ViewHolder holder, final FollowBean bean, final int position) {
        //name,headurl,number,follow,
        if (bean.getAvatar()!=null){
            // Holders are recycled. A non-null avatar is loaded and cropped to a circle. A null
            // one clears the image view, so the row does not keep the previous item's picture.
            Glide.with(mContext).asDrawable().load(bean.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivHead);
        }else {
            Glide.with(mContext).clear(holder.ivHead);
        }
        if (bean.getNickname()!=null){
            holder.tvName.setText(bean.getNickname());
        }else {
            // Empty text is set instead of skipping, so a recycled row does not show the prior
            // nickname.
            holder.tvName.setText("");
        }
        // Joins the topic count, the literal label and whatever getIsFollow returns into one
        // string, with no formatting.
        holder.tvFollowNum.setText(bean.getTopicNum()+"作品·"+bean.getIsFollow());
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a callback set after binding
                // still gets the tap. The position passed is the one captured at bind time.
                if (null != mItemclickInterface) {
                    mItemclickInterface.clickItemCall(position);
                }
            }
        });
    }
}
