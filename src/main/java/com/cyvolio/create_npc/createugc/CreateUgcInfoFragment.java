/*
 * Collects the basic details of a new role: nickname, small name, birthday, sex, an avatar image
 * and a background image. Tapping the avatar or background opens PictureSelector through
 * launcherResult, and pictureType records which slot the returned image fills. The result handler
 * shows the image, stores its path in headPath or bgPath, and calls checkEnable. Text edits and
 * sex taps also re-run checkEnable, so Next is enabled only when nickname, both paths and a sex
 * are all set. Next copies every value into CreateUgcUtil.INSTANCE and adds the description
 * fragment on top.
 */
package com.cyvolio.create_npc.createugc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectLimitType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.GetOsFileUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UriUtil;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.common.utils.selectorimg.GlideEngine;
import com.cyvolio.common.utils.selectorimg.ImageLoaderUtils;
import com.cyvolio.create_npc.databinding.FragmentCreateUgcInfoBinding;
import com.cyvolio.create_npc.simple.CreateNpcFragmentManager;
import com.cyvolio.library.base.OnKeyboardHeightChanged;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

/**
 * Receives keyboard height changes and also declares itself a click listener, though every view
 * here gets its own anonymous listener.
 */
public class CreateUgcInfoFragment extends BaseNormalVFragment<SetUgcViewModel, FragmentCreateUgcInfoBinding> implements OnKeyboardHeightChanged, View.OnClickListener {

    private ImageEngine imageEngine;
    private PictureSelectorStyle selectorStyle;
    private ActivityResultLauncher<Intent> launcherResult;
    /**
     * Holds "head" or "bg". The click handler sets it right after launching the picker, and the
     * result callback runs later, so the callback sees the value for the tapped slot. Any value
     * other than "bg", null included, is treated as the avatar.
     */
    private String pictureType;
    /**
     * Local path of the chosen avatar. It stays null until a pick succeeds, and checkEnable
     * requires it.
     */
    private String headPath;
    /**
     * Local path of the chosen background. Like headPath, it is required by checkEnable.
     */
    private String bgPath;

    /**
     * Attaches an empty argument Bundle; no values are passed in.
     */
    public static CreateUgcInfoFragment getInstance() {
        CreateUgcInfoFragment fragment = new CreateUgcInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.cyvolio.create_npc.R.layout.fragment_create_ugc_info;
    }

