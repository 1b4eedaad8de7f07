package com.taldevan.joybuy.quickAdapter.provider;

import android.content.Context;

import com.taldevan.joybuy.quickAdapter.BaseViewHolder;

import java.util.List;

/*抽取item到provider*/
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    /**
     * Public fields that nothing in this class assigns, so they stay null until set from outside.
     */
    public Context mContext;
    public List<T> mData;

    /**
     * layout resource id
     *
     * @return
     */
    public abstract int layout();

    public abstract int viewType();

    /**
     * 此方法内数据操作的代码可以抽取到BaseViewHolder的子类中
     * 去单独实现.比如抽取到CommonViewHolder中。
     *
     * @param holder BaseViewHolder or subClass of BaseViewHolder
     * @param data
     * @param position
     */
    public abstract void convert(V holder, T data, int position);

    /**
     * 主要是payload局部刷新。item的数据改变但是只是想更新部分view。
     * 复写这两个方法可以在不影响默认层次结构的情况下有机会做到定向局部刷新。
     *
     * @param payloads
     */
    public void convertPayloads(V holder, T data, int position, List<Object> payloads) {
    }

    /**
     * Empty by default, so providers that ignore clicks need not override it.
     */
    public void onClick(V helper, T data, int position) {
    }

    /**
     * The default does nothing and returns false.
     */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }

}
