/*
 * Generic RecyclerView adapter where subclasses pick a layout per position and fill each holder;
 * the layout resource id doubles as the view type. getItemViewType returns setItemLayoutId,
 * onCreateViewHolder inflates that id into an RViewHolder, and onBindViewHolder attaches click
 * forwarding before calling bindView.
 */
package com.talromex.commonlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecycleViewAdapter<T> extends RecyclerView.Adapter<RViewHolder> {

    private List<T> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public RecycleViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by setItemLayoutId, so it can be inflated directly;
        // attachToRoot false lets RecyclerView add the view itself.
        View view = mInflater.inflate(viewType, parent, false);
        return new RViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(final RViewHolder holder, final int position) {
        View itemView = holder.getConvertView();
        // Listeners are set again on every bind, replacing those left from the holder's previous
        // item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // getAdapterPosition is read at click time, so after items are inserted above,
                    // the index matches the current data rather than the position bound earlier.
                    mClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener != null) {
                    mLongClickListener.onItemLongClick(holder, holder.getAdapterPosition());
                }
                // Returning false leaves the long press unconsumed, so the click listener can
                // still fire as well.
                return false;
            }
        });
        bindView(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return setItemLayoutId(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return mList == null ? 0 : mList.size();
    }

    // ---------------public interface------------............
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    public void setItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // ---------------abstract interface------------............

    public abstract int setItemLayoutId(int position);

    public abstract void bindView(RViewHolder holder, final int position);
}