    @Override
    protected SetUgcViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SetUgcViewModel.class);
    }

    /**
     * The picker style, image engine and result launcher are created here, before any click can
     * reach selectPicture, which hands launcherResult to forResult.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        selectorStyle = new PictureSelectorStyle();
        imageEngine = GlideEngine.createGlideEngine();
        launcherResult  = createActivityResultLauncher();
        initClicks();
        // Names are capped at 12 characters. The birthday field allows 8 and is reformatted rather
        // than validated.
        setEditLimit(mBinding.etRoleNickName, 12, false);
        setEditLimit(mBinding.etRoleSmallName, 12, false);
        setEditLimit(mBinding.etBirthday, 8, true);
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });

        mBinding.imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the gallery is not opened twice.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                selectPicture();
                pictureType="head";
            }
        });

        mBinding.imageSetBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                selectPicture();
                pictureType="bg";
            }
        });

        mBinding.llMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSexClick(true);
            }
        });

        mBinding.llWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSexClick(false);
            }
        });

        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The birthday is read from tvBirthday, the formatted copy, not from the raw
                // etBirthday entry.
                CreateUgcUtil.INSTANCE.setUgcRoleName(mBinding.etRoleNickName.getText().toString());
                CreateUgcUtil.INSTANCE.setSmallName(mBinding.etRoleSmallName.getText().toString());
                CreateUgcUtil.INSTANCE.setRoleBirthday(mBinding.tvBirthday.getText().toString());
                // Sex is stored as "1" for man and "2" otherwise. checkEnable only enables Next
                // once one of the two options is selected.
                CreateUgcUtil.INSTANCE.setSex(mBinding.llMan.isSelected() ? "1" : "2");
                CreateUgcUtil.INSTANCE.setUgcRoleHeadUrl(headPath);
                CreateUgcUtil.INSTANCE.setUgcBgUrl(bgPath);
                // Pushes the description step on top of this fragment under the tag "createDesc".
                CreateNpcFragmentManager.INSTANCE.addFragment(
                        CreateUgcInfoFragment.this,
                        CreateUgcDescFragment.getInstance(),
                        "createDesc"
                );
            }
        });
    }

    private void selectPicture() {
        // Opens an image-only gallery with a camera entry and GIFs turned off. The selection mode
        // is multiple, but the maximum is 1, so only the first item is ever used. Picks go through
        // ImageFileCropEngine, which crops to a fixed square.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                .setPermissionDescriptionListener(GetOsFileUtil.INSTANCE.getPermissionDescriptionListener())
                .setPermissionDeniedListener(GetOsFileUtil.INSTANCE.getPermissionDeniedListener())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setQuerySortOrder(MediaStore.MediaColumns.DATE_MODIFIED + " ASC")
                .setSelectorUIStyle(GetOsFileUtil.INSTANCE.getPictureSelectorStyle(getContext()))
                .setCropEngine(new ImageFileCropEngine())
                .isDisplayTimeAxis(true)
                .isPageStrategy(true)
                .isDisplayCamera(true)
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(true)
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(false)
                .setMaxSelectNum(1)
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                .isGif(false)
                .forResult(launcherResult);
    }

    /**
     * 创建结果回调
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        // Only RESULT_OK is handled. A cancelled picker leaves headPath, bgPath and the shown
        // images unchanged.
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());

                            analyticalSelectResults(selectList);
                        }
                    }
                });
    }

    /**
     * 选择结果处理
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // An empty selection changes nothing, so the Next state stays as it was.
        if (result.size() < 1) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalMedia media = result.get(0);
                String availablePath = media.getAvailablePath();

                // The background gets 1 dp rounded corners and the avatar gets 10 dp. The size in
                // pixels depends on screen density through DipPixelUtil.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px("bg".equals(pictureType) ? 1.0f : 10.0f)));
                Glide.with(getContext())
                        .load((PictureMimeType.isContent(availablePath) && !media.isCut() && !media.isCompressed()) ?
                                Uri.parse(availablePath) : availablePath).apply(requestOptions)
                        .placeholder(com.cyvolio.lib_res.R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into("bg".equals(pictureType)?mBinding.imageBg:mBinding.imgHeader);

                // A cropped pick stores its crop output path; otherwise the stored path is resolved
                // from getPath(), not from the availablePath used for the preview above. Anything
                // that reads headPath or bgPath gets this path.
                String uriToPath = media.isCut() ? media.getCutPath()
                        : UriUtil.getPathFromUri(getContext(), Uri.parse(media.getPath()));
                // The same pictureType test used for the preview target picks which field is
                // updated, so the shown image and the stored path always refer to the same slot.
                if("bg".equals(pictureType)) {
                    bgPath = uriToPath;
                }else{
                    headPath = uriToPath;
                }

                // Re-evaluated here because a new path can be the last missing requirement for
                // Next.
                checkEnable();
            }
        });
    }

    /**
     * 裁剪页面配置
     */
    private UCrop.Options buildOptions() {
        // Crop settings: a fixed 1:1 frame with a visible grid and no bottom toolbar. Output is
        // written to the app cache directory, and zoom is allowed up to 100 times.
        UCrop.Options options = new UCrop.Options();

        options.setHideBottomControls(true);    //隐藏底部工具栏
        options.setFreeStyleCropEnabled(false);     //是否显示可拖动裁剪框(true可自由拖动 false不可拖动)
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        options.withAspectRatio(1,1);   //方形

        options.setCropOutputPathDir(FileUtil.getCacheDir().getAbsolutePath());
        options.isCropDragSmoothToCenter(false);
        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100);
        return options;
    }

    /**
     * 软键盘弹出收起
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // A positive height means the keyboard is showing, so the app bar collapses to leave room
        // for the fields. Hiding the keyboard does not expand it again.
        boolean isVisible = height > 0 ;
        if(isVisible) {
            mBinding.appbarLayout.setExpanded(false);
        }
    }

    /**
     * 选择限制提示
     */
    private static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {
        /**
         * For an unsupported media type it shows its own toast and returns true. Every other limit
         * type returns false, leaving the tip to the picker's default handling.
         */
        @Override
        public boolean onSelectLimitTips(Context context, @Nullable LocalMedia media, SelectorConfig config, int limitType) {
            if (limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT) {
                ToastUtils.showShort(context, "暂不支持的选择类型");
                return true;
            }
            return false;
        }
    }

    /**
     * 裁剪
     */
    private class ImageFileCropEngine implements CropFileEngine {

        /**
         * Builds a UCrop session from the source Uri to the destination with the pending
         * dataSource list. It is started with this fragment and the picker's requestCode so the
         * crop result returns to the selector.
         */
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = buildOptions();
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips the load when ImageLoaderUtils rejects the context, so Glide is not
                    // started for a context that is no longer valid.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Thumbnails in the crop screen are decoded at a fixed 180 by 180 to keep
                    // memory low.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });

                }
            });
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    //TEXT输入框限制
    private void setEditLimit(EditText editText, int length, boolean isBirthday) {
        setEditInputFilter(editText, length);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!isBirthday) {
                    checkEnable();
                }else {
                    String stringYyMmDd = DateTimeUtils.getStringYyMmDd(s.toString());
                    mBinding.tvBirthday.setText(stringYyMmDd);
                }
            }
        });
    }
    /**
     * The space filter comes before the length filter in the array. Returning "" drops the input,
     * and returning null keeps it unchanged.
     */
    private void setEditInputFilter(EditText editText, int length) {
        // The match is exact, so only input that is a single space is dropped. Typing " " is
        // removed, but pasting "a b" arrives as one three-character source and keeps its space.
        InputFilter replaceSpaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 检查输入的字符是否是空格，如果是，则返回空字符串，即不输入空格
                if (source.equals(" ")) {
                    return "";
                }
                // 其他字符按照默认处理
                return null;
            }
        };

        // Blocks input past the given length. With length 12, an 11-character name accepts one
        // more character and then rejects further input.
        InputFilter lengthFilter = new InputFilter.LengthFilter(length);

        // 将文本长度限制过滤器和剔除空格过滤器添加到输入框的过滤器列表中
        InputFilter[] filters = new InputFilter[]{replaceSpaceFilter, lengthFilter};
        editText.setFilters(filters);
    }

    /**
     * Tapping an option toggles it. If it ends up selected, the other option is cleared, so at
     * most one is selected at a time. Tapping an already selected option deselects it, which
     * leaves neither selected and disables Next.
     */
    private void setSexClick(boolean isChooseBoy) {
        if(isChooseBoy) {
            mBinding.llMan.setSelected(!mBinding.llMan.isSelected());
            mBinding.tvMan.setSelected(mBinding.llMan.isSelected());

            if(mBinding.llMan.isSelected()) {
                mBinding.llWoman.setSelected(false);
                mBinding.tvWoman.setSelected(false);
            }
        }else {

            mBinding.llWoman.setSelected(!mBinding.llWoman.isSelected());
            mBinding.tvWoman.setSelected(mBinding.llWoman.isSelected());

            if(mBinding.llWoman.isSelected()) {
                mBinding.llMan.setSelected(false);
                mBinding.tvMan.setSelected(false);
            }
        }

        checkEnable();
    }

    /**
     * Next is disabled if any requirement is missing. For example, nickname "Ann", an avatar
     * chosen, sex picked but no background gives an empty bgPath, so the button stays disabled.
     * The small name and birthday are not required.
     */
    private void checkEnable() {
        String nickName=mBinding.etRoleNickName.getText().toString();
        boolean sexSelected = mBinding.llWoman.isSelected() || mBinding.llMan.isSelected();
        boolean disNextButton = TextUtils.isEmpty(nickName)
                || TextUtils.isEmpty(headPath)
                || TextUtils.isEmpty(bgPath)
                || !sexSelected;
        mBinding.tvNext.setEnabled(!disNextButton);
    }
}
