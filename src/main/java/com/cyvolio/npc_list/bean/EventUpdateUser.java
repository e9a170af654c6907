/*
 * Has no fields, so an instance carries nothing beyond its own type.
 */
package com.cyvolio.npc_list.bean;

/**
 * 更新用户信息
 */
public class EventUpdateUser {
    public EventUpdateUser() {
    }
}
