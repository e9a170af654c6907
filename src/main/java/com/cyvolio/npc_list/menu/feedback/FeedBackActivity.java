/*
 * Shows the feedback screen: a two-column choice of feedback type, a description box, an email
 * field that is not checked, and a grid of up to three photos, then submits them. Commit checks
 * the description, snapshots the picked images, encodes them to Base64 on a pool thread and then,
 * back on the UI thread, calls viewModel.feedBackCommit and observes its result with
 * commitObserver. The chosen type lives in selectedType, which is read both by the type cell
 * renderer and by the submit step. initViews sets up both lists and commitObserver before
 * initClicks attaches the buttons that use them.
 */
package com.cyvolio.npc_list.menu.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.ThreadPool;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.utils.Base64;
import com.cyvolio.common.utils.ClipboardUtils;
import com.cyvolio.common.utils.GetOsFileUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.ActivityFeedBackBinding;
import com.cyvolio.npc_list.menu.feedback.adapter.FeedBackImageAdapter;
import com.cyvolio.npc_list.menu.feedback.adapter.FeedBackItemDecorator;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 问题反馈：类型、描述、邮箱、图片
 */
public class FeedBackActivity extends BaseNormalVActivity<FeedBackViewModel, ActivityFeedBackBinding> {

    /**
     * The index is the type sent to the server: 0 bug, 1 suggestion.
     */
    private static final List<String> FEED_BACK_TYPES = Arrays.asList("问题反馈", "功能建议");
    private static final String FEED_BACK_EMAIL = "feedback@app.example";
    private static final int MAX_IMAGE_COUNT = 3;
    /**
     * Longest side, in pixels, that an image may have after loadBitmap's power-of-two
     * downsampling.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * Index into FEED_BACK_TYPES; 0 selects the first type by default.
     */
    private int selectedType = 0;
    private SingleDataBindingNoPUseAdapter<String> typeAdapter;
    private FeedBackImageAdapter imageAdapter;
    private Observer<Integer> commitObserver;

    public static Intent getIntents(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected FeedBackViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(FeedBackViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        mBinding.tvDesc.setText("反馈邮箱：" + FEED_BACK_EMAIL);
        initTypeList();
        initImageList();
        initObserver();
        initClicks();
    }

    private void initTypeList() {
        typeAdapter = new SingleDataBindingNoPUseAdapter<String>(R.layout.item_feed_back_type) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                super.convert(helper, item);
                TextView tvName = helper.getView(R.id.tvFeedBackName);
                tvName.setText(item);
                // Selection is by position, so the cell at selectedType draws as selected and
                // every other cell draws unselected.
                boolean selected = helper.getLayoutPosition() == selectedType;
                tvName.setSelected(selected);
                tvName.setBackgroundColor(selected ? 0xFFFFDC5D : 0xFFF2F2F2);
            }
        };
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedType = position;
                // The whole list is redrawn so that the previously selected cell also loses its
                // highlight.
                typeAdapter.notifyDataSetChanged();
            }
        });
        mBinding.feedBackRv.setLayoutManager(new GridLayoutManager(this, 2));
        mBinding.feedBackRv.addItemDecoration(new FeedBackItemDecorator());
        mBinding.feedBackRv.setAdapter(typeAdapter);
        typeAdapter.setNewData(new ArrayList<>(FEED_BACK_TYPES));
    }

    private void initImageList() {
        imageAdapter = new FeedBackImageAdapter(this, MAX_IMAGE_COUNT);
        // Asks the picker only for the free slots: with one image already picked, 3 - 1 = 2 more
        // may be chosen.
        imageAdapter.setOnAddPicClickListener(() -> GetOsFileUtil.INSTANCE.getLocalPhoto(FeedBackActivity.this,
                MAX_IMAGE_COUNT - imageAdapter.getData().size(), new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // addData also stops at the maximum, so an oversized result is trimmed.
                        imageAdapter.addData(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
        // A long press removes the picture, as the hint under the grid says.
        imageAdapter.setItemLongClickListener((holder, position, v) -> imageAdapter.remove(position));
        mBinding.imgRv.setLayoutManager(new GridLayoutManager(this, MAX_IMAGE_COUNT));
        mBinding.imgRv.setAdapter(imageAdapter);
    }

    private void initObserver() {
        // Both outcomes hide the loading view and re-enable the button; only a code of 0 counts as
        // success and closes the screen, while null or any other code shows the failure toast and
        // keeps the input.
        commitObserver = code -> {
            mBinding.llLoading.setVisibility(View.GONE);
            mBinding.tvNext.setEnabled(true);
            if (code != null && code == 0) {
                ToastUtils.showShort("提交成功，感谢你的反馈");
                finish();
            } else {
                ToastUtils.showShort("提交失败，请重试");
            }
        };
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(v -> finish());
        mBinding.tvCopyEmail.setOnClickListener(v ->
                ClipboardUtils.setClipboardCopyText(FeedBackActivity.this, FEED_BACK_EMAIL, "已复制"));
        mBinding.tvNext.setOnClickListener(v -> commit());
    }

    private void commit() {
        String content = mBinding.editContent.getText().toString().trim();
        // An empty or whitespace-only description stops here, before the button is disabled.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        String email = mBinding.editEmail.getText().toString().trim();
        // A copy, because the adapter's list is live and may change on the UI thread while the
        // pool thread reads it.
        List<LocalMedia> medias = new ArrayList<>(imageAdapter.getData());
        mBinding.tvNext.setEnabled(false);
        mBinding.llLoading.setVisibility(View.VISIBLE);
        // Photos are decoded and encoded off the UI thread; the request starts back on it.
        ThreadPool.getNewThreadPoolExecutor().execute(() -> {
            JsonArray images = new JsonArray();
            for (LocalMedia media : medias) {
                Bitmap bitmap = loadBitmap(media.getAvailablePath());
                // Images that cannot be opened or decoded are skipped, so the array can hold fewer
                // entries than were picked.
                if (bitmap != null) {
                    images.add(Base64.bitmapToBase64(bitmap));
                }
            }
            // selectedType is read here, when the request starts, so a type change made during
            // encoding is the one that gets sent.
            runOnUiThread(() -> viewModel.feedBackCommit(selectedType, content, email, images).observe(this, commitObserver));
        });
    }

    private Bitmap loadBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The first pass reads only the size; the second decodes at a power-of-two fraction of it,
        // so that a camera photo is at most MAX_IMAGE_SIDE a side.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode returns null and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        for (int pass = 0; pass < 2; pass++) {
            // The stream is reopened on each pass because the bounds pass has already consumed it;
            // content URIs and plain file paths are both accepted.
            try (InputStream in = PictureMimeType.isContent(path)
                    ? getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                if (pass == 1) {
                    return bitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any open or decode failure gives null, and commit then skips that image.
                return null;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Example: a 4000 by 3000 photo gives 4000 > 1280 at sample 1 and 2000 > 1280 at
            // sample 2, then fits as 1000 by 750 at sample 4, so it decodes at a quarter of each
            // side.
            while (options.outWidth / options.inSampleSize > MAX_IMAGE_SIDE
                    || options.outHeight / options.inSampleSize > MAX_IMAGE_SIDE) {
                options.inSampleSize *= 2;
            }
        }
        return null;
    }
}
