/*
 * Lets a quick adapter mix row layouts. Subclasses register one layout per item type with
 * addItemType, and each row's own getItemType() picks the layout it is inflated with.
 */
package com.taldevan.joybuy.quickAdapter;

import android.util.SparseIntArray;

import com.taldevan.joybuy.quickAdapter.entity.MultiItemEntity;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows choose their layout by getItemType().
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // An unregistered type returns 0 from the SparseIntArray, so every type that appears in
        // the data must be registered before its rows are created.
        return layouts.get(viewType);
    }
}
