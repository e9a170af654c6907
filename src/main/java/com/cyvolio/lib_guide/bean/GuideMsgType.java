package com.cyvolio.lib_guide.bean;

/**
 * Gson reads and writes these by constant name, so renaming one breaks existing JSON.
 */
public enum GuideMsgType {

    /**
     * 文本格式
     */
    TEXT,
    /**
     * 语音格式
     */
    AUDIO,
    /**
     * 视频格式
     */
    VIDEO,
    /**
     * 图片格式
     */
    IMAGE,
    /**
     * 文件格式
     */
    FILE,
    /**
     * 地理位置格式
     */
    LOCATION,
    /**
     * 系统消息格式
     */
    SYSTEM,
    /**
     * 需要编辑
     */
    TEXT_EDIT,
    /**
     * 加载中消息状态
     */
    WAIT_RECEIVE,
    /**
     * 消息备注信息
     */
    REMARK_MESSAGE
}
