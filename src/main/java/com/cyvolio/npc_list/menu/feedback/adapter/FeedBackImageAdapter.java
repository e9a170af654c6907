/*
 * Shows the picked feedback photos in a grid and, while fewer than maxCount are picked, one
 * trailing add cell. The cell type comes from the position alone: the index equal to mData.size()
 * is the add cell and every other index is a photo. Add clicks and photo long presses go to
 * listeners set by the owner, while the delete icon removes its photo directly; addData and remove
 * refresh the whole list after changing mData.
 */
package com.cyvolio.npc_list.menu.feedback.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.npc_list.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈图片：已选图片，未满 maxCount 时末尾多一格"添加"。
 */
public class FeedBackImageAdapter extends RecyclerView.Adapter<FeedBackImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final int maxCount;
    private final List<LocalMedia> mData = new ArrayList<>();
    private OnAddPicClickListener onAddPicClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public FeedBackImageAdapter(Context context, int maxCount) {
        this.mContext = context;
        this.maxCount = maxCount;
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public void setOnAddPicClickListener(OnAddPicClickListener listener) {
        this.onAddPicClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it skip the refresh
     * that addData and remove perform.
     */
    public List<LocalMedia> getData() {
        return mData;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Adds the picked images, stopping at maxCount.
     */
    public void addData(List<LocalMedia> list) {
        for (LocalMedia media : list) {
            // Checked before each add, so with maxCount 3, two photos already picked and a result
            // of two, only the first new one is kept.
            if (mData.size() >= maxCount) {
                break;
            }
            mData.add(media);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // The range check also turns away RecyclerView.NO_POSITION (-1), which
        // getAbsoluteAdapterPosition returns for a holder no longer in the adapter.
        if (position > -1 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 3: two photos give three cells, the last being the add cell; three
        // photos give three cells and no add cell.
        return mData.size() < maxCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both cell types use the same layout; onBindViewHolder tells them apart.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Listeners and visibility are set on both paths because a recycled holder may last have
        // shown the other cell type.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(com.cyvolio.lib_res.R.drawable.ic_add_image);
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.mImg.setOnClickListener(v -> {
                if (onAddPicClickListener != null) {
                    onAddPicClickListener.onAddPicClick();
                }
            });
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.mIvDel.setVisibility(View.VISIBLE);
        // The position is taken at click time, so the icon still removes the right entry after
        // earlier removals have shifted it.
        holder.mIvDel.setOnClickListener(v -> remove(holder.getAbsoluteAdapterPosition()));
        LocalMedia media = mData.get(position);
        String path = media.getAvailablePath();
        Glide.with(mContext)
                .load(PictureMimeType.isContent(path) ? Uri.parse(path) : path)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(4))))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mImg);
        holder.mImg.setOnClickListener(null);
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(holder, holder.getAbsoluteAdapterPosition(), v);
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
        }
    }
}
