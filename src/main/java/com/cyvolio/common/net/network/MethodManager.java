package com.cyvolio.common.net.network;

import java.lang.reflect.Method;

/**
 * One @NetWork method of an observer: its parameter type, the network type it listens for, and
 * the method itself.
 */
public class MethodManager {
    private final Class<?> type;
    private final String netType;
    private final Method method;

    public MethodManager(Class<?> type, String netType, Method method) {
        this.type = type;
        this.netType = netType;
        this.method = method;
    }

    public Class<?> getType() {
        return type;
    }

    public String getNetType() {
        return netType;
    }

    public Method getMethod() {
        return method;
    }
}
