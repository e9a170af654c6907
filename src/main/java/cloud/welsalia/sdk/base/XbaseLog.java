/*
 * Static logging facade that prefixes tags and passes each d/i/v/w/e message to registered
 * interceptors. Only while DEBUG_MODE is on does it also write the message to logcat, to a file,
 * or both, according to mLogLevel. File output goes through sendHandlerMsg, which formats a
 * timestamped line and posts it to a single LogHandler bound to the main looper, so file writes
 * run on the main thread in posting order. The handler is created lazily by initFileHandler, which
 * the level methods call before sendHandlerMsg. All configuration lives in public static fields
 * shared by every caller.
 */
package cloud.welsalia.sdk.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

public final class XbaseLog {
    /**
     * 是否打开调试，默认是关闭的
     */
    public static boolean DEBUG_MODE = false;

    /**
     * 默认TAG
     */
    public static final String XBASE_SDK_LOG_TAG = "[xbase-sdk-log-tag]";

    /**
     * 日志保存名称
     */
    public static final String LOG_NAME = "/xbase-sdk-log";

    /**
     * 日志目录名称
     */
    public static final String SD_FILE_PATH = "/xbase/sdk-log";

    /**
     * 日志打印方式
     */
    public static final int LOG_NO = 0x000; //no output
    /**
     * The level methods compare mLogLevel with ==, so only these exact values select an output.
     * LOG_BOTH equals LOG_LOGCAT|LOG_FILE numerically but is matched as its own value, and any
     * other number, such as LOG_NO, writes nowhere.
     */
    public static final int LOG_LOGCAT = 0x001; //logcat output
    public static final int LOG_FILE = 0x002; //file output
    public static final int LOG_BOTH = 0x003; //logcat and file output

    /**
     * Read on every log call without synchronization; logfile() is the only method here that
     * changes it, and only to LOG_BOTH.
     */
    public static int mLogLevel = LOG_LOGCAT; //默认logcat打印生产环境是关闭的
    /**
     * Created once by initFileHandler and then shared by all threads; it is null until the first
     * file write is requested.
     */
    public static LogHandler mLogHandler = null;
    /**
     * SimpleDateFormat is not thread-safe, so sendHandlerMsg creates and uses it only while
     * holding the XbaseLog class lock.
     */
    public static SimpleDateFormat mSdf = null;
    /**
     * A copy-on-write list, so iteration in logIntercept works on a snapshot and is not disturbed
     * by a concurrent add or remove.
     */
    public static List<XbaseLogInterceptor> interceptors = new CopyOnWriteArrayList<>();

    /**
     * 自定义日志拦截器
     * @param i 拦截器
     */
    public synchronized static void addInterceptor(XbaseLogInterceptor i) {
        // Null is ignored. The list accepts duplicates, so adding the same interceptor twice makes
        // it run twice per message.
        if (i != null) {
            interceptors.add(i);
        }
    }

