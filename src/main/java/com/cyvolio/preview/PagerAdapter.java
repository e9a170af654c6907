/*
 * Feeds the image pager. It inflates one item_pager_layout per page and counts pages from a list
 * of image strings. It binds nothing itself and passes each holder, position and string to an
 * OnBind callback that its owner must set before pages are shown.
 */
package com.cyvolio.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.MyViewHolder> {

    /**
     * The caller's list itself, not a copy, so later changes to that list are seen here.
     */
    private ArrayList<String> mData;
    private Context context;

    private OnBind onBind;

    public PagerAdapter(Context context, ArrayList<String> mData) {
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item itself; the parent is
        // passed only so the item gets layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_pager_layout, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // With no callback set, pages stay unbound and show only what the layout provides.
        if (onBind != null) {
            onBind.onBind(holder, position, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages, so onBindViewHolder never indexes into it.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The item layout puts a PreviewImage here; the activity finds it again as a PhotoView to
         * reset its zoom.
         */
        ImageView image_content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image_content = itemView.findViewById(R.id.image_content);
        }
    }

    interface OnBind {
        void onBind(MyViewHolder holder, int position, String bean);
    }

    public void setOnBind(OnBind onBind) {
        this.onBind = onBind;
    }
}
