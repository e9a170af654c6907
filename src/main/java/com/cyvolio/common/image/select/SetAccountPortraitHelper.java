/*
 * Lets the user choose a profile picture from the camera or the gallery, crops it to 300 by 300,
 * and hands back the saved PNG. setUserAccountPortrait stores the callback and shows a two-option
 * sheet. Each option must pass a permission check before the camera or album picker opens. The
 * host activity must forward its results to activityResult, which sends camera and album results
 * to the crop step and the crop result to saving. mSaveFile is shared by every step: the camera
 * writes to it, the crop targets it, and the final bitmap is written over it.
 */
package com.cyvolio.common.image.select;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.image.compress.ImageUtil;
import com.cyvolio.common.permission.PermissionListenerImpl;
import com.cyvolio.common.permission.PermissionManager;
import com.cyvolio.common.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static android.app.Activity.RESULT_OK;

public class SetAccountPortraitHelper {

    private static final String TAG = SetAccountPortraitHelper.class.getSimpleName();

    /**
     * Evaluates to 1,024,000.
     */
    public static final int MAX_FILE_SIZE= 1000*1024;
    private static final int PHOTO_CUT_WIDTH = 300;
    private static final int PHOTO_CUT_HEIGHT = 300;
    /**
     * Appended to the app's external cache directory to form the folder that holds portrait files.
     */
    private static final String PATH_PORTRAIT_SAVE_DIR = "/xunlei/picture";

    private Context mContext;
    private final FragmentActivity mActivity;

    /**
     * Target file for the current pick. It is null when the folder could not be created, and
     * openCamera and openAlbum then stop with a toast.
     */
    private File mSaveFile;
    private String mSource;

    /**
     * Replaced on each setUserAccountPortrait call, so only the latest callback is notified.
     */
    private GetPhotoCallback getPhotoCallback;

    public SetAccountPortraitHelper(FragmentActivity mActivity) {
        this.mActivity = mActivity;
        mContext = mActivity.getApplicationContext();
        // Builds the first target file right away; it is renamed again before each capture or
        // pick.
        initPortraitSaveFile();
    }

