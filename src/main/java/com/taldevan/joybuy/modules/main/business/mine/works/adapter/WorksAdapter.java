/*
 * Turns each works item into a grid cell for WorksActivity's staggered list, building on
 * BaseRecyclerAdapter, which supplies the item-click callback. onCreateViewHolder inflates
 * works_item_layout. bindItemData sizes the cover to the item's aspect ratio, loads cover and
 * avatar with Glide, and fills title, author, like count and like icon. It then attaches click
 * listeners that report the bound position. Delete taps go to the IDeleteInterface set through
 * setmIDeleteInterface; while none is set, the tap does nothing.
 */
package com.taldevan.joybuy.modules.main.business.mine.works.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.WorskBean;

import java.util.List;

public class WorksAdapter extends BaseRecyclerAdapter<WorskBean.DataBean, ViewHolder> {

    private IDeleteInterface mIDeleteInterface;
    private Context mContext;

    public WorksAdapter(List<WorskBean.DataBean> data, Context context) {
        super(data, context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the item the parent's layout
        // params and leaves attaching to RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.works_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void bindItemData(ViewHolder holder, WorskBean.DataBean data, int position) {
        try {
            ViewGroup.LayoutParams ivImgLayoutParams = holder.ivImg.getLayoutParams();
            // Each column is half the screen width, and the cover height keeps the image's aspect
            // ratio at that width. Example: a 1080 px screen gives 540, so an 800 by 1200 image
            // gets height 1200 / 800 * 540 = 810. The 1.0 keeps the division in floating point.
            int screenWidth = ScreenUtils.getScreenWidth(mContext) / 2;
            if (screenWidth != 0) {
                int height = (int) (data.getImgHeight() * 1.0 / data.getImgWidth() * screenWidth);
                ivImgLayoutParams.height = height;
                holder.ivImg.setLayoutParams(ivImgLayoutParams);
            }
        } catch (Exception e) {
            // An exception while sizing only prints its stack trace; the earlier height stays and
            // the rest of the item is still bound.
            e.printStackTrace();
        }
        // A null URL, title or user field clears whatever a recycled holder showed before.
        if (data.getImgUrl() != null) {
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext).asDrawable().load(data.getImgUrl());
            drawableRequestBuilder.into(holder.ivImg);
        } else {
            Glide.with(mContext).clear(holder.ivImg);
        }
        if (data.getTitle() != null) {
            holder.tvDetials.setText(data.getTitle());
        } else {
            holder.tvDetials.setText("");
        }
        if (data.getUserInfo() != null) {

            if (data.getUserInfo().getAvatar() != null) {
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext).asDrawable().load(data.getUserInfo().getAvatar());
                // The avatar is circle-cropped before it is shown in the round head view.
                RequestOptions transform = RequestOptions.bitmapTransform(new CircleCrop());
                drawableRequestBuilder.apply(transform).into(holder.ivHead);
            } else {
                Glide.with(mContext).clear(holder.ivHead);
            }
            if (data.getUserInfo().getNickName() != null) {
                holder.tvName.setText(data.getUserInfo().getNickName());
            } else {
                holder.tvName.setText("");
            }
        } else {
            Glide.with(mContext).clear(holder.ivHead);
            holder.tvName.setText("");
        }
        holder.tvLikeNum.setText(data.getFavNum() + "");
        // A haveFav of 0 shows the not-liked icon; any other value shows the liked icon.
        if (data.getHaveFav() == 0) {
            holder.ivLike.setBackgroundResource(R.drawable.dianzan_no);

        } else {
            holder.ivLike.setBackgroundResource(R.drawable.dianzan_yes);
        }
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemclickInterface != null) {
                    // The position is the one this holder was bound with, captured by the
                    // listener.
                    mItemclickInterface.clickItemCall(position);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIDeleteInterface != null) {
                    mIDeleteInterface.clickDelete(position);
                }
            }
        });
    }

    public void setmIDeleteInterface(IDeleteInterface iDeleteInterface) {
        mIDeleteInterface = iDeleteInterface;
    }

    /**
     * Implemented by WorksActivity, which remembers the position and opens its delete dialog.
     */
    public interface IDeleteInterface {
        void clickDelete(int position);
    }

}
