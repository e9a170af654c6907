/*
 * Stores and reads string values in one named private preferences file, which each call fetches
 * again through the CommonApplication instance; a key that was never written reads as an empty
 * string unless a default is passed.
 */
package com.cyvolio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.CommonApplication;

/**
 * A named SharedPreferences file of text values.
 */
public class PreferenceUtils {

    private final String name;

    public PreferenceUtils(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        return CommonApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getString right after put already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
