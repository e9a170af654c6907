package com.cyvolio.chat_session.bean;

/**
 * The user of a session or message (ChatSessionBean.userInfo); nothing reads its fields.
 */
public class UserInfo {
}
