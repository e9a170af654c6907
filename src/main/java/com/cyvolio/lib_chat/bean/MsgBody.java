package com.cyvolio.lib_chat.bean;

/**
 * The content of a ChatMessage; its subclass (TextMsgBody, ImageMsgBody) tells the kind.
 */
public class MsgBody {
}
