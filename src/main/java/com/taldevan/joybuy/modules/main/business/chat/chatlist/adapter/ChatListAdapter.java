package com.taldevan.joybuy.modules.main.business.chat.chatlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.utii.save.ChatSaveManager;

import java.util.List;

/**
 * Chat list rows: the local self-service entry (isCustomer), the local friends entry (robot id
 * COMPANYFRIEND) and the server's chats. A long press opens a chat row's unfollow action; while a
 * row is open (bean.isOpen) the callers pause polling, and a tap on the open row closes it again.
 */
public class ChatListAdapter extends BaseRecyclerAdapter<ChatListBean, ChatListAdapter.ViewHolder> {

    public interface IReadInterface {
        void clickRead(int position);

        void redaRefresh();
    }

    private IReadInterface mIReadInterface;

    /**
     * isCustomer is the caller's list mode; the rows themselves are told apart by their beans.
     */
    public ChatListAdapter(List<ChatListBean> data, Context context, boolean isCustomer) {
        super(data, context);
    }

    public void setmIReadInterface(IReadInterface readInterface) {
        mIReadInterface = readInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_chat_list_adapter, parent, false));
    }

    @Override
    protected void bindItemData(final ViewHolder holder, final ChatListBean bean, int position) {
        final boolean friends = "COMPANYFRIEND".equals(bean.getRobotId());
        final boolean local = bean.isCustomer() || friends;
        String unread;
        if (bean.isCustomer()) {
            holder.ivAvatar.setImageResource(R.drawable.icon_costomer);
            holder.tvName.setText("喜乐自助服务");
            holder.tvContent.setText("");
            holder.tvTime.setText("");
            unread = String.valueOf(ChatSaveManager.getInstance().getCustomerNum());
        } else if (friends) {
            holder.ivAvatar.setImageResource(R.drawable.icon_group_wx);
            holder.tvName.setText("好友");
            holder.tvContent.setText("");
            holder.tvTime.setText("");
            unread = null;
        } else {
            Glide.with(mContext).load(bean.getWxAvatar()).circleCrop()
                    .placeholder(R.drawable.aurora_headicon_default).into(holder.ivAvatar);
            holder.tvName.setText(bean.getWxName());
            holder.tvContent.setText(bean.getContent());
            holder.tvTime.setText(bean.getShowTime());
            unread = bean.getUnreadMsgNum();
        }
        boolean hasUnread = !TextUtils.isEmpty(unread) && !"0".equals(unread) && !unread.startsWith("-");
        holder.tvUnread.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
        holder.tvUnread.setText(hasUnread ? unread : "");
        holder.tvUnfollow.setVisibility(!local && bean.isOpen() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (bean.isOpen()) {
                    bean.setOpen(false);
                    notifyItemChanged(pos);
                    if (mIReadInterface != null) {
                        mIReadInterface.redaRefresh();
                    }
                } else if (mItemclickInterface != null) {
                    mItemclickInterface.clickItemCall(pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(local ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && !bean.isOpen()) {
                    bean.setOpen(true);
                    notifyItemChanged(pos);
                }
                return true;
            }
        });
        holder.tvUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mIReadInterface != null) {
                    mIReadInterface.clickRead(pos);
                }
            }
        });
    }

    @Override
    protected void setupOnItemClick(ViewHolder viewHolder, int position) {
        // Row clicks are dispatched in bindItemData through mItemclickInterface.
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvContent;
        final TextView tvTime;
        final TextView tvUnread;
        final TextView tvUnfollow;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_chat_avatar);
            tvName = itemView.findViewById(R.id.tv_chat_name);
            tvContent = itemView.findViewById(R.id.tv_chat_content);
            tvTime = itemView.findViewById(R.id.tv_chat_time);
            tvUnread = itemView.findViewById(R.id.tv_chat_unread);
            tvUnfollow = itemView.findViewById(R.id.tv_chat_unfollow);
        }
    }
}
