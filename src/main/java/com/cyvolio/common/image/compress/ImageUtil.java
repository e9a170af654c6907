/*
 * Scales images down to fit a target box, applies EXIF rotation and writes them out, plus helpers
 * for saving bitmaps, reading a bitmap from a content Uri and building FileProvider Uris. Both
 * compressImage overloads open the source (a file, or a content Uri through the app's
 * ContentResolver), call the matching decodeSampledBitmapFromFile overload and compress the result
 * into the destination path. Each decode reads bounds first and derives an output size that keeps
 * the aspect ratio. It then picks a power-of-two sample via calculateInSampleSize, decodes at that
 * sample and redraws onto a bitmap of exactly the output size.
 */
package com.cyvolio.common.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.utils.AppInfo;
import com.cyvolio.library.base.BaseApplication;
import com.cyvolio.library.utils.FileUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    private ImageUtil() {

    }

    /**
     * Missing parent directories are created first. The descriptor is opened read-only, and both
     * it and the stream are closed in finally, even when decoding fails. If decoding gives null,
     * the destination file is still created but left empty and is still returned; IOExceptions
     * propagate to the caller.
     */
    public static File compressImage(Uri uri, float width, float height, Bitmap.CompressFormat format, int quality, String descFile) throws IOException {
        File file = new File(descFile);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            fos = new FileOutputStream(descFile);
            parcelFileDescriptor = CommonApplication.getInstance().getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                Bitmap bitmap = decodeSampledBitmapFromFile(parcelFileDescriptor.getFileDescriptor(), width, height);
                if (bitmap != null) {
                    bitmap.compress(format, quality, fos);
                }
            }
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }

            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        }
        File descFileAbs = new File(descFile);
        return descFileAbs;
    }

    /**
     * Same flow as the Uri overload, reading straight from srcFile; a null decode likewise leaves
     * an empty destination file that is returned.
     */
    public static File compressImage(File srcFile, float width, float height, Bitmap.CompressFormat format, int quality, String descFile) throws IOException {
        File file = new File(descFile);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(descFile);
            Bitmap bitmap = decodeSampledBitmapFromFile(srcFile, width, height);
            if (bitmap != null) {
                bitmap.compress(format, quality, fos);
            }
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }
        File descFileAbs = new File(descFile);
        return descFileAbs;
    }

    /**
     * rw and norh are the bounding width and height. Returns null when the sampled decode yields
     * nothing or either allocation throws OutOfMemoryError.
     */
    public static Bitmap decodeSampledBitmapFromFile(File file, float rw, float norh) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        ExifInterface exifInterface;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns no pixels and only fills outWidth and
        // outHeight.
        Bitmap tempBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);


        // 超出目标尺寸时按原图宽高比缩放，计算输出宽高
        int reqheight = options.outHeight;
        int reqwidth = options.outWidth;

        float sourceWidth = options.outWidth;
        float sourceHeight = options.outHeight;
        float wallpaperWidth = rw;
        float wallpaperHeight = norh;
        float sourceRatio = sourceWidth / sourceHeight;
        float wallpaperRatio = wallpaperWidth / wallpaperHeight;
        // Images within the box keep their size. Otherwise the side that overflows more is pinned
        // to the box. For example, 4000×3000 into 1080×1920 has ratio 1.33 > 0.56, so width
        // becomes 1080 and height 1080/4000×3000 = 810. A 1000×3000 source has ratio 0.33 < 0.56,
        // so height becomes 1920 and width 1920/3000×1000 = 640. Equal ratios take the box size
        // exactly.
        if (sourceHeight > wallpaperHeight || sourceWidth > wallpaperWidth) {
            if (sourceRatio < wallpaperRatio) {
                reqwidth = (int) (wallpaperHeight / sourceHeight * sourceWidth);
                reqheight = (int) wallpaperHeight;
            } else {
                reqheight = (int) (sourceRatio > wallpaperRatio ? wallpaperWidth / sourceWidth * sourceHeight : wallpaperHeight);
                reqwidth = (int) wallpaperWidth;
            }
        }


        options.inSampleSize = calculateInSampleSize(options, reqwidth, reqheight);

        // 使用获取到的inSampleSize再次解析图片
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];
        try {
            tempBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            tempBitmap = null;
            e.printStackTrace();
        }

        Bitmap bmp;
        try {
            bmp = Bitmap.createBitmap(reqwidth, reqheight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            bmp = null;
            e.printStackTrace();
        }


        // 将采样后的图片缩放并居中绘制到目标尺寸的画布上
        float targetWidth = reqwidth;
        float targetHeight = reqheight;
        // If either bitmap is missing, the decoded one is recycled before returning null.
        if (tempBitmap == null || bmp == null) {
            if (tempBitmap != null) tempBitmap.recycle();
            return null;
        }
        // After the second decode, outWidth and outHeight hold the sampled size, so these scales
        // stretch it exactly onto the output. In the 4000×3000 case, sample 2 decodes to
        // 2000×1500, giving 1080/2000 = 0.54 on both axes.
        float scale_x = targetWidth / options.outWidth;
        float scale_y = targetHeight / options.outHeight;


        float centerX = targetWidth / 2.0f;
        float centerY = targetHeight / 2.0f;

        Matrix transformMatrix = new Matrix();
        transformMatrix.setScale(scale_x, scale_y, centerX, centerY);

        Canvas tempCanvas = new Canvas(bmp);
        tempCanvas.setMatrix(transformMatrix);
        // Drawing the sampled bitmap centred at the output centre, under a scale about that same
        // centre, makes it cover the output edge to edge.
        tempCanvas.drawBitmap(tempBitmap, (centerX - tempBitmap.getWidth() / 2), (centerY - tempBitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

        // tempBitmap is recycled here and must not be touched after this point.
        tempBitmap.recycle();
        try {
            // Only the 90, 180 and 270 orientations rotate; any other value leaves the pixels as
            // drawn. A 90 or 270 turn swaps the returned width and height. If EXIF data can't be
            // read, the unrotated bitmap is returned.
            exifInterface = new ExifInterface(file.getAbsolutePath());
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            Matrix mat = new Matrix();
            if (ori == ExifInterface.ORIENTATION_ROTATE_90) {
                mat.postRotate(90);
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_180) {
                mat.postRotate(180);
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_270) {
                mat.postRotate(270);
            }
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Mirrors the File overload step for step, reading bounds, pixels and EXIF data from the given
     * descriptor.
     */
    public static Bitmap decodeSampledBitmapFromFile(FileDescriptor fileDescriptor, float rw, float norh) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        ExifInterface exifInterface;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap tempBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);


        // 超出目标尺寸时按原图宽高比缩放，计算输出宽高
        int reqheight = options.outHeight;
        int reqwidth = options.outWidth;

        float sourceWidth = options.outWidth;
        float sourceHeight = options.outHeight;
        float wallpaperWidth = rw;
        float wallpaperHeight = norh;
        float sourceRatio = sourceWidth / sourceHeight;
        float wallpaperRatio = wallpaperWidth / wallpaperHeight;
        if (sourceHeight > wallpaperHeight || sourceWidth > wallpaperWidth) {
            if (sourceRatio < wallpaperRatio) {
                reqwidth = (int) (wallpaperHeight / sourceHeight * sourceWidth);
                reqheight = (int) wallpaperHeight;
            } else {
                reqheight = (int) (sourceRatio > wallpaperRatio ? wallpaperWidth / sourceWidth * sourceHeight : wallpaperHeight);
                reqwidth = (int) wallpaperWidth;
            }
        }

        options.inSampleSize = calculateInSampleSize(options, reqwidth, reqheight);

        // 使用获取到的inSampleSize再次解析图片
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];
        try {
            tempBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } catch (OutOfMemoryError e) {
            tempBitmap = null;
            e.printStackTrace();
        }
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(reqwidth, reqheight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            bmp = null;
            e.printStackTrace();
        }


        // 将采样后的图片缩放并居中绘制到目标尺寸的画布上
        float targetWidth = reqwidth;
        float targetHeight = reqheight;
        if (tempBitmap == null || bmp == null) {
            if (tempBitmap != null) tempBitmap.recycle();
            return null;
        }
        float scale_x = targetWidth / options.outWidth;
        float scale_y = targetHeight / options.outHeight;


        float centerX = targetWidth / 2.0f;
        float centerY = targetHeight / 2.0f;

        Matrix transformMatrix = new Matrix();
        transformMatrix.setScale(scale_x, scale_y, centerX, centerY);

        Canvas tempCanvas = new Canvas(bmp);
        tempCanvas.setMatrix(transformMatrix);
        tempCanvas.drawBitmap(tempBitmap, (centerX - tempBitmap.getWidth() / 2), (centerY - tempBitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

        tempBitmap.recycle();
        try {
            exifInterface = new ExifInterface(fileDescriptor);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            Matrix mat = new Matrix();
            if (ori == ExifInterface.ORIENTATION_ROTATE_90) {
                mat.postRotate(90);
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_180) {
                mat.postRotate(180);
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_270) {
                mat.postRotate(270);
            }
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Returns 1 when the image fits. Otherwise it starts at 1 and doubles while both halved sides
     * divided by the sample still meet the request. Example: 4000×3000 with a 1080×810 request
     * halves to 2000×1500. At 2, 1000 < 1080, so it stops at 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqwidth, int reqheight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image exceeding the request on only one side still enters this branch. The loop needs
        // both halves to meet the request, though, so 1200×800 against 1080×810 stays at 1 because
        // 400 < 810.
        if (height > reqheight || width > reqwidth) {
            // 以实际宽高的一半为基准，按2的倍数增大采样率，
            // 直到宽或高除以采样率后小于目标宽高
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            inSampleSize = 1;
            while ((halfHeight / inSampleSize) >= reqheight && (halfWidth / inSampleSize) >= reqwidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 保存图片
     *
     * @param bm       剪裁存储的bitmap
     * @param fileName 图片名字（不含扩展名）
     */
    public static void saveBitmapFile(Bitmap bm, String fileName, String filePath, int quality) {
        try {
            File file = FileUtils.checkDownFile(filePath, fileName + ".png");

            FileOutputStream fos = new FileOutputStream(file);

            bm.compress(Bitmap.CompressFormat.PNG, quality, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Decodes at full resolution with no sampling or EXIF rotation, and returns null when opening
     * or reading throws an IOException.
     */
    public static Bitmap getBitmapFromUri(Uri uri) {
        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = BaseApplication.getInstance().getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Inserts into the shared MediaStore images collection with the given title and description,
     * and discards the returned Uri string.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String title, String description) {
        MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(), bitmap, title, description);
    }

    /**
     * The authority is built on the first call from the package name plus ".provider" and reused
     * afterwards. FileProvider resolves the file against the provider registered under that
     * authority.
     */
    public static Uri getUriFromFile(File file) {
        if (AUTHORITIES == null) {
            AUTHORITIES = AppInfo.getPackageName() + ".provider";
        }
        return FileProvider.getUriForFile(CommonApplication.getInstance(), AUTHORITIES, file);
    }

    /**
     * 将bitmap转存至磁盘
     */
    public static boolean saveBitmapToFile(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
        FileOutputStream out = null;

        if (file == null || bitmap == null) {
            return false;
        }

        try {
            // A missing file is created before the stream opens; an existing one is overwritten
            // from the start.
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);

            bitmap = Bitmap.createBitmap(bitmap);
            if (bitmap.compress(format, 100, out)) {
                out.flush();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Set lazily by getUriFromFile on its first call and reused by later calls.
     */
    private static String AUTHORITIES = null;

}
