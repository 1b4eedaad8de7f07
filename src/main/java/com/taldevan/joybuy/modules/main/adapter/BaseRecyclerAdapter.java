/*
 * Generic base for RecyclerView adapters that keeps rows in the list mDatas and hands each row's
 * binding to the subclass through bindItemData. It then wires click and long-click handlers using
 * the AdapterView listener types. Subclasses still supply onCreateViewHolder. Methods for
 * appending, replacing by copy, clearing, deleting and swapping the list each end with a change
 * notification.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类
 *
 * @param <T>  数据源类型
 * @param <VH> ViewHolder类型
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, so later appends and
     * deletes change the caller's list too. If that list is null, the count is zero and refresh,
     * refreshMore and clear do nothing.
     */
    public List<T> mDatas = new ArrayList<>();

    /**
     * Returns the live list, not a copy.
     */
    public List<T> getmDatas() {
        return mDatas;
    }

    // 单项点击接口
    AdapterView.OnItemClickListener mItemClickListener;
    // 单项长按接口
    AdapterView.OnItemLongClickListener mItemLongClickListener;

    //赋值
    public BaseRecyclerAdapter(List<T> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItemData(holder, getItem(position), position);
        setupOnItemClick(holder, position);
    }

    /**
     * 绑定holder数据
     *
     * @param viewHolder
     * @param data
     * @param position
     */
    abstract protected void bindItemData(VH viewHolder, T data, int position);

    /**
     * 点击监听
     *
     * @param viewHolder
     * @param position
     */
    protected void setupOnItemClick(final VH viewHolder, final int position) {
        // A handler is attached only if its listener was set before the row was bound; rows bound
        // earlier keep whatever they had.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The AdapterView parent is passed as null and the position is reused as the
                    // id.
                    mItemClickListener.onItemClick(null, viewHolder.itemView, position, position);
                }
            });
        }
        if (mItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mItemLongClickListener.onItemLongClick(null, viewHolder.itemView, position, position);
                    // Returning true consumes the long press, so the same touch does not also
                    // deliver a click.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 获取某条数据
     *
     * @param position
     * @return
     */
    public T getItem(int position) {
        // A negative position is clamped to 0, so -1 reads the first item; a position at or past
        // the size still throws.
        return mDatas.get(Math.max(0, position));
    }

    /**
     * 获取数据列表
     *
     * @return
     */
    public List<T> getDataSource() {
        return mDatas;
    }


    /**
     * 追加数据到当前列表
     *
     * @param data
     */
    public void refreshMore(List<T> data) {
        if (data == null || mDatas == null) {
            return;
        }
        this.mDatas.addAll(data);
        notifyDataSetChanged();

    }

    /**
     * 刷新数据（复制后替换当前列表的内容）
     *
     * @param data
     */
    public void refresh(List<T> data) {
        if (mDatas == null || data == null) {
            return;
        }
        // Copying first keeps the call working when data is mDatas itself: without it, clear would
        // empty the source and addAll would add nothing.
        List<T> temp = new ArrayList<T>();
        temp.addAll(data);
        mDatas.clear();
        mDatas.addAll(temp);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 删除数据里某一行的数据
     *
     * @param pos
     */
    public void deleteItem(int pos) {
        // An out-of-range pos throws before any notification is sent.
        mDatas.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    public void updateListViewData(List<T> Datas) {
        if (Datas != null) {
            // Swaps in the given list object instead of copying it, so the adapter and the caller
            // then share it; a null list is ignored.
            mDatas = Datas;
            notifyDataSetChanged();
        }
    }

    /**
     * 点击事件声明
     *
     * @param itemListener
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemListener) {
        mItemClickListener = itemListener;
    }

    /**
     * 长按事件声明
     *
     * @param itemListener
     */
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener itemListener) {
        mItemLongClickListener = itemListener;
    }

    // 创建接口
    public interface ItemclickInterface {
        void clickItemCall(int position);

    }

    // 接口对象
    public ItemclickInterface mItemclickInterface;

    public void setmItemclickInterface(ItemclickInterface mItemclickInterface) {
        this.mItemclickInterface = mItemclickInterface;
    }
}