    /**
     * Prefixes the fixed SDK tag: "Net" becomes "[xbase-sdk-log-tag]Net", while null or "" yields
     * the bare prefix, so the returned tag is never null.
     */
    public static String appendTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return XBASE_SDK_LOG_TAG + tag;
        }
        return XBASE_SDK_LOG_TAG;
    }

    /**
     * 打印debug级别的log信息
     * @param tag 主题
     * @param msg 需要打印的内容
     */
    public static void d(String tag, String msg) {
        tag = appendTag(tag);
        // Interceptors see every message, with the prefixed tag, even when DEBUG_MODE is off and
        // nothing else is written.
        logIntercept(Log.DEBUG, tag, msg);
        if (DEBUG_MODE) {
            // The logcat check and the file check are independent, so LOG_BOTH passes both of
            // them.
            if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
                if (tag != null && msg != null) {
                    Log.d(tag, msg);
                }
            }
            if (mLogLevel == LOG_FILE || mLogLevel == LOG_BOTH) {
                // Must come before sendHandlerMsg, which uses mLogHandler without checking it for
                // null.
                initFileHandler();
                if (tag != null && msg != null) {
                    sendHandlerMsg("Debug", tag, msg);
                }
            }
        }
    }


    /**
     * 打印error级别的log信息
     * @param tag 主题
     * @param msg 需要打印的内容
     */
    public static void e(String tag, String msg) {
        tag = appendTag(tag);
        logIntercept(Log.ERROR, tag, msg);
        if (DEBUG_MODE) {
            if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
                if (tag != null && msg != null) {
                    Log.e(tag, msg);
                }
            }
            if (mLogLevel == LOG_FILE || mLogLevel == LOG_BOTH) {
                initFileHandler();
                if (tag != null && msg != null) {
                    sendHandlerMsg("Error", tag, msg);
                }
            }
        }
    }


    /**
     *  打印error级别的log信息
     * @param tag 主题
     * @param t 异常栈信息
     */
    public static void e(String tag, Throwable t) {
        // Unlike the other level methods, this overload does not call logIntercept. For file
        // output it sends one message per stack frame holding only the class name and line number,
        // so a trace of 12 frames becomes 12 separate file entries. The exception message itself
        // is not written to the file.
        tag = appendTag(tag);
        if (DEBUG_MODE) {
            if (t != null) {
                if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
                    // printStackTrace writes to standard error rather than through Log, so the
                    // prefixed tag is not used on this path.
                    t.printStackTrace();
                }
                if (mLogLevel == LOG_FILE || mLogLevel == LOG_BOTH) {
                    if (DEBUG_MODE) {
                        initFileHandler();
                        StackTraceElement[] elements
                                = t.getStackTrace();
                        for (StackTraceElement element : elements) {
                            sendHandlerMsg("Error", tag, "class:" + element.getClassName() + ";line:" + element.getLineNumber());
                        }
                    }
                }
            }
        }
    }

    /**
     * 打印info级别的log信息
     * @param tag 主题
     * @param msg 需要打印的内容
     */
    public static void i(String tag, String msg) {
        tag = appendTag(tag);
        logIntercept(Log.INFO, tag, msg);
        if (DEBUG_MODE) {
            if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
                if (tag != null && msg != null) {
                    Log.i(tag, msg);
                }
            }
            if (mLogLevel == LOG_FILE || mLogLevel == LOG_BOTH) {
                initFileHandler();
                if (tag != null && msg != null) {
                    sendHandlerMsg("Info", tag, msg);
                }
            }
        }
    }


    /**
     * 打印verbose级别的log信息
     * @param tag 主题
     * @param msg 需要打印的内容
     */
    public static void v(String tag, String msg) {
        tag = appendTag(tag);
        logIntercept(Log.VERBOSE, tag, msg);
        if (DEBUG_MODE) {
            if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
                if (tag != null && msg != null) {
                    Log.v(tag, msg);
                }
            }
            if (mLogLevel == LOG_FILE || mLogLevel == LOG_BOTH) {
                initFileHandler();
                if (tag != null && msg != null) {
                    sendHandlerMsg("Verbose", tag, msg);
                }
            }
        }
    }


    /**
     * 打印warn级别的log信息
     * @param tag 主题
     * @param msg 需要打印的内容
     */
    public static void w(String tag, String msg) {
        tag = appendTag(tag);
        logIntercept(Log.WARN, tag, msg);
        if (DEBUG_MODE) {
            if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
                if (tag != null && msg != null) {
                    Log.w(tag, msg);
                }
            }
            if (mLogLevel == LOG_FILE || mLogLevel == LOG_BOTH) {
                initFileHandler();
                if (tag != null && msg != null) {
                    sendHandlerMsg("Warn", tag, msg);
                }
            }
        }
    }

    /**
     * 设置log打印模式
     */
    public static void setDebugMode(boolean debugMode) {
        // Turning debug mode off stops logcat and file output but leaves mLogLevel unchanged, so
        // the previous outputs resume when it is turned back on.
        DEBUG_MODE = debugMode;
    }

    /**
     * 获取DEBUG_MODE
     */
    public static boolean getDebugMode() {
        return DEBUG_MODE;
    }

    /**
     * 打印堆栈信息
     * @param tag 主题
     */
    public static void logStackTrace(String tag) {
        // Looks up the current thread in the map of all live threads' stacks and writes each frame
        // at debug level. It bypasses DEBUG_MODE, mLogLevel, the tag prefix and the interceptors.
        StackTraceElement[] elements =
                Thread.getAllStackTraces().get(Thread.currentThread());
        for (StackTraceElement e : elements) {
            Log.d(tag, e.toString());
        }
    }

    /**
     * 初始化log保存
     */
    public synchronized static void initFileHandler() {
        // Synchronized so that concurrent first calls create only one handler; the handler binds
        // to the main looper whatever the calling thread.
        if (mLogHandler == null) {
            mLogHandler = new LogHandler(Looper.getMainLooper());
        }
    }

    /**
     * 通过handler保存log
     * @param type 日志级别名称
     * @param tag 主题
     * @param msg 需要保存的内容
     */
    public static void sendHandlerMsg(String type, String tag, String msg) {
        // Builds one line such as "<time> [Thread-12] DEBUG [xbase-sdk-log-tag]Net : ok", with the
        // time in yyyy-MM-dd HH:mm:ss:SSS. The thread id is that of the caller, not of the main
        // thread that later writes the line.
        String time;
        synchronized (XbaseLog.class) {
            if (mSdf == null) {
                mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            }
            time = mSdf.format(Calendar.getInstance().getTime());
        }
        StringBuilder logString = new StringBuilder();
        logString.append(time).append(" ").
                append("[Thread-").append(Thread.currentThread().getId()).append("]").append(" ").
                append(type.toUpperCase()).append(" ").
                append(tag).append(" : ").append(msg);
        // Only the text travels in the message; handleMessage appends it to the file on the main
        // looper.
        Message message = mLogHandler.obtainMessage();
        message.obj = logString.toString();
        mLogHandler.sendMessage(message);
    }

    /**
     * Owns the log file and its output stream. handleMessage uses both on the looper thread, while
     * flush can be reached from any thread through XbaseLog.flush.
     */
    public static class LogHandler extends Handler {
        public FileOutputStream mLogOutput;
        public File mLogFile;

        public LogHandler(Looper looper) {
            super(looper);
            mLogOutput = null;
            mLogFile = null;
            // The file is chosen once here, so one handler writes every entry of its lifetime into
            // a single file.
            createLogFile();
        }

        /**
         * 创建log文件
         * @return boolean
         */
        private boolean createLogFile() {
            // Returns false and leaves mLogFile null when external storage is not mounted, which
            // makes handleMessage drop every message.
            if (isExternalStorageAvailable()) {
                File logPath = getLogFileDirectory();
                if (!logPath.exists()) {
                    logPath.mkdirs();
                }
                mLogFile = getValidLogFile(logPath.getAbsolutePath());
                return true;
            } else {
                mLogFile = null;
                return false;
            }
        }

        /**
         * 获取有效的log文件
         * @param path log目录路径
         * @return 以当前时间命名的log文件
         */
        private File getValidLogFile(String path) {
            // Names the file <dir>/xbase-sdk-log-yyyy-MM-dd-HH-mm-ss.txt from the current time. If
            // that file already exists it is returned as is and later opened in append mode. A
            // creation failure is only logged, and the File is returned anyway.
            File logFile = null;
            StringBuffer logFileName = new StringBuffer();
            logFileName.append(path).append(LOG_NAME).append("-");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String dateString = simpleDateFormat.format(System.currentTimeMillis());
            logFileName.append(dateString).append(".txt");
            String logFileNameStr = logFileName.toString();
            logFile = new File(logFileNameStr);
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    Log.e("getValidLogFile","create log file error = "+e.getMessage());
                }
            }
            return logFile;
        }

        /**
         * 刷新保存数据
         */
        public void flush(){
            // Does nothing until handleMessage has opened the stream.
            if (mLogOutput != null) {
                try {
                    mLogOutput.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Opens the stream lazily in append mode on the first message. If opening fails, the file
         * is recreated but the stream stays null, so that message is dropped and the next one
         * retries the open.
         */
        @Override
        public void handleMessage(Message msg) {
            if (mLogFile == null) {
                return;
            }
            if (mLogOutput == null) {
                try {
                    mLogOutput = new FileOutputStream(mLogFile, true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    if (!createLogFile()) {
                        return;
                    }
                }
            }
            if (mLogOutput != null) {
                String log = (String)msg.obj;
                // Each entry is followed by a blank line; getBytes uses the platform default
                // charset.
                log += "\n\n";
                if (log != null) {
                    byte[] bytes = log.getBytes();
                    try {
                        mLogOutput.write(bytes, 0, bytes.length);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed write closes and clears the stream so that the next message
                        // reopens the same file; the failing entry is lost.
                        try {
                            mLogOutput.close();
                        } catch (IOException ignored) {
                        }
                        mLogOutput = null;
                    }
                }
            }
        }

    }

    /**
     * 开启文件保存
     */
    public static void logfile() {
        // Takes effect only if DEBUG_MODE is already true when called, so setDebugMode(true) must
        // come first. The level then stays LOG_BOTH even if debug mode is later switched off and
        // on.
        if (DEBUG_MODE)
            mLogLevel = LOG_BOTH;
    }

    /**
     * log文件保存主目录
     * @return File
     */
    public static File getLogFileDirectory() {
        String sdDir = null;
        // Both this method and createLogFile create the directory when it is missing. The mkdirs
        // result is not checked, so a failure surfaces only as the logged createNewFile error.
        sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        File fir = new File(sdDir + SD_FILE_PATH);
        if (!fir.exists()) {
            fir.mkdirs();
        }
        return fir;
    }

    /**
     * 判断sd卡是否可用
     * @return boolean
     */
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * log拦截
     * @param level 日志级别
     * @param tag 主题
     * @param msg 日志内容
     */
    public static void logIntercept(int level, String tag, String msg) {
        // The try encloses the whole loop, so an exception from one interceptor skips every
        // interceptor after it for that message.
        try {
            for (XbaseLogInterceptor i : interceptors) {
                if (i != null) {
                    i.intercept(level, tag, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除拦截器
     * @param i 拦截器
     */
    public synchronized static void removeLogIntercept(XbaseLogInterceptor i) {
        // Removes only the first matching entry, so an interceptor added twice must be removed
        // twice.
        if (i != null) {
            interceptors.remove(i);
        }
    }


    /**
     * 输出内存信息
     * @param tag 主题
     * @param context 上下文
     */
    public static void logHeapStats(String tag, Context context) {

        // Writes one debug line straight to Log, ignoring DEBUG_MODE and the tag prefix. Native
        // heap values are bytes divided by 1048576 and PSS values are kilobytes divided by 1024,
        // both shown as megabytes with three decimals. For example, a native heap of 4194304 bytes
        // prints as heap_size=4.000M.
        ActivityManager.MemoryInfo systemMemInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(systemMemInfo);
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfo);
        long heap_size = Debug.getNativeHeapSize();
        long heap_alloc = Debug.getNativeHeapAllocatedSize();
        long heap_free = Debug.getNativeHeapFreeSize();
        DecimalFormat format = new DecimalFormat("0.000");
        Log.d(tag, "heap_stats heap_size=" + format.format(heap_size / 1048576.0f) + "M allocated=" + format.format(heap_alloc / 1048576.0f) + "M free=" + format.format(heap_free / 1048576.0f) + "M " + "memory_stats memory_usage=" + format.format(memInfo.getTotalPss() / 1024.f) + "M dalvik_usage=" + format.format(memInfo.dalvikPss / 1024.f) + "M native_usage=" + format.format(memInfo.nativePss / 1024.f) + "M other_usage=" + format.format(memInfo.otherPss / 1024.f) + "M " + "system_stats system_available=" + format.format(systemMemInfo.availMem / 1048576.0f) + "M");
    }

    public static void flush() {
        // the handler only exists once file logging has been used
        if (mLogHandler != null) {
            mLogHandler.flush();
        }
    }
}
