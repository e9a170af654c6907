package com.cyvolio.lib_chat.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

/**
 * Appends the text buffered in logBuilder to chat_log.txt in a folder on external storage,
 * creating the folder and then the file first if needed. The buffer and the path constants are
 * static and shared by the whole class. Any failure to create, open or write is logged through
 * Timber and the method returns.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";
    private static final String LOG_FILE_NAME = "chat_log.txt";
    private static final String LOG_FILE_DIR = Environment.getExternalStorageDirectory() + "/ai_chat_log/";
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static StringBuilder logBuilder = new StringBuilder();

    public static void appendLog(String msg) {
    }

    /**
     * The folder must exist before the file can be created, and the file before it is opened, so a
     * failure at either step ends the write early and the buffer is kept.
     */
    private static void writeLogToFile() {
        File dir = new File(LOG_FILE_DIR);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Timber.tag("LogUtil").e("create log dir failed: " + LOG_FILE_DIR);
                return;
            }
        }
        File file = new File(LOG_FILE_DIR + LOG_FILE_NAME);
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    Timber.tag("LogUtil").e("create log file failed: " + LOG_FILE_NAME);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                Timber.tag("LogUtil").e("create log file failed: " + e.getMessage());
                return;
            }
        }
        try {
            // Opening in append mode keeps earlier writes, and the bytes use the platform default
            // charset.
            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(logBuilder.toString().getBytes());
            fos.flush();
            fos.close();
            // The buffer is cleared only after a full write, so text that fails to write stays for
            // the next attempt.
            logBuilder = new StringBuilder();
        } catch (IOException e) {
            e.printStackTrace();
            Timber.tag("LogUtil").e("write log file failed: " + e.getMessage());
        }
    }
}
