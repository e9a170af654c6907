/*
 * Turns content uris into local files and describes them as JSON. getPathFromUri returns file
 * paths as they are and copies other content into a fresh cache subdirectory, naming the copy by
 * the provider's display name. getFileParams builds on it to report name, size and image bounds,
 * falling back to the queried name when no copy could be made. queryName falls back to the uri's
 * last path segment when the query gives no name.
 */
package com.cyvolio.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

/**
 * Files behind content and file uris.
 */
public class UriUtil {

    /**
     * A path to read the uri's content from: the file itself for file uris and plain paths, else a
     * copy in the cache directory.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String name = queryName(context, uri);
        if (name != null) {
            // Only the last path part of the display name is kept, so a name containing slashes
            // cannot place the copy outside its folder.
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name)) {
            name = "uri_" + System.currentTimeMillis();
        }
        // Each call copies into its own random folder, so two files with the same name never
        // overwrite each other; repeated calls for one uri make separate copies.
        File dir = new File(context.getCacheDir(), UUID.randomUUID().toString());
        dir.mkdirs();
        File target = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            // Any failure to open, read or write gives null instead of a partial path.
            return null;
        }
    }

    /**
     * JSON of the file: id (its uri), fileName, fileSize and, for pictures, width and height.
     */
    public static String getFileParams(Context context, Uri uri) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", uri.toString());
            // Content uris are copied again on every call to get a size and bounds from a real
            // file.
            String path = getPathFromUri(context, uri);
            File file = path == null ? null : new File(path);
            json.put("fileName", file == null ? queryName(context, uri) : file.getName());
            json.put("fileSize", file == null ? 0 : file.length());
            if (path != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // inJustDecodeBounds reads only the header: no pixels are loaded, and a file that
                // is not an image leaves outWidth and outHeight at -1, which the clamp turns into
                // "0".
                BitmapFactory.decodeFile(path, options);
                json.put("width", String.valueOf(Math.max(options.outWidth, 0)));
                json.put("height", String.valueOf(Math.max(options.outHeight, 0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static String queryName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return uri.getLastPathSegment();
    }
}
