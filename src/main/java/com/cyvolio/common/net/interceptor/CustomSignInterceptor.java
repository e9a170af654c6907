/*
 * Adds timestamp, access-token and signature parameters to the sorted parameter map, each only
 * when the matching flag from the base interceptor is on, and returns the same map it was given.
 */
package com.cyvolio.common.net.interceptor;

import com.cyvolio.library.net.interceptor.base.BaseDynamicInterceptor;

import java.util.TreeMap;

/**
 * 动态添加请求参数(时间戳、accessToken、签名)
 */
public class CustomSignInterceptor extends BaseDynamicInterceptor<CustomSignInterceptor> {

    @Override
    public TreeMap<String, String> dynamic(TreeMap<String, String> treeMap) {
        // The timestamp is epoch milliseconds, taken anew on each call.
        if (isTimeStamp()) {
            treeMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        if (isAccessToken()) {
            treeMap.put("accessToken", "");
        }
        // Signing runs last, so the signature is computed over a map that already holds the
        // timestamp and token, iterated in the TreeMap's key order.
        if (isSign()) {
            //生成签名
            treeMap.put("sign", sign(treeMap));
        }
        return treeMap;
    }

    /**
     * 生成签名 示例
     */
    private String sign(TreeMap<String, String> treeMap) {
        return "sign";
    }
}
