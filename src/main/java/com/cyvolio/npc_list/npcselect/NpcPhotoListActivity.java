/*
 * Shows role photos full screen in a banner with previous and next arrows and a close button.
 * initViews decodes the photo list from the extra into photoList, gives that list to the banner
 * adapter, and keeps the arrows in step through the page listener and the arrow taps. photoList is
 * the one source for both the banner pages and the bounds checks. An absent or empty extra leaves
 * no pages and both arrows hidden.
 */
package com.cyvolio.npc_list.npcselect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.npc_list.NpcListViewModel;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.adapter.NpcPhotoBannerTitleAdapter;
import com.cyvolio.npc_list.bean.RolePhotoBean;
import com.cyvolio.npc_list.databinding.ActivityNpcPhotoListBinding;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色照片浏览：extra "rolePhotoList" 为 RolePhotoBean 列表的 JSON
 */
public class NpcPhotoListActivity extends BaseNormalVActivity<NpcListViewModel, ActivityNpcPhotoListBinding> {

    /**
     * Filled once in initViews; the banner adapter is given this list, so its size is the page
     * count.
     */
    private final List<RolePhotoBean> photoList = new ArrayList<>();

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_npc_photo_list;
    }

    @Override
    protected NpcListViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(NpcListViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        String jsonStr = getIntent().getStringExtra("rolePhotoList");
        // An absent or empty extra skips parsing.
        if (!TextUtils.isEmpty(jsonStr)) {
            List<RolePhotoBean> list = JsonUtils.fromJson(jsonStr, new TypeToken<List<RolePhotoBean>>() {
            });
            // A null parse result also leaves photoList empty.
            if (list != null) {
                photoList.addAll(list);
            }
        }
        // Not looped, so the current item is the photo's index in the list.
        mBinding.banner.setAdapter(new NpcPhotoBannerTitleAdapter(this, photoList), false)
                .setIndicator(mBinding.circleIndicator, false)
                .isAutoLoop(false);
        mBinding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the arrows right after swipes as well as arrow taps.
                updateArrows(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Sets the arrows for the first page before any page change is reported.
        updateArrows(0);
        mBinding.imgLast.setOnClickListener(v -> {
            int current = mBinding.banner.getCurrentItem();
            // Stops at the first photo even if a tap arrives there.
            if (current > 0) {
                mBinding.banner.setCurrentItem(current - 1);
            }
        });
        mBinding.imgNext.setOnClickListener(v -> {
            int current = mBinding.banner.getCurrentItem();
            // The last index is size - 1: with 3 photos, a tap at index 2 does nothing.
            if (current < photoList.size() - 1) {
                mBinding.banner.setCurrentItem(current + 1);
            }
        });
        mBinding.imgClose.setOnClickListener(v -> finish());
    }

    /**
     * The arrows show only where there is a photo to move to.
     */
    private void updateArrows(int position) {
        // With 3 photos at position 0 the previous arrow hides and next shows; with one photo or
        // none, 0 < size - 1 fails and both hide. INVISIBLE keeps their space, so the layout does
        // not shift.
        mBinding.imgLast.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mBinding.imgNext.setVisibility(position < photoList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
