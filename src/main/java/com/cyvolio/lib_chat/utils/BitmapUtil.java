/*
 * Computes the on-screen size for a chat image bubble and renders drawables to bitmaps.
 * getImageSize limits a picture to about 400px on its longer side and raises a short side toward
 * 150px, keeping the aspect ratio where it can. getBitmapByDrawable draws a drawable at its
 * intrinsic size and then rescales the result.
 */
package com.cyvolio.lib_chat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static com.cyvolio.lib_chat.utils.ImageSize getImageSize(Bitmap bitmap) {
        com.cyvolio.lib_chat.utils.ImageSize size = new com.cyvolio.lib_chat.utils.ImageSize();
        int maxSide = 400;
        int minSide = 150;
        // A null or recycled bitmap yields null, and callers must handle that.
        if ((bitmap == null) || (bitmap.isRecycled())) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded to JPEG and then decoded bounds-only, so the dimensions come from
        // the encoded bytes without a second pixel buffer.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(b, 0, b.length, options);
        int width = options.outWidth;   //源图宽度
        int height = options.outHeight;  //源图高度

        // The longer side picks the branch. 1000x300 and 300x200 take the width branch; square or
        // tall images take the height branch.
        if (width > height){
            if (width >= maxSide){
                size.setWidth(maxSide);
                // 1000x300 becomes 400x120. The short-side check below uses the original height
                // 300, so the 120 result stays.
                size.setHeight(height * maxSide / width);  //按照比例缩放图片
            }else{
                size.setWidth(width);
                size.setHeight(height);
            }
            if (height < minSide){
                // 1000x100 becomes 400x40 first. Then height is raised to 150, and the width 1500
                // is capped to 400, giving 400x150.
                size.setHeight(minSide);
                width = width * minSide / height;
                if (width > maxSide){
                    size.setWidth(maxSide);
                }else {
                    size.setWidth(width);  //按照比例缩放图片
                }
            }
        }else{
            if (height >= maxSide){
                size.setHeight(maxSide);  //按照比例缩放图片
                size.setWidth(width * maxSide / height);
            }else{
                size.setHeight(height);
                size.setWidth(width);
            }
            if (width < minSide){
                // 100x300 gets width 150 and height 450, which is capped to 400, giving 150x400.
                size.setWidth(minSide);
                height = height * minSide / width;
                if (height > maxSide){
                    size.setHeight(maxSide);
                }else {
                    size.setHeight(height);  //按照比例缩放图片
                }
            }
        }
        return size;
    }

    public static Bitmap getBitmapByDrawable(Drawable drawable, int W, int H){
        // The drawable needs a positive intrinsic width and height, because createBitmap rejects a
        // size of 0 or below.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        // Scaling uses no filtering, so pixels are picked rather than blended.
        bitmap = Bitmap.createScaledBitmap(bitmap, W, H, false);
        return bitmap;
    }
}
