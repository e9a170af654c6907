package com.cyvolio.library.utils;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * org.json helpers that return null or "" instead of throwing.
 */
public class JsonUtils {

    /**
     * Null when the text is not a JSON object.
     */
    @Nullable
    public static JSONObject fromJsonString(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Timber.w(e);
            return null;
        }
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Timber.w(e);
        }
    }

    /**
     * "" when the key is absent, null when there is no object.
     */
    @Nullable
    public static String getString(String key, @Nullable JSONObject object) {
        if (object == null) {
            return null;
        }
        return object.optString(key);
    }

    @Nullable
    public static JSONObject getJSONObject(String key, @Nullable JSONObject object) {
        if (object == null) {
            return null;
        }
        return object.optJSONObject(key);
    }
}