    public void setUserAccountPortrait(GetPhotoCallback getPhotoCallback) {
        this.getPhotoCallback = getPhotoCallback;
        ActionSheetHelper.createTwoChoiceAlertNoTitleNoIcon(mActivity, "拍照", "相册上传", new ActionSheetHelper.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Position 0 is the first label (camera) and position 1 the second (album). Any
                // other position does nothing.
                if (position == 0)
                    checkPermission(new PassPermission() {
                        @Override
                        public void onPassPermission() {
                            openCamera();
                        }
                    },Manifest.permission.CAMERA);
                if (position == 1)
                    checkPermission(new PassPermission() {
                        @Override
                        public void onPassPermission() {
                            openAlbum();
                        }
                    },Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }
        }).show();

    }

    private void openAlbum() {
        // Gives each attempt a fresh timestamped name so an earlier result is not overwritten. Two
        // attempts within the same second still share a name.
        resetFileName();
        if (mSaveFile == null) {
            ToastUtils.showShort("头像获取失败");
            return;
        }
        AlbumPickerHelper.INSTANCE.openAlbum(mActivity);
    }

    public void openCamera() {
        resetFileName();
        if (mSaveFile == null) {
            ToastUtils.showShort("头像获取失败");
            return;
        }
        AlbumPickerHelper.INSTANCE.openCamera(mActivity, mSaveFile);

    }

    /**
     * Must be called from the host activity's result handling. Request codes not listed here are
     * ignored, so the handler can be shared with other requests.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AlbumPickerHelper.REQUEST_CAMERA:
                handleActivityResultTakePhoto(resultCode);
                break;
            case AlbumPickerHelper.REQUEST_ALBUM:
                handleActivityResultGallery(resultCode,data);
                break;
            case AlbumPickerHelper.REQUEST_CROP:
                handleActivityResultCutPhoto(resultCode, data);
                break;
        }
    }

    /**
     * Runs passPermission only after the check succeeds. On a rationale or a denial it asks for
     * the permission again and does not run the action.
     */
    private void checkPermission(PassPermission passPermission,String permission){
        PermissionManager.checkPhotoPermission(mActivity, new PermissionListenerImpl(){
            @Override
            public void passPermission() {
                passPermission.onPassPermission();
            }

            @Override
            public void showRequestPermissionRationale() {
                super.showRequestPermissionRationale();
                PermissionManager.askForPermission(SetAccountPortraitHelper.this.mActivity,"");
            }

            @Override
            public void deniedPermission() {
                super.deniedPermission();
                PermissionManager.askForPermission(SetAccountPortraitHelper.this.mActivity,"");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        },permission);
    }

    private interface PassPermission{
        void onPassPermission();
    }
    /**
     * Final step: a cancelled crop ends the flow. Otherwise saveBitmapData turns the crop result
     * into a bitmap. A null bitmap is reported with a toast and the callback is not called.
     */
    private void handleActivityResultCutPhoto(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        checkPermission(new PassPermission() {
            @Override
            public void onPassPermission() {
                AlbumPickerHelper.INSTANCE.saveBitmapData(mActivity, data, mSaveFile, new Function1<Bitmap, Unit>() {
                    @Override
                    public Unit invoke(Bitmap bitmap) {
                        if (bitmap == null) {
                            ToastUtils.showShort("头像获取失败");
                        } else {
                            setUserPortrait(bitmap);
                        }
                        return null;
                    }
                });
            }
        },Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    private void handleActivityResultGallery(int resultCode,Intent result) {
        // A cancelled pick or a missing intent ends the flow silently. Otherwise the picked image
        // is sent to the crop with mSaveFile as its target.
        if (resultCode == RESULT_OK && result!=null) {
            Uri uri = result.getData();
            AlbumPickerHelper.INSTANCE.openCropPhoto(mActivity, uri, mSaveFile, PHOTO_CUT_WIDTH, PHOTO_CUT_HEIGHT);
        }

    }

    private void handleActivityResultTakePhoto(int resultCode) {
        if (resultCode == RESULT_OK) {
            // The camera wrote to mSaveFile, so the crop's source and target are the same file.
            Uri uri = ImageUtil.getUriFromFile(mSaveFile);
            AlbumPickerHelper.INSTANCE.openCropPhoto(mActivity, uri, mSaveFile, PHOTO_CUT_WIDTH, PHOTO_CUT_HEIGHT);
        }
    }

    private void setUserPortrait(Bitmap bitmap) {
        // Overwrites mSaveFile with the PNG-compressed bitmap before notifying, so the file passed
        // to the callback already holds the final image.
        ImageUtil.saveBitmapToFile(mSaveFile, bitmap, Bitmap.CompressFormat.PNG);
        if (getPhotoCallback != null) {
            getPhotoCallback.onGetPhotoCallback(mSaveFile, bitmap);
        }
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Gives names of the form IMG_, then the date, an underscore and the time to the second,
        // then .png. The quotes keep IMG literal.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
        return dateFormat.format(date) + ".png";
    }

    private void initPortraitSaveFile() {
        File folderDir = new File(CommonApplication.getInstance().getExternalCacheDir() + PATH_PORTRAIT_SAVE_DIR);
        if (!folderDir.exists()) {
            // If the folder cannot be created, mSaveFile is left as it was, which is null on first
            // construction.
            if (!folderDir.mkdirs()) {
                return;
            }
        }
        mSaveFile = new File(folderDir, getPhotoFileName());
    }

    private void resetFileName() {
        if (mSaveFile == null) {
            initPortraitSaveFile();
            return;
        }
        // Keeps the existing folder and only swaps the name, so the directory is not checked
        // again.
        mSaveFile = new File(mSaveFile.getParent(), getPhotoFileName());
    }

    public interface GetPhotoCallback {
        void onGetPhotoCallback(File saveFile, Bitmap bitmap);
    }
}
