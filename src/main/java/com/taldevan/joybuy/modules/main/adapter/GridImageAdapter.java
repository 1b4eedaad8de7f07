/*
 * Shows the caller's picked media as grid cells, with one extra add cell at the end until
 * selectMax items are picked. getItemCount and getItemViewType both depend on list.size() and
 * selectMax. onBindViewHolder uses them to choose the cell kind, load the thumbnail and wire the
 * click handlers. A delete removes the item from the shared list first and then sends the matching
 * notify calls, so the count and the add cell stay in step with the data. Video-type items also
 * get a duration label, read from the file by durationText.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldevan.joybuy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Grid of the picked pictures and videos, followed by an "add" cell while fewer than selectMax are
 * picked. The list is the caller's own, so a delete here also removes the item from it.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Both view types inflate the same layout; the type only decides which child views are shown
     * and which handlers are set.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private final Context mContext;
    /**
     * Fixed at construction and may be null; the add cell then does nothing when tapped.
     */
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Optional; when null, taps and deletes still change the grid but nobody is told.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Never null: setList swaps a null argument for an empty list, so size() is always safe.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The adapter does not refresh on change, so the caller must notify after changing this for
     * the add cell to appear or vanish.
     */
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onItemDelete(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // The given list is kept, not copied, so later changes by either side are shared; no
        // notify is sent here.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 3 items give 4 cells (the last is the add cell), and 9 items give 9
        // cells with no add cell; a list longer than selectMax shows every item and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when getItemCount added the extra cell, so TYPE_ADD is
        // never returned for a full grid.
        return position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Visibility is reset on every bind because a recycled holder may last have shown the
        // other cell kind or a video duration.
        boolean add = getItemViewType(position) == TYPE_ADD;
        holder.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.ivImage.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.tvDelete.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.tvDuration.setVisibility(View.GONE);
        if (add) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // Stops here because list.get(position) would be out of range for the add cell.
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is shown when there is one; otherwise the original path is used.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(mContext).load(path).centerCrop().placeholder(R.drawable.bg_img_defalut).into(holder.ivImage);
        // Only items whose mapped type equals 2 get a duration label; for every other item
        // tvDuration stays hidden from the reset above.
        if (PictureMimeType.pictureToVideo(media.getPictureType()) == 2) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            // The length comes from the original path, not the compressed one, and the file is
            // opened on each bind.
            holder.tvDuration.setText(durationText(media.getPath()));
        }
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, because earlier
                // deletes shift rows that have not been rebound yet.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                // This also removes the item from the caller's list, since the adapter holds the
                // same list object.
                list.remove(index);
                notifyItemRemoved(index);
                // Example with selectMax 9: deleting from 9 items leaves 8, which equals 9 - 1, so
                // the add cell is inserted at position 8.
                if (list.size() == selectMax - 1) {
                    // The grid was full, so the add cell comes back.
                    notifyItemInserted(list.size());
                }
                // Rebinds the rows from index onward so the cells that moved up get fresh
                // positions and handlers.
                notifyItemRangeChanged(index, getItemCount());
                if (mOnItemClickListener != null) {
                    // The listener is told after the list has changed, so index now points at the
                    // item that followed the deleted one, if any.
                    mOnItemClickListener.onItemDelete(index);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder being removed has no adapter position, so the tap is dropped rather
                // than passing -1.
                if (mOnItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * The video length as m:ss, read from the file; empty when it cannot be read.
     */
    private static String durationText(String path) {
        // Gives m:ss with whole seconds cut off, not rounded: a duration of 125400 ms becomes 125
        // seconds, shown as "2:05".
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A path it cannot open throws a RuntimeException, which the catch below turns into an
            // empty label.
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms == null) {
                return "";
            }
            // A duration string that is not a number throws NumberFormatException, which the same
            // catch handles.
            long seconds = Long.parseLong(ms) / 1000;
            return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
        } catch (RuntimeException e) {
            return "";
        } finally {
            try {
                // Called in finally so the retriever is released on every path, including the
                // early return for a missing duration.
                retriever.release();
            } catch (Exception ignored) {
                // Newer platforms declare IOException here; there is nothing left to free.
            }
        }
    }

    /**
     * Holds all four child views, because the add cell and the media cell share one layout and
     * only differ in visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvAdd;
        final TextView tvDelete;
        final TextView tvDuration;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_grid_image);
            tvAdd = itemView.findViewById(R.id.tv_grid_add);
            tvDelete = itemView.findViewById(R.id.tv_grid_delete);
            tvDuration = itemView.findViewById(R.id.tv_grid_duration);
        }
    }
}
