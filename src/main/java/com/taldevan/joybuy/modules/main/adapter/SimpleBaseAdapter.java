/*
 * Base class for ListView adapters: it copies the caller's rows into its own list, counts and
 * returns items from it, and reuses each row view. getView inflates the row layout only when no
 * recycled view is given, stores a ViewHolder in the view's tag, and then hands the row to the
 * subclass's getItemView. The ViewHolder finds each child by id only once, on first use.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter base: each row inflates getItemResource() once and keeps a ViewHolder in its tag.
 * The rows are held in a list of the adapter's own, so clear() never empties the caller's list.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Filled by copying, so clear() and addAll() change only this adapter's rows, never the
     * caller's list.
     */
    private final List<T> data = new ArrayList<>();

    public SimpleBaseAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public List<T> getData() {
        // Returns the live internal list; a caller who changes it directly must then call
        // notifyDataSetChanged().
        return data;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // Notifies even when list is null, so a null argument just redraws the same rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after clear() or any change to the list and do not
        // follow an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Relies on every recycled view having been tagged above; a convertView from anywhere
            // else would fail this cast.
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    public abstract int getItemResource();

    /**
     * Must fill and return convertView; the holder already belongs to that view.
     */
    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    /**
     * Finds the row's child views once and caches them by id.
     */
    public class ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        /**
         * The first lookup of an id calls findViewById, and later lookups come from the cache; a
         * null result is not kept, so that id is searched again next time.
         */
        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
