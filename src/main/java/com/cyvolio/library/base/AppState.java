package com.cyvolio.library.base;

/**
 * App启动状态
 *
 */
public enum AppState {
    /**
     * 初始状态
     */
    NULL,
    /**
     * 前台
     */
    FOREGROUND,
    /**
     * 后台
     */
    BACKGROUND
}
