/*
 * Collects timestamped messages in a static buffer, echoes each one to Timber at warn level, and
 * then appends the buffer to one file in the cache directory. The buffer is emptied only after a
 * successful write. If creating the directory or the file fails, or the write fails, the entries
 * stay buffered and go out with the next successful write. getLogContent reads the whole file back
 * as bytes.
 */
package com.cyvolio.common.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Pitaya 日志帮助类
 */
public class PitayaLogUtil {

    private static final String TAG = "PitayaLogUtil";
    private static final String LOG_FILE_NAME = "pitaya.txt";
    /**
     * Resolved once when the class initializes, so the cache directory path is fixed for the life
     * of the process.
     */
    private static final String LOG_FILE_DIR = FileUtil.getCacheDir()+"/ailog/";

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static StringBuilder logBuilder = new StringBuilder();

    public static void appendLog(String msg) {
        String time = sdf.format(new Date());
        // Each entry takes three lines: the time, the message, and a blank separator.
        logBuilder.append(time).append("\n").append(msg).append('\n').append('\n');
        Timber.w(TAG + ":" + msg);
        writeLogToFile();
    }

    private static void writeLogToFile() {
        String fileDir = LOG_FILE_DIR;
        File fileDirObj = new File(fileDir);
        if (!fileDirObj.exists()) {
            boolean mkdirs = fileDirObj.mkdirs();
            if (!mkdirs) {
                Timber.tag(TAG).e("create log dir failed: " + fileDir);
                return;
            }
        }
        // The directory path ends with "/", so plain concatenation yields the full file path.
        File logFile = new File(fileDir + LOG_FILE_NAME);
        if (!logFile.exists()) {
            try {
                boolean newFile = logFile.createNewFile();
                if (!newFile) {
                    Timber.tag(TAG).e("create log file failed: " + LOG_FILE_NAME);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                Timber.tag(TAG).e("create log file failed: " + e.getMessage());
                return;
            }
        }
        // Opens in append mode; the buffer is replaced only after the bytes are written. For
        // example, two failed writes followed by one success write all three entries together.
        try (FileOutputStream outputStream = new FileOutputStream(logFile, true)) {
            outputStream.write(logBuilder.toString().getBytes());
            outputStream.flush();
            outputStream.close();
            logBuilder = new StringBuilder();
        } catch (IOException e) {
            e.printStackTrace();
            Timber.tag(TAG).e("write log file failed: " + e.getMessage());
        }
    }


    /**
     * Throws if the file does not exist yet, for example before the first appendLog. Otherwise it
     * copies the file through a 2048-byte buffer into memory and returns every byte.
     */
    public static byte[] getLogContent() throws IOException {
        BufferedInputStream inputStream = new BufferedInputStream(
                new FileInputStream(new File(LOG_FILE_DIR + LOG_FILE_NAME)));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        byte[] buf = new byte[2048];
        int b;
        while ((b = inputStream.read(buf)) != -1) {
            bos.write(buf, 0, b);
        }
        inputStream.close();
        return bos.toByteArray();
    }
}
