/*
 * Base RecyclerView holder that registers itself as its item view's attach listener, forwards
 * window attach and detach to overridable hooks, and keeps a recycled flag that onBind clears and
 * onRecycled sets. The adapter drives onBind, onPause, onResume, onRecycled, onDestroy and
 * onStartGuideAnim. The remaining methods are context, resource, image and threading helpers over
 * itemView.
 */
package com.cyvolio.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.R;

import java.util.List;

import timber.log.Timber;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
    protected View.OnClickListener onViewClickListener;
    private boolean isRecycled=false;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // This registration is removed again in onDestroy.
        itemView.addOnAttachStateChangeListener(this);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    protected int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }


    protected String getString(int id, Object... formatArgs) {
        return getContext().getString(id, formatArgs);
    }


    protected Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        onAttachToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        onDetachedFromWindow();
    }

    protected void onBind() {
        isRecycled=false;
    }

    protected void onBindChangedPayloads(@NonNull List<Object> payloads){}

    protected void onAttachToWindow() {}

    protected void onDetachedFromWindow() {}

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onStartGuideAnim(long guideMills) {
        // Skips guides recorded more than three seconds ago. For example, a time of 10,000 ms
        // still animates at 12,000 ms but not at 14,000 ms.
        if(guideMills<System.currentTimeMillis()-3*1000){
            return;
        }
        FlashHelper.startAnim(itemView);
    }

    protected void onRecycled() {
       // Repeated calls do nothing until onBind clears the flag.
       if(isRecycled){
           return;
       }
       isRecycled=true;
    }

    protected void onDestroy() {
        // Runs the recycle step first if the holder was never recycled, so cleanup in onRecycled
        // is not skipped.
        if(!isRecycled){
         onRecycled();
        }
        itemView.removeOnAttachStateChangeListener(this);
    }

    public boolean isRecycled(){
        return isRecycled;
    }

    protected boolean isShown() {
        return itemView.isShown();
    }

    protected boolean isAttachedToWindow() {
        return itemView.isAttachedToWindow();
    }

    protected final <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    protected void setImage(ImageView img, int resId) {
        // The last resource id set is kept in a view tag, so setting the same id again skips
        // reloading the image; resId is boxed for the equals check.
        Object tag = img.getTag(R.id.img_res_tag_id);
        if (tag != null && tag.equals(resId)) {
          return;
        }
        Timber.d("img:%s tag:%s resId:%d",img,img.getTag(R.id.img_res_tag_id),resId);
        img.setImageResource(resId);
        img.setTag(R.id.img_res_tag_id, resId);
    }

    protected void runOnUIThread(Runnable runnable) {
        // Runs the task inline on the main thread; on any other thread, it posts the task to the
        // item view's queue.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            itemView.post(runnable);
        }
    }

    protected void postDelayed(long delayInMills, Runnable runnable) {
        itemView.postDelayed(runnable, delayInMills);
    }

    protected void removeCallbacks(Runnable runnable) {
        itemView.removeCallbacks(runnable);
    }
}
