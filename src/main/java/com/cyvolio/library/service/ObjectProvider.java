/*
 * A singleton registry of named provider functions. get looks up the key, invokes the provider
 * with the given arguments and casts the result, returning null for an unknown key. A provider is
 * called on every get, so no result is cached.
 */
package com.cyvolio.library.service;

import com.cyvolio.library.utils.LintUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 对象管理类
 */
public class ObjectProvider {

    private final Map<String, IProvider> map = new HashMap<>();

    private static volatile ObjectProvider instance = null;

    public static ObjectProvider getInstance() {
        if (instance == null) {
            synchronized (ObjectProvider.class) {
                if (instance == null) {
                    instance = new ObjectProvider();
                }
            }
        }
        return instance;
    }

    public <T> T get(String key, Object... params) {
        IProvider provider = map.get(key);
        if (provider == null) {
            return null;
        }
        return LintUtils.castTo(provider.call(params));
    }

    /**
     * Runs the provider only for its side effects and discards the result.
     */
    public void invoke(String key, Object... params) {
        get(key, params);
    }

    /**
     * The clz argument is not read; a null result returns before the cast.
     */
    public <T> T get(String key, Class<T> clz, Object... params) {
        Object object = get(key, params);
        if (object == null) {
            return null;
        }
        return LintUtils.castTo(object);
    }

    public void register(String key, IProvider provider) {
        map.put(key, provider);
    }


    public interface IProvider {
        Object call(Object... params);
    }
}
