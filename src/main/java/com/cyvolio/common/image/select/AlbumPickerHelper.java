package com.cyvolio.common.image.select;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyvolio.common.image.compress.ImageUtil;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts the system camera, gallery and crop screens for a portrait. Their results come back to
 * the activity under the request codes SetAccountPortraitHelper handles: 1 camera, 2 album,
 * 3 crop.
 */
public class AlbumPickerHelper {
    public static final AlbumPickerHelper INSTANCE = new AlbumPickerHelper();
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_CROP = 3;

    private AlbumPickerHelper() {
    }

    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** The camera writes the photo into saveFile, shared through the app's FileProvider. */
    public void openCamera(Activity activity, File saveFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getUriFromFile(saveFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Crops uri to width x height (same aspect) into saveFile. */
    public void openCropPhoto(Activity activity, Uri uri, File saveFile, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Hands the cropped picture to callback: the crop's output file, or the bitmap the crop
     * returned in its data; null when there is neither.
     */
    public void saveBitmapData(Activity activity, Intent data, File saveFile, Function1<Bitmap, Unit> callback) {
        Bitmap bitmap = null;
        if (saveFile != null && saveFile.length() > 0) {
            bitmap = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
        }
        if (bitmap == null && data != null) {
            bitmap = data.getParcelableExtra("data");
        }
        callback.invoke(bitmap);
    }
}
