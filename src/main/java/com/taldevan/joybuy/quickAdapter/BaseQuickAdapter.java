/*
 * Adapts a mutable data list for RecyclerView, and subclasses draw each item in convert().
 * Positions run as data rows, then one container holding all footer views, then the load-more row;
 * an empty list with an empty view set shows that container alone. Paging runs as a small state
 * machine. Binding the load-more row while idle marks it loading and asks the listener for a page,
 * and loadMoreComplete, loadMoreEnd or loadMoreFail set the next state. Data changes other than
 * remove, and each change of load-more state, redraw the whole list.
 */
package com.taldevan.joybuy.quickAdapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter that binds each data row with convert(). After the rows come the footer
 * views and, while load more is on, a load-more row that asks the listener for the next page when
 * it is shown. With no data, the empty view alone is shown. Click positions are data positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * View types reserved for the extra rows; a subclass item type equal to one of these would be
     * drawn as that extra row.
     */
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;
    /**
     * DEFAULT means idle, so the row requests when shown; LOADING means a page is awaited; FAIL
     * and END show text, and a tap moves them back to DEFAULT.
     */
    private static final int STATUS_DEFAULT = 1, STATUS_LOADING = 2, STATUS_FAIL = 3, STATUS_END = 4;

    /**
     * Taken from the parent in each onCreateViewHolder, so it is null until the first holder is
     * created.
     */
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    /**
     * Set by bindToRecyclerView or the first setOnLoadMoreListener. disableLoadMoreIfNotFullPage
     * needs it, and the load-more view takes its context.
     */
    private RecyclerView mRecyclerView;
    private FrameLayout mEmptyLayout;
    private LinearLayout mFooterLayout;
    private TextView mLoadMoreView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mEndClickable;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        // A null list becomes a new ArrayList. A given list is kept as is, and the add and remove
        // methods change it in place.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    // ---------------- data ----------------

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        // New data resets paging to idle, so the load-more row requests again when it is next
        // shown.
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        // Passing the adapter's own list skips the clear, which would otherwise empty it before
        // addAll copies from it.
        if (data != mData) {
            mData.clear();
            if (data != null) mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so their positions stay current.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    // ---------------- listeners ----------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------- extra views ----------------

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            // The container is created once; later calls swap its single child.
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        // The view is first removed from any previous parent, because a view can have only one
        // parent.
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        // Only views sitting in this adapter's footer container are removed.
        if (mFooterLayout == null || footer.getParent() != mFooterLayout) return;
        mFooterLayout.removeView(footer);
        notifyDataSetChanged();
    }

    // ---------------- load more ----------------

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        // An earlier bindToRecyclerView keeps its RecyclerView; this argument only fills a missing
        // one.
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * With true, a click on the "no more data" row asks for the next page again.
     */
    public void enableLoadMoreEndClick(boolean enable) {
        mEndClickable = enable;
    }

    /**
     * The page arrived; the load-more row asks again the next time it is shown.
     */
    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    /**
     * Turns load more off while the rows do not fill the list, and back on once they do.
     */
    public void disableLoadMoreIfNotFullPage() {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        setEnableLoadMore(false);
        mRecyclerView.post(() -> {
            // Checked after layout through post. For example, 20 rows with rows 0 to 7 fully
            // visible give 7 + 1 < 20, so the list overflows and load more is turned back on. Five
            // rows all visible from position 0 keep it off.
            if (manager.findFirstCompletelyVisibleItemPosition() > 0
                    || manager.findLastCompletelyVisibleItemPosition() + 1 < getItemCount()) {
                setEnableLoadMore(true);
            }
        });
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    private boolean isLoadMoreShown() {
        // An empty list gets no load-more row, so paging starts only once the first page is
        // present.
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty();
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private int getFooterCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    // ---------------- RecyclerView.Adapter ----------------

    @Override
    public int getItemCount() {
        // The empty view takes the place of footers and the load-more row.
        if (isEmptyShown()) return 1;
        return mData.size() + getFooterCount() + (isLoadMoreShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) return EMPTY_VIEW;
        if (position < mData.size()) return getDefItemViewType(position);
        // Past the data rows, the first position is the footer when there is one, and anything
        // after it is the load-more row.
        return position - mData.size() < getFooterCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == EMPTY_VIEW) {
            // The single shared containers are detached from their previous holder before reuse,
            // since a view can have only one parent.
            view = detach(mEmptyLayout);
        } else if (viewType == FOOTER_VIEW) {
            view = detach(mFooterLayout);
        } else if (viewType == LOADING_VIEW) {
            view = detach(getLoadMoreView());
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        // Holders are always created as BaseViewHolder and cast to K.
        K holder = (K) new BaseViewHolder(view);
        holder.mAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            bindLoadMore();
        } else if (type != EMPTY_VIEW && type != FOOTER_VIEW) {
            if (mOnItemClickListener != null) {
                // The position is read from the holder at click time, so it stays correct after
                // rows move. It is a data position because data rows come first.
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(this, v, pos);
                    }
                });
            }
            // convert() runs only for data rows, with the item at the bound position.
            convert(holder, mData.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Extra rows span the full grid width, while data rows take one column each.
                    return type == EMPTY_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private TextView getLoadMoreView() {
        if (mLoadMoreView == null) {
            Context context = mRecyclerView != null ? mRecyclerView.getContext() : mContext;
            mLoadMoreView = new TextView(context);
            // 12 dp of padding in pixels; a density of 3 gives 36 px.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            mLoadMoreView.setPadding(pad, pad, pad, pad);
            mLoadMoreView.setGravity(Gravity.CENTER);
            mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLoadMoreView.setOnClickListener(v -> {
                // A tap retries only after a failure, or at the end when enableLoadMoreEndClick
                // allowed it. The reset redraws the list, and rebinding the row then sends the
                // request.
                if (mLoadMoreStatus == STATUS_FAIL || (mLoadMoreStatus == STATUS_END && mEndClickable)) {
                    setLoadMoreStatus(STATUS_DEFAULT);
                }
            });
        }
        return mLoadMoreView;
    }

    /**
     * Shown while idle: ask the listener for the next page (posted, so outside the layout pass).
     */
    private void bindLoadMore() {
        if (mLoadMoreStatus == STATUS_DEFAULT) {
            // The status moves to LOADING before the request, so rebinding during the same wait
            // does not ask twice.
            mLoadMoreStatus = STATUS_LOADING;
            getLoadMoreView().post(() -> {
                if (mRequestLoadMoreListener != null) mRequestLoadMoreListener.onLoadMoreRequested();
            });
        }
        // FAIL and END get their own text, and both LOADING and the just-started request show the
        // loading text.
        getLoadMoreView().setText(mLoadMoreStatus == STATUS_FAIL ? "加载失败，点击重试"
                : mLoadMoreStatus == STATUS_END ? "没有更多数据了" : "正在加载...");
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }
}
