package com.taldevan.joybuy.modules.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationInfo;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.weight.RoundTextView;
import com.talromex.commonlibrary.utils.DensityUtil;
import com.talromex.commonlibrary.utils.TextUtils;

/**
 * Binds one group row. Taps on ll_join go through the base adapter's child-click listener.
 */
public class AssociationAdapter extends BaseQuickAdapter<QueryAssociationInfo.DataBean, BaseViewHolder> {
    private Activity activity;
    public AssociationAdapter(Activity activity) {
        super(R.layout.item_association_list_new, null);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryAssociationInfo.DataBean item) {
        if (item!=null){
            // The bound item is kept on the row so handlers can read the DataBean back from the
            // view.
            holder.itemView.setTag(item);
            holder.setText(R.id.tv_group_name,item.getGroupName());
            holder.addOnClickListener(R.id.ll_join);
            TextView tv_join = (TextView) holder.getView(R.id.tv_join);
            TextView tv_read = (TextView) holder.getView(R.id.tv_read);
            TextView tv_time = (TextView) holder.getView(R.id.tv_time);
            TextView tv_group_last_msg = (TextView) holder.getView(R.id.tv_group_last_msg);
            RoundTextView tv_per_num = (RoundTextView) holder.getView(R.id.tv_per_num);
            FrameLayout ll_join = (FrameLayout) holder.getView(R.id.ll_join);
            // Status 1 shows the join button and puts the group id on ll_join's tag. Statuses 2
            // and 3 show the time instead. Any other value changes neither view.
            switch (item.getJoinGroupStatus()){
                case 1: // 加入
                    tv_time.setVisibility(View.GONE);
                    tv_join.setVisibility(View.VISIBLE);
                    tv_join.setText("加入");
                    tv_join.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                    tv_join.setBackgroundResource(R.drawable.tv_btn_solid_ef4454);
                    ll_join.setTag(item.getGroupId());
                    break;
                case 2:
                case 3:
                    tv_time.setVisibility(View.VISIBLE);
                    tv_join.setVisibility(View.GONE);
                    tv_time.setText(item.getShowTime());
                    break;
            }
            switch (item.getGroupType()){
                case 1:
                    holder.setImageResource(R.id.iv_group_type, R.drawable.icon_group_wx);
                    break;
                case 2:
                    holder.setImageResource(R.id.iv_group_type, R.drawable.icon_group_qq);
                    break;
            }
            // The unread count arrives as a string and must parse as an int. For example, 150
            // shows "99+" on the wider badge and 7 shows "7".
            int i = Integer.parseInt(item.getUnreadMsgNum());
            if (i>99){
                tv_read.setText("99+");
                tv_read.setBackground(mContext.getResources().getDrawable(R.drawable.chat_message_more_icon));
            }else {
                tv_read.setText(""+i);
                tv_read.setBackground(mContext.getResources().getDrawable(R.drawable.chat_message_small_icon));
            }
            // A count of zero or less hides the badge.
            if (i<=0){
                tv_read.setVisibility(View.GONE);
            }
            tv_group_last_msg.setText(item.getContent());
            tv_per_num.setText(item.getMemberNum());
            tv_per_num.setCornerRadius(DensityUtil.dip2px(activity,4));

            // The avatar is loaded only when a URL is present. Otherwise the image view keeps its
            // current content.
            if (!TextUtils.isEmpty(item.getGroupAvatar())){
                ImageView iv_group_img = (ImageView) holder.getView(R.id.iv_group_img);
                GlideImageLoader.displayImage(activity,item.getGroupAvatar(),iv_group_img);
            }
        }
    }


    int[]tagColors=new int[]{R.color.color_8198c9,R.color.color_6bd4cf,R.color.color_ff9abc,R.color.color_90cff8};

}
