/*
 * Reads and writes typed settings in SPUtils stores chosen by file id. Callers either pass a file
 * id and key directly or use an IConfigKey, which supplies the file, key, ValueType and default.
 * getValue picks the SPUtils getter from the key's ValueType. It falls back to the key's default
 * when reading fails or the type has no branch.
 */
package com.cyvolio.library.config;

import androidx.annotation.Nullable;

import com.cyvolio.library.utils.LintUtils;
import com.cyvolio.library.utils.SPUtils;

import java.util.Objects;

import timber.log.Timber;

/**
 * 配置值的封装类
 */
public class Config {

    /**
     * 设置值（键值对 {SP key，value}）
     */
    public static void setValue(String fileId, String key, Object value) {
        // The runtime type of value picks the put overload. Types other than Integer, Long,
        // Boolean, String and Float are logged and not stored.
        SPUtils spUtils = SPUtils.getInstance(fileId);
        if (value instanceof Integer) {
            spUtils.put(key, (int) value);
        } else if (value instanceof Long) {
            spUtils.put(key, (long) value);
        } else if (value instanceof Boolean) {
            spUtils.put(key, (boolean) value);
        } else if (value instanceof String) {
            spUtils.put(key, (String) value);
        } else if (value instanceof Float) {
            spUtils.put(key, (Float) value);
        } else {
            Timber.w(new RuntimeException("不支持的类型value:" + value));
        }
    }

    public static void setValue(IConfigKey key, Object value) {
        setValue(key.getFileName(), key.getKey(), value);
    }

    /**
     * These overloads return def when SPUtils has no value to give for the key.
     */
    public static int get(String fileId, String key, int def) {
        return SPUtils.getInstance(fileId).getInt(key, def);
    }

    public static boolean get(String fileId, String key, boolean def) {
        return SPUtils.getInstance(fileId).getBoolean(key, def);
    }

    public static long get(String fileId, String key, long def) {
        return SPUtils.getInstance(fileId).getLong(key, def);
    }

    public static float get(String fileId, String key, float def) {
        return SPUtils.getInstance(fileId).getFloat(key, def);
    }

    public static String get(String fileId, String key, String def) {
        return SPUtils.getInstance(fileId).getString(key, def);
    }

    /**
     * clazz is only used to fix T for the caller; it is never read.
     */
    public static <T> T getValueNonNull(IConfigKey key, Class<T> clazz) {
        return getValueNonNull(key);
    }

    public static <T> T getValueNonNull(IConfigKey key) {
        // This throws NullPointerException when both the stored value and the key default resolve
        // to null.
        return Objects.requireNonNull(getValue(key));
    }


    public static <T> T getValue(IConfigKey key, Class<T> clazz) {
        return getValue(key);
    }

    public static <T> T getValue(IConfigKey key) {
        // The key's own default becomes the defaultValue for the three-argument overload.
        return getValue(key, LintUtils.<T>castTo(key.getDefault()));
    }

    @Nullable
    public static <T> T getValue(IConfigKey key, T defaultValue) {
        try {
            SPUtils spUtils = SPUtils.getInstance(key.getFileName());
            // A null defaultValue makes each branch call the getter without a default. Otherwise
            // the default is cast to the type the key declares.
            switch (key.getType()) {
                case Int:
                    if (defaultValue == null) {
                        return LintUtils.castTo(spUtils.getInt(key.getKey()));
                    }
                    // If defaultValue is not the boxed type the key declares, this cast throws
                    // ClassCastException. The catch logs it, and the key default is returned.
                    return LintUtils.castTo(spUtils.getInt(key.getKey(), (Integer) defaultValue));
                case Long:
                    if (defaultValue == null) {
                        return LintUtils.castTo(spUtils.getLong(key.getKey()));
                    }
                    return LintUtils.castTo(spUtils.getLong(key.getKey(), (Long) defaultValue));
                case Boolean:
                    if (defaultValue == null) {
                        return LintUtils.castTo(spUtils.getBoolean(key.getKey()));
                    }
                    return LintUtils.castTo(spUtils.getBoolean(key.getKey(), (Boolean) defaultValue));
                case String:
                    // String falls back to defaultValue, or to the key default when defaultValue is null.
                    return LintUtils.castTo(spUtils.getString(key.getKey(),
                            (String) (defaultValue != null ? defaultValue : key.getDefault())));
                case FLOAT:
                    if (defaultValue == null) {
                        return LintUtils.castTo(spUtils.getFloat(key.getKey()));
                    }
                    return LintUtils.castTo(spUtils.getFloat(key.getKey(), (Float) defaultValue));
                default:
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        // This is reached when an exception is caught or no case matched; it returns the key
        // default, or null.
        return key.getDefault() != null ? LintUtils.castTo(key.getDefault()) : null;
    }

    public static void remove(IConfigKey key) {
        SPUtils.getInstance(key.getFileName()).remove(key.getKey());
    }
}
