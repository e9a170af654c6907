// Stand-in for uCrop (PictureSelector's fork) com.yalantis.ucrop.UCrop: no crop screen. start() loads
// the source through the given image engine, cuts the centred part of the requested aspect ratio,
// writes it as JPEG to the destination and hands the result to the fragment's onActivityResult
// with the extras PictureSelector reads (output Uri, size, ratio; an error on failure).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final int MAX_SIZE = 2048;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(@NonNull Uri source, @NonNull Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(@NonNull Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    public void start(@NonNull Context context, @NonNull Fragment fragment, int requestCode) {
        UCropImageEngine.OnCallbackListener<Bitmap> onLoaded = bitmap -> deliver(context, fragment, requestCode, bitmap);
        if (imageEngine != null) {
            imageEngine.loadImage(context, source, MAX_SIZE, MAX_SIZE, onLoaded);
        } else {
            Bitmap bitmap = null;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // reported as a crop error below
            }
            onLoaded.onCall(bitmap);
        }
    }

    private void deliver(Context context, Fragment fragment, int requestCode, Bitmap bitmap) {
        Intent data = new Intent();
        int resultCode = Activity.RESULT_OK;
        try {
            if (bitmap == null) {
                throw new IllegalStateException("cannot load " + source);
            }
            Bitmap cropped = cropToRatio(bitmap);
            Uri output = destination;
            if (options.outputDir != null && "file".equals(destination.getScheme())) {
                output = Uri.fromFile(new File(options.outputDir, new File(destination.getPath()).getName()));
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            data.putExtra(EXTRA_OUTPUT_URI, output)
                    .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropped.getWidth() / (float) cropped.getHeight())
                    .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                    .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
        } catch (Exception e) {
            resultCode = RESULT_ERROR;
            data.putExtra(EXTRA_ERROR, e);
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
    }

    private Bitmap cropToRatio(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options.ratioX <= 0 || options.ratioY <= 0) {
            return bitmap;
        }
        float ratio = options.ratioX / options.ratioY;
        int cropWidth = Math.min(width, Math.round(height * ratio));
        int cropHeight = Math.min(height, Math.round(cropWidth / ratio));
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /** The crop settings; only the aspect ratio and the output folder change what start() writes. */
    public static class Options {
        private float ratioX;
        private float ratioY;
        private String outputDir;
        private boolean hideBottomControls;
        private boolean freeStyleCropEnabled;
        private boolean showCropFrame = true;
        private boolean showCropGrid = true;
        private boolean circleDimmedLayer;
        private boolean dragSmoothToCenter;
        private boolean forbidCropGifWebp;
        private boolean forbidSkipMultipleCrop;
        private float maxScaleMultiplier = 10f;

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            freeStyleCropEnabled = enabled;
        }

        public void setShowCropFrame(boolean show) {
            showCropFrame = show;
        }

        public void setShowCropGrid(boolean show) {
            showCropGrid = show;
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            circleDimmedLayer = isCircle;
        }

        public void withAspectRatio(float x, float y) {
            ratioX = x;
            ratioY = y;
        }

        public void setCropOutputPathDir(String dir) {
            outputDir = dir;
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            dragSmoothToCenter = smooth;
        }

        public void isForbidCropGifWebp(boolean forbid) {
            forbidCropGifWebp = forbid;
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            forbidSkipMultipleCrop = forbid;
        }

        public void setMaxScaleMultiplier(float multiplier) {
            maxScaleMultiplier = multiplier;
        }
    }
}
