/*
 * Send states stored in ChatMoreActionMessage.sentStatus and compared there by identity.
 */
package com.cyvolio.lib_chat.bean;

public enum MsgSendStatus {
    DEFAULT,
    SENDING,
    FAILED,
    SENT
}
