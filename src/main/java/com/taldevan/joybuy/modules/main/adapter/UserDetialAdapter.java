/*
 * Feeds a RecyclerView of user topic cards from a list of UserDetialInfo.DataBean. Each card shows
 * a topic image, title, like count, avatar and nickname. onCreateViewHolder inflates the card and
 * looks up its views once in MyViewHolder. onBindViewHolder first clears the row, then fills it
 * only when the entry has topic info. Taps are forwarded through the optional OnItemClickListener
 * with the view, the item and its position.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.UserDetialInfo;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.weight.CircleImageView;

import java.util.List;

public class UserDetialAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private List<UserDetialInfo.DataBean> mData;
        /**
         * Stays null until setOnItemClickListener is called; taps before then are ignored.
         */
        private OnItemClickListener onItemClickListener = null;

        public UserDetialAdapter(Context mContext, List<UserDetialInfo.DataBean> mData) {
            this.mContext = mContext;
            this.mData = mData;
        }

    //定义接口
    public static interface OnItemClickListener {
        /**
         * Receives the tapped row's view together with the DataBean looked up from the list and
         * its adapter position.
         */
        void onItemClick(View view, UserDetialInfo.DataBean item,int position);
        }

    //定义方法并传给外面的使用者
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //创建新View，被LayoutManager所调用
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //将自定义的布局文件转化为View
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_recycler, null);
            //将view传入自定义的ViewHolder中
            MyViewHolder myViewHolder = new MyViewHolder(view);
            // Inflation uses a null root, so the layout's own root layout_ attributes are not
            // applied against parent.
            return myViewHolder;
        }
        //数据与View绑定
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            UserDetialInfo.DataBean bean = mData.get(position);
            // Reset the recycled row so nothing from a previous entry stays visible or clickable.
            Glide.with(mContext).clear(myViewHolder.img_bg);
            Glide.with(mContext).clear(myViewHolder.img_avatar);
            myViewHolder.img_bg.setImageDrawable(null);
            myViewHolder.img_avatar.setImageDrawable(null);
            myViewHolder.bf_discribe.setText("");
            myViewHolder.like_count.setText("");
            myViewHolder.bf_userName.setText("");
            myViewHolder.img_hert.setBackgroundResource(0);
            holder.itemView.setOnClickListener(null);
            // Entries without topic info stay blank and unclickable after the reset above; the
            // avatar and nickname are also shown only inside this branch.
            if (bean.getTopicInfo() !=null){
                // Only the first image URL is used; an empty list leaves the background image
                // cleared. The placeholder is shown while the load is in progress.
                if (bean.getTopicInfo().getImgUrls().size()>0){
                    Uri uri = Uri.parse(bean.getTopicInfo().getImgUrls().get(0));
                    Glide.with(mContext)
                            .load(uri)
                            .placeholder(R.drawable.bg_img_defalut)
                            .into(myViewHolder.img_bg);
                }
                myViewHolder.bf_discribe.setText(bean.getTopicInfo().getTitle());
                // String.valueOf turns the count into text, so setText is never handed an int,
                // which would be read as a string resource id.
                myViewHolder.like_count.setText(String.valueOf(bean.getTopicInfo().getFavNum()));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // The item is read from mData at tap time, using the position captured
                            // when the row was bound.
                            onItemClickListener.onItemClick(v,mData.get(position),position);
                        }
                    }
                });
                // getUserInfo is dereferenced directly here, so this branch expects every entry
                // with topic info to carry user info.
                Uri uri1 = Uri.parse(bean.getUserInfo().getAvatar());
                Glide.with(mContext)
                        .load(uri1)
                        .into(myViewHolder.img_avatar);
                myViewHolder.bf_userName.setText(bean.getUserInfo().getNickName());
                // Setting the heart background only here pairs with the reset to 0, so the icon
                // appears only on filled rows.
                myViewHolder.img_hert.setBackgroundResource(R.drawable.img_hert);



            }

        }

        //获取数据的数量
        @Override
        public int getItemCount() {
            // The whole list is logged through LogUtis.e each time the count is asked for; a null
            // list counts as zero rows.
            if (mData != null) {
                LogUtis.e(mData.toString());
                return mData.size();
            } else {
                return 0;
            }
        }

        //自定义的ViewHolder，持有每个Item的的所有界面元素
        public class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * Each view is looked up once per holder in the constructor, and every later bind
             * reuses these fields.
             */
            public CardView cardview;
            public ImageView img_bg;
            public TextView bf_discribe;
            public CircleImageView img_avatar;
            public TextView bf_userName;
            public TextView like_count;
            public ImageView img_hert;
            public MyViewHolder(View view) {
                super(view);
                cardview = (CardView) view.findViewById(R.id.iv_tianmao);
                img_bg = (ImageView) view.findViewById(R.id.img_bg);
                bf_discribe = (TextView) view.findViewById(R.id.bf_discribe);
                img_avatar = (CircleImageView) view.findViewById(R.id.img_avatar);
                bf_userName = (TextView) view.findViewById(R.id.bf_userName);
                like_count = (TextView) view.findViewById(R.id.like_count);
                img_hert = (ImageView) view.findViewById(R.id.img_hert);
            }
        }

}
