/*
 * Converts JSON text to objects and back through one shared Gson instance with default settings.
 */
package com.cyvolio.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson in one place: beans from JSON text and back.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Takes a TypeToken so generic targets such as List<Bean> keep their element type, which a
     * Class argument erases.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
