package com.cyvolio.lib_chat.bean;

/**
 * Gson stores these by constant name, so renaming one changes the JSON.
 */
public enum MsgType {
    TEXT, // 文字消息
    AUDIO, // 音频消息
    VIDEO, // 视频消息
    IMAGE, // 图片消息
    FILE, // 文件消息
    LOCATION,
    SYSTEM, // 系统消息
    TEXT_EDIT, // 可编辑的选项
    WAIT_RECEIVE,
    REMARK_MESSAGE,
    NEXT_SCENE,
    RECEIVE_ERROR // 接收错误
}
