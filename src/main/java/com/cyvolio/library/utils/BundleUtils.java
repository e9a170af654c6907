package com.cyvolio.library.utils;

import android.os.Bundle;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSON to Bundle.
 */
public class BundleUtils {

    /**
     * One level only: strings, numbers and booleans keep their type, nested objects and arrays go
     * in as their JSON text. A null object gives an empty Bundle.
     */
    public static Bundle getBundleFromJsonOnce(@Nullable JSONObject object) {
        Bundle bundle = new Bundle();
        if (object == null) {
            return bundle;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof JSONObject || value instanceof JSONArray) {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }
}
