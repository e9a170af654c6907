/*
 * Draws QR codes into bitmaps with ZXing and turns drawables into bitmaps. createQRCode encodes
 * the text into a module matrix, copies it pixel by pixel into a black-and-white ARGB bitmap and
 * can paint a logo over the centre. getBitmapFromDrawable can supply that logo from any drawable.
 * Both return null for a null or invalid input, and createQRCode also returns null when encoding
 * fails.
 */
package com.cyvolio.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes as bitmaps, optionally with a logo in the middle.
 */
public class QrcodeUtils {

    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        if (content == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The margin counts QR modules of blank border, not pixels; 1 keeps the quiet zone
            // narrow so the code fills most of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: pixel (x, y) sits at y * width + x, the same stride setPixels is
            // given below.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo covers a fifth of the code; error correction H keeps it readable.
                int size = Math.min(width, height) / 5;
                // For a 300 by 300 code the logo is 60 px square, placed at left = top = (300 -
                // 60) / 2 = 120.
                int left = (width - size) / 2;
                int top = (height - size) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
            }
            return bitmap;
        } catch (Exception e) {
            // Encoding errors, such as text too long for the size, end here and give null instead
            // of a bitmap.
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable that already holds a bitmap hands back that same Bitmap object, not a
        // copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as plain colours, report -1; clamping to 1
        // renders them into a 1 by 1 bitmap rather than failing on a zero size.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
