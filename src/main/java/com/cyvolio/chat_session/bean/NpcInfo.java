package com.cyvolio.chat_session.bean;

/**
 * The character of a session or message (ChatSessionBean.npcInfo); nothing reads its fields.
 */
public class NpcInfo {
}
