/*
 * Fills one grid cell per collection entry. Each cell's image is sized to half the screen width
 * with its height scaled by the item's aspect ratio. Images load through Glide. Null fields clear
 * the matching view, so recycled cells never keep old content. Taps are forwarded to the click
 * interface set on the base adapter.
 */
package com.taldevan.joybuy.modules.main.business.mine.collection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.CollectionBean;

import java.util.List;

/**
 * Inflates mine_collection_item_layout for each cell and fills it from a CollectionBean.
 */
public class CollectionAdapter extends BaseRecyclerAdapter<CollectionBean, ViewHolder> {
    private Context mContext;

    public CollectionAdapter(List<CollectionBean> data, Context context) {
        super(data, context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_collection_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemData(ViewHolder holder, CollectionBean itemData, final int position) {
        try {
            ViewGroup.LayoutParams layoutParams = holder.ivImg.getLayoutParams();
            // Each of the two columns takes half the screen.
            int width = ScreenUtils.getScreenWidth(mContext) / 2;
            layoutParams.width = width;
            if (width != 0) {
                // Keeps the image's aspect ratio: an 800×1200 image on a 1080-wide screen gives
                // width 540 and height 1200/800×540 = 810.
                int height = (int) (itemData.getImgHeight() * 1.0 / itemData.getImgWidth() * width);
                layoutParams.height = height;
                holder.ivImg.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null fields leave those views empty.
        if (itemData.getImgUrl() != null) {
            Glide.with(mContext).asBitmap().load(itemData.getImgUrl()).into(holder.ivImg);
        } else {
            // Cancels any load still pending for this recycled view so a previous item's image
            // cannot arrive late.
            Glide.with(mContext).clear(holder.ivImg);
            holder.ivImg.setImageDrawable(null);
        }
        if (itemData.getTitle() != null) {
            holder.tvDetials.setText(itemData.getTitle());
        } else {
            holder.tvDetials.setText("");
        }
        if (itemData.getUserInfo() != null && itemData.getUserInfo().getAvatar() != null) {
            Glide.with(mContext)
                    .asDrawable()
                    .load(itemData.getUserInfo().getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.ivHead);
        } else {
            Glide.with(mContext).clear(holder.ivHead);
            holder.ivHead.setImageDrawable(null);
        }
        if (itemData.getUserInfo() != null && itemData.getUserInfo().getNickName() != null) {
            holder.tvName.setText(itemData.getUserInfo().getNickName());
        } else {
            holder.tvName.setText("");
        }
        holder.tvLikeNum.setText(itemData.getFavNum() + "");
        // 0 selects one drawable; any other value selects the other.
        if (itemData.getHaveFav() == 0) {
            holder.ivLike.setBackgroundResource(R.drawable.dianzan_no);
        } else {
            holder.ivLike.setBackgroundResource(R.drawable.dianzan_yes);
        }

        // The listener captures the position at bind time and passes it to the click interface.
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemclickInterface != null) {
                    mItemclickInterface.clickItemCall(position);
                }
            }
        });
    }
}
