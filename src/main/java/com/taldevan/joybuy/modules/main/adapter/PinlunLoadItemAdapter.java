/*
 * Shows a RecyclerView of comment entries read from CommentListInfo data: an avatar through Glide,
 * a nickname, the content and the creation time. It follows the same pattern as the reply adapter
 * over a different bean type. It keeps the caller's list reference and forwards avatar taps to the
 * OnHeadClickListener registered with setOnHeadClickListener, which needs to be registered before
 * a tap.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jiguang.imui.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.CommentListInfo;
import com.taldevan.joybuy.utii.LogUtis;

import java.util.List;

public class PinlunLoadItemAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CommentListInfo.DataBean> mData;
    private OnHeadClickListener onHeadClickListener = null;

    public PinlunLoadItemAdapter(Context mContext, List<CommentListInfo.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;

    }

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single row layout serves every view type.
        View mview = LayoutInflater.from(mContext).inflate(R.layout.item_pinlun_recycler, null);
        MyViewHolder myViewHolder = new MyViewHolder(mview);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // getUserInfoVO must return non-null for each entry, because both the avatar URL and the
        // nickname come from it.
        final CommentListInfo.DataBean dataBean = mData.get(position);
        //加载头像
        Glide.with(mContext).load(dataBean.getUserInfoVO().getAvatar()).into(myViewHolder.item_cv_avatar);

        myViewHolder.item_pinlin_nickname.setText(dataBean.getUserInfoVO().getNickName());

        myViewHolder.item_pinlin_content.setText(dataBean.getContent());

        myViewHolder.item_time_create.setText(dataBean.getCreateTime());

        // Rebinding replaces the click listener, which keeps the captured comment and position in
        // step with recycled holders.
        myViewHolder.item_cv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured at bind time.
                onHeadClickListener.onHeadClick(dataBean, position);
            }
        });
    }


    @Override
    public int getItemCount() {

        // With no list the count is 0. With a list, its string form is logged on each call.
        if (mData != null) {
            LogUtis.e(mData.toString());
            return mData.size();
        }

        return 0;
    }

    //自定义ViewHodler
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView item_cv_avatar;
        public TextView item_pinlin_nickname;
        public TextView item_pinlin_content;
        public TextView item_line1;
        public TextView item_time_create;

        public MyViewHolder(View view) {
            super(view);
            item_cv_avatar = (CircleImageView) view.findViewById(R.id.item_cv_avatar);
            item_pinlin_nickname = (TextView) view.findViewById(R.id.item_pinlin_nickname);
            item_pinlin_content = (TextView) view.findViewById(R.id.item_pinlin_content);
            item_line1 = (TextView) view.findViewById(R.id.item_line1);
            item_time_create = (TextView) view.findViewById(R.id.item_time_create);

        }
    }

    //接口回调
    public interface OnHeadClickListener {
        /**
         * Gets the tapped comment entry and its bound position.
         */
        void onHeadClick(CommentListInfo.DataBean mData, int position);
    }
}
