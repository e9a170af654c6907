/*
 * Shows the images named in the "PreviewData" extra as swipeable pages, each loaded with Glide.
 * Tapping an image toggles the header bar, which slides up and fades out, or returns.
 * isAnimationStart blocks taps until the current toggle ends. Selecting a page animates that
 * page's PhotoView back to unzoomed. checkPermission asks for storage write access and, once
 * granted, saves an image to the gallery through FileUtil.
 */
package com.cyvolio.preview;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.permission.PermissionListenerImpl;
import com.cyvolio.common.permission.PermissionManager;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.preview.databinding.ActivityImagePreviewBinding;

import java.util.ArrayList;
import java.util.List;

public class SimpleImagePreviewActivity extends BaseNormalVActivity<SimpleImagePreviewViewModel, ActivityImagePreviewBinding> {

    private PagerAdapter mPagerAdapter;
    private ArrayList<String> list;
    /**
     * Set when a header toggle starts; only the end listener clears it.
     */
    protected boolean isAnimationStart;
    /**
     * Views the tap toggle fades and enables or disables; only clHead also slides.
     */
    protected List<View> mAnimViews;
    private int page;

    @Override
    protected SimpleImagePreviewViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SimpleImagePreviewViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        changeStatusBarColor(Color.BLACK, false);
        mBinding.setViewModel(viewModel);
        // A missing extra gives null, which the adapter treats as zero pages.
        ArrayList<String> list = getIntent().getStringArrayListExtra("PreviewData");
        initData(list);
        initViewPager();
        initClicks();

        mAnimViews = new ArrayList<>();
        mAnimViews.add(mBinding.clHead);
    }

    private void initData(ArrayList<String> list) {
        this.list = list;
        initViewPager();
    }

    private void initViewPager() {
        mPagerAdapter = new PagerAdapter(this, list);
        mPagerAdapter.setOnBind(new PagerAdapter.OnBind() {
            @Override
            public void onBind(PagerAdapter.MyViewHolder holder, int position, String bean) {
                // Set again on each bind because holders are reused across pages.
                holder.image_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewFullScreenMode();
                    }
                });
                Glide.with(SimpleImagePreviewActivity.this)
                        .load(bean)
                        .placeholder(holder.image_content.getDrawable())
                        .into(holder.image_content);
            }
        });
        mBinding.viewPager.setAdapter(mPagerAdapter);
        mBinding.viewPager.setCurrentItem(0, false);
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // ViewPager2 keeps its pages in a RecyclerView that is its first child, so the
                // selected page's view is looked up there; a page not yet laid out gives null and
                // is skipped.
                RecyclerView recyclerView = (RecyclerView) mBinding.viewPager.getChildAt(0);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View view = layoutManager.findViewByPosition(position);
                    if (view != null) {
                        PhotoView photoView = view.findViewById(R.id.image_content);
                        if (photoView != null) {
                            // Animates the zoom back to scale 1, with the focus at the view's
                            // top-left corner.
                            photoView.getAttacher().setScale(1.0F, 0, 0, true);
                        }
                    }
                }
            }
        });
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAfterTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void saveImage(String path, String pathOld){
        try {
            // Any failure in reading or saving is only printed, so the user gets no error.
            byte[] myBitmap = FileUtil.getImage(path);
            FileUtil.saveImageToGallery(SimpleImagePreviewActivity.this, myBitmap, pathOld);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void checkPermission(final String path, String pathOld) {
        PermissionListenerImpl listener = new PermissionListenerImpl() {
            @Override
            public void passPermission() {
                saveImage(path, pathOld);
            }

            @Override
            public void showRequestPermissionRationale() {
                super.showRequestPermissionRationale();
                PermissionManager.askForPermission(SimpleImagePreviewActivity.this, "");
            }

            @Override
            public void deniedPermission() {
                super.deniedPermission();
                PermissionManager.askForPermission(SimpleImagePreviewActivity.this, "");
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        };
        // * 写入外部存储空间
        PermissionManager.checkPermission(SimpleImagePreviewActivity.this,
                listener,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 预览全屏模式
     */
    private void previewFullScreenMode() {
        // Ignores taps while a toggle is still running, so a second animation cannot start from a
        // half-moved header.
        if (isAnimationStart) {
            return;
        }
        // The header is in place, so this tap hides it. For a 120 px header, translationY goes 0
        // to -120 and alpha goes 1 to 0 over 350 ms; the next tap reverses both.
        final boolean isShow = mBinding.clHead.getTranslationY() == 0;
        //采用属性动画效果
        AnimatorSet setAnim = new AnimatorSet();
        float transitionStart = isShow ? 0 : -mBinding.clHead.getHeight();
        float transitionEnd = isShow ? -mBinding.clHead.getHeight() : 0;
        float alphaStart = isShow ? 1 : 0;
        float alphaEnd = isShow ? 0 : 1;
        for (int i = 0; i < mAnimViews.size(); i++) {
            View view = mAnimViews.get(i);
            // playTogether adds to the set on each call, so every view fades and clHead also
            // moves, all at once.
            setAnim.playTogether(ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd));
            if (view.getId() == R.id.clHead) {
                setAnim.playTogether(ObjectAnimator.ofFloat(view, "translationY", transitionStart, transitionEnd));
            }
        }
        setAnim.setDuration(350);
        setAnim.start();
        isAnimationStart = true;
        // Added right after start on the same thread, before any frame can end the animation.
        setAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimationStart = false;
            }
        });
        // The enabled state switches at the start of the animation, not at its end.
        if (isShow) {
            //进入全屏
            showFullScreenStatusBar();
        } else {
            //退出全屏
            hideFullScreenStatusBar();
        }

    }

    private void showFullScreenStatusBar() {
        for (int i = 0; i < mAnimViews.size(); i++) {
            View view = mAnimViews.get(i);
            view.setEnabled(false);
        }
    }

    private void hideFullScreenStatusBar() {
        for (int i = 0; i < mAnimViews.size(); i++) {
            View view = mAnimViews.get(i);
            view.setEnabled(true);
        }
    }

    private void changeStatusBarColor(int color, boolean isDark) {
    }
}
