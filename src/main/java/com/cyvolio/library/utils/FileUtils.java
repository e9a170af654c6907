package com.cyvolio.library.utils;

import android.content.Context;

import com.cyvolio.library.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import timber.log.Timber;

/**
 * Files in the app's cache.
 */
public class FileUtils {

    /**
     * The app's cache folder, external when there is one, ending with a separator.
     */
    public static String getCachePath() {
        BaseApplication app = BaseApplication.getInstance();
        File dir = app.getExternalCacheDir();
        if (dir == null) {
            dir = app.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Copies each named asset into dirPath under the same name; files already there are kept.
     */
    public static void copyAssetsToStorage(Context context, String dirPath, List<String> fileNames) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        byte[] buffer = new byte[8192];
        for (String name : fileNames) {
            File target = new File(dir, name);
            if (target.exists()) {
                continue;
            }
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Timber.w(e);
                target.delete();
            }
        }
    }

    /**
     * The file fileName in dirPath, ready to be written: the folder is made, an old file removed.
     */
    public static File checkDownFile(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }
}
