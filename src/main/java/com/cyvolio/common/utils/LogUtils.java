/*
 * Routes app logging to logcat and to files, with one gate for all of it. Every logcat call passes
 * through shouldLogcat, which needs both sInit and sDebug, and drops null tags or messages instead
 * of passing them on. A marker file named log.cfg in the internal files directory stands for "file
 * logging on": isLogFileOpen checks for it and setLogFileOpen creates or deletes it. The two
 * writers append one line per call to a file named after the current day. The JSON writer keeps
 * tempTime across calls to measure the time since the last "start" record.
 */
package com.cyvolio.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class LogUtils {

    /**
     * Gives getLogOpenFile the internal files directory. While it is null the marker path is null,
     * so isLogFileOpen reports false and setLogFileOpen changes nothing.
     */
    private static Context sContext;

    private static final String LOG_FILE_NAME = "_smp.txt";
    /**
     * Starts false, and while it is false every logcat method returns before calling Log.
     */
    private static boolean sDebug;
    /**
     * When false, isLogFileOpen returns true without looking for the marker file, and shouldLogcat
     * fails whatever sDebug holds.
     */
    private static boolean sInit = true;
    /**
     * Tag used by the overloads that take no tag.
     */
    private static String sGlobalTag = "XOSApp";
    /**
     * Millisecond timestamp of the last "start" record; 0 means none has been seen yet, and the
     * JSON "time" field is then 0.
     */
    public static long tempTime = 0;

    private LogUtils() {
        // no instance
    }

    /**
     * Builds "<external files dir>/log"; an empty type for getExternalFilesDir gives the app's
     * root external files directory.
     */
    public static String getLogDir(Context context) {
        return context.getExternalFilesDir("").getPath() + File.separator + "log";
    }

    public static String getSdkLogPath(Context context) {
        return getLogDir(context) + File.separator + "tun2socks";
    }

    public static String getAppLogPath(Context context) {
        return getLogDir(context) + File.separator + "common";
    }

    /**
     * Uses sGlobalTag; a null message is dropped without any output.
     */
    public static void i(String msg) {
        if (!shouldLogcat()) {
            return;
        }

        if (msg != null) {
            Log.i(sGlobalTag, msg);
        }
    }

    /**
     * Both tag and message must be non-null, because the call is skipped otherwise.
     */
    public static void i(String tag, String msg) {
        if (!shouldLogcat()) {
            return;
        }

        if (tag != null && msg != null) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (!shouldLogcat()) {
            return;
        }

        if (tag != null && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (!shouldLogcat()) {
            return;
        }

        if (tag != null && msg != null) {
            Log.v(tag, msg);
        }
    }

    public static void f(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
        if (!shouldLogcat()) {
            return;
        }

        if (tag != null && msg != null) {
            Log.w(tag, msg);
        }
    }

    public static void e(String msg) {
        if (!shouldLogcat()) {
            return;
        }

        if (msg != null) {
            Log.e(sGlobalTag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (!shouldLogcat()) {
            return;
        }

        if (tag != null && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void w(String msg) {
        if (!shouldLogcat()) {
            return;
        }

        if (msg != null) {
            Log.w(sGlobalTag, msg);
        }
    }

    /**
     * The null check comes before the gate, and the full stack trace string is logged at warn
     * level under sGlobalTag.
     */
    public static void w(Throwable tr) {
        if (tr == null) {
            return;
        }

        if (!shouldLogcat()) {
            return;
        }
        Log.w(sGlobalTag, Log.getStackTraceString(tr));
    }

    public static void w(String tag, Throwable tr) {
        if (tr == null) {
            return;
        }

        if (!shouldLogcat()) {
            return;
        }
        Log.w(tag, Log.getStackTraceString(tr));
    }

    /**
     * 日志文件是否被打开
     */
    public static boolean isLogFileOpen() {
        // The marker decides only while sInit is true; for example, sInit true with no log.cfg
        // present gives false.
        if (sInit) {
            File logFile = getLogOpenFile();
            if (logFile == null || !logFile.exists()) {
                return false;
            }
        }
        return true;
    }

    private static File getLogOpenFile() {
        if (sContext != null && sContext.getFilesDir() != null) {
            return new File(sContext.getFilesDir().getPath(), "log.cfg");
        }
        return null;
    }

    /**
     * With true, the marker and its parent directories are created if absent; with false, it is
     * deleted. Errors are printed rather than thrown, so callers get no failure signal.
     */
    public static void setLogFileOpen(boolean open) {
        File logFile = getLogOpenFile();
        if (logFile != null) {
            if (!open) {
                logFile.delete();
            } else {
                try {
                    if (!logFile.exists()) {
                        logFile.getParentFile().mkdirs();
                        logFile.createNewFile();
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    private static boolean shouldLogcat() {
        return sInit && sDebug;
    }

    /**
     * Builds a line shaped "yyyy-MM-dd HH:mm:ss   tag :  msg" and appends it to
     * "<yyyy-MM-dd>_smp.txt" in a download subfolder, so each day gets its own file.
     */
    private static void writeLogToFile(String logTag, String str) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dir = format.format(date);
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = timeFormat.format(date);
        String log = time + "   " + logTag + " :  " + str;
        File dirFile = new File(FileUtil.getAppExternalStorageDirectory() + "/Download/shumeipan");
        //判断文件夹是否存在
        if (!dirFile.exists()) {
            //不存在则创建文件夹
            dirFile.mkdirs();
        }
        File file = new File(dirFile.getAbsolutePath(), dir + LOG_FILE_NAME);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // The true flag opens in append mode, so earlier lines of the same day are kept; the
            // writers are closed on each call.
            FileWriter fileWriter = new FileWriter(file, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(log);
            bufferedWriter.newLine();
            bufferedWriter.close();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one JSON object per line with the current time, the tag as "Name", both sizes, and
     * the milliseconds elapsed since the last "start" record.
     */
    public static void writeLogToFileJson(String logTag, long fileSize, long downLoadSize) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dir = format.format(date);
        try {
            JSONObject root = new JSONObject();
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = timeFormat.format(date);
            root.put("nowTime", time);
            root.put("Name", logTag);
            root.put("fileSize", fileSize);
            root.put("DownloadSize", downLoadSize);
            // A "start" tag resets the clock, so that record's own "time" is about 0. A later call
            // 1500 ms after it records 1500.
            if ("start".equals(logTag)) {
                tempTime = System.currentTimeMillis();
            }
            root.put("time", tempTime != 0 ? System.currentTimeMillis() - tempTime : 0L);

            File dirFile = new File(FileUtil.getAppExternalStorageDirectory() + "/Download/test");
            //判断文件夹是否存在
            if (!dirFile.exists()) {
                //不存在则创建文件夹
                dirFile.mkdirs();
            }
            // A separate daily file in a different subfolder, so JSON records never mix with the
            // text lines.
            File file = new File(dirFile.getAbsolutePath(), dir + "_ws_download.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter fileWriter = new FileWriter(file, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(root.toString());
            bufferedWriter.newLine();
            bufferedWriter.close();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
