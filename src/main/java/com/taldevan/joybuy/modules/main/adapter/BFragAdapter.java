/*
 * Fills the cards of a RecyclerView from a list of feed items: a main image sized to half the
 * screen width, a title, the author's avatar and nickname, a like icon and a like count. Every
 * bind records its holder in a map keyed by adapter position, which callers read through
 * getViewHolder. Taps on the card and on the like icon go to one optional listener, along with the
 * item and its position.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.CommandInfo;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.weight.CircleImageView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BFragAdapter extends RecyclerView.Adapter {

    /**
     * Position-to-holder map filled in onBindViewHolder. An entry is replaced only when the same
     * position is bound again, so one recycled holder can sit under several positions.
     */
    private ConcurrentHashMap<Integer, MyViewHolder> viewHolderMap;

    private Context mContext;
    private List<CommandInfo.DataBean> mData;

    public BFragAdapter(Context mContext, List<CommandInfo.DataBean> data) {
        viewHolderMap = new ConcurrentHashMap<>();
        this.mContext = mContext;
        mData = data;
    }

    public ConcurrentHashMap<Integer, MyViewHolder> getViewHolder() {
        return viewHolderMap;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // RecyclerView; the image size is set explicitly during binding.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_bf_recycler, null);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        CommandInfo.DataBean dataBean = mData.get(position);
        viewHolderMap.put(position, myViewHolder);
        // Any exception while sizing the image is printed and binding goes on, so text, images and
        // listeners are still set.
        try {
            ViewGroup.LayoutParams layoutParams = myViewHolder.img_bg.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth(mContext)/2;
            layoutParams.width = screenWidth;
            // keep the image's aspect ratio at half the screen width
            if (screenWidth != 0) {
                int height = mData.get(position).getImgHeight();
                double h = height * 1.0;
                int width = mData.get(position).getImgWidth();
                // The division is done in double before truncating: an image 400 wide and 600 high
                // on a 1080-pixel screen gets 600 / 400 * 540 = 810 pixels of height.
                int int_height = (int) (h / width * screenWidth);
                layoutParams.height = int_height;
                myViewHolder.img_bg.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri= Uri.parse(dataBean.getImgUrl());
        Uri uri1 = Uri.parse(dataBean.getUserInfo().getAvatar());
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(uri).placeholder(R.drawable.bg_img_defalut);
        requestBuilder.into(myViewHolder.img_bg);
        myViewHolder.bf_discribe.setText(dataBean.getTitle());
        Glide.with(mContext).load(uri1).into(myViewHolder.img_avatar);
        myViewHolder.bf_userName.setText(dataBean.getUserInfo().getNickName());
        // A haveFav of 0 shows the unliked icon; any other value shows the liked one.
        if (dataBean.getHaveFav() == 0) {
            myViewHolder.img_hert.setBackgroundResource(R.drawable.dianzan_no);
        } else {
            myViewHolder.img_hert.setBackgroundResource(R.drawable.dianzan_yes);

        }
        myViewHolder.like_count.setText(String.valueOf(dataBean.getFavNum()));
        // Both click handlers use the position captured at bind time and check the listener only
        // when tapped, so a listener set after binding is still reached.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, mData.get(position), position);
            }
        });
        myViewHolder.img_hert.setOnClickListener(view -> {
            if (onItemClickListener != null){
                onItemClickListener.onDianZanClick(view, mData.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            // Logs the whole list each time the RecyclerView asks for the count; a null list gives
            // zero rows.
            LogUtis.e(mData.toString());
            return mData.size();
        }
        return 0;
    }

    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick fires for a tap on the card and onDianZanClick for a tap on the like icon; both
     * receive the item read from the list at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, CommandInfo.DataBean model, int position);
        void onDianZanClick(View view, CommandInfo.DataBean model, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CardView cardview;
        public ImageView img_bg;
        public CircleImageView img_avatar;
        public TextView bf_discribe;
        public TextView bf_userName;
        public ImageView img_hert;
        public TextView like_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each child view is looked up once here and reused across binds; the CardView field
            // is found under the iv_tianmao id.
            cardview = (CardView) itemView.findViewById(R.id.iv_tianmao);
            img_bg = (ImageView) itemView.findViewById(R.id.img_bg);
            bf_discribe = (TextView) itemView.findViewById(R.id.bf_discribe);
            img_avatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            bf_userName = (TextView) itemView.findViewById(R.id.bf_userName);
            like_count = (TextView) itemView.findViewById(R.id.like_count);
            img_hert = (ImageView) itemView.findViewById(R.id.img_hert);
        }
    }
}
