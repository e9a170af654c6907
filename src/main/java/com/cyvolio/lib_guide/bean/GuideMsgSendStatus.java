/*
 * Send states of a chat message; isSameChatMessage compares them by identity.
 */
package com.cyvolio.lib_guide.bean;

public enum GuideMsgSendStatus {

    /**
     * 默认消息发送状态
     */
    DEFAULT,
    /**
     * 消息发送中
     */
    SENDING,
    /**
     * 消息发送失败
     */
    FAILED,
    /**
     * 消息发送成功
     */
    SENT
}
