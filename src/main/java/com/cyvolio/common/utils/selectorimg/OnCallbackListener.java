package com.cyvolio.common.utils.selectorimg;

/**
 * 选取照片回调的接口
 */
public interface OnCallbackListener<T> {
    /**
     * 回调结果
     */
    void onCall(T result);
}
