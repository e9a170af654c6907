/*
 * Binds role entries to rows that show a rounded head image and a butterfly marker for single
 * selection. convert loads each image through Glide with a gender-based default head, then picks
 * one of four butterfly icons by row position. updateSelected stores the selected row in
 * selectedPosition and rebinds the old and new rows; once any row is selected, each bind plays a
 * scale animation on the butterfly.
 */
package com.cyvolio.lib_chat.actionChat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.db.bean.ActionRoleNameImageBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_chat.R;

public class ChatActionRoleAdapter extends BaseQuickAdapter<ActionRoleNameImageBean, BaseViewHolder> {

    /**
     * Layout position of the selected row; -1 means nothing is selected yet, which also suppresses
     * the butterfly animation.
     */
    private int selectedPosition = -1;

    public ChatActionRoleAdapter() {
        super(R.layout.item_action_chat_role_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActionRoleNameImageBean item) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(5)));
        View space = holder.getView(R.id.space);
        ImageView imageView = holder.getView(R.id.imgRoleHead);
        ImageView imgSelector = holder.getView(R.id.imgSelector);
        ImageView imgUnSelector = holder.getView(R.id.imgUnSelector);
        ImageView imgButterfly = holder.getView(R.id.imgButterfly);
        // Hides the spacer on the first row so gaps appear only between rows.
        space.setVisibility(holder.getLayoutPosition()==0?View.GONE:View.VISIBLE);
        //按性别选择默认头像
        int defaultHead  = "男".equals(item.getRoleGender())?  com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_default_man_head : "女".equals(item.getRoleGender())? com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_default_woman_head :com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_default_head;
        // The custom target sets the image itself: the placeholder shows while loading, the
        // default head shows on failure, and the loaded drawable shows on success.
        Glide.with(mContext)
                .load(item.getRoleImage())
                .apply(requestOptions)
                .placeholder(defaultHead)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ImageViewTarget<Drawable>(imageView) {
                    // Left empty so the base target does not set the drawable; onResourceReady
                    // sets it directly.
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                    }
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed load shows the gender-based default head instead of any error
                        // drawable.
                        imageView.setImageResource(defaultHead);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        imageView.setImageDrawable(resource);
                    }
                });
        boolean sendMsgSelector = false;
        if(selectedPosition == holder.getLayoutPosition()){
            sendMsgSelector = true;
        }
        imgSelector.setVisibility(View.GONE);
        imgUnSelector.setVisibility(View.GONE);
        // Butterfly icons cycle every four rows; row 5 gives 5 % 4 = 1, the second icon, in its
        // selected or unselected form.
        imgButterfly.setImageResource(getButterfly(holder.getLayoutPosition()%4,sendMsgSelector));
        // After the first selection, every bind animates, including rows scrolled into view, not
        // only the two rows that changed.
        if(selectedPosition>-1){
            animationButterfly(imgButterfly,sendMsgSelector);
        }
    }
    /**
     * Scales both axes between 1.0 and 1.5 over 500 ms, growing when selected and shrinking back
     * otherwise.
     */
    private void  animationButterfly(View view, boolean isSelect){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", isSelect?1.0f:1.5f, isSelect?1.5f:1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", isSelect?1.0f:1.5f, isSelect?1.5f:1.0f);
        animatorSet.playTogether(scaleX,scaleY);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Rebinds the previously selected row, if any, and then the new one; selecting the same row
     * again notifies it twice.
     */
    public void updateSelected(int pos){
        int oldSelected = selectedPosition;
        this.selectedPosition = pos;
        if(oldSelected>-1){
            notifyItemChanged(oldSelected);
        }
        notifyItemChanged(pos);
    }

    /**
     * Values 0 to 3 map to the four icon pairs; any other value, such as -1 % 4 = -1 when the
     * holder has no position, falls back to the first unselected icon.
     */
    private  int getButterfly(int position,boolean selected) {
        if(position==0){
            return  selected? R.drawable.icon_butterfly_1:R.drawable.icon_butterfly_un_1;
        }else if(position==1){
            return  selected? R.drawable.icon_butterfly_2:R.drawable.icon_butterfly_un_2;
        }else if(position==2){
            return  selected? R.drawable.icon_butterfly_3:R.drawable.icon_butterfly_un_3;
        }else if(position==3){
            return  selected? R.drawable.icon_butterfly_4:R.drawable.icon_butterfly_un_4;
        }else{
            return  R.drawable.icon_butterfly_un_1;
        }
    }
}
