/*
 * Empty type with only a no-argument constructor; an instance carries no data beyond its class.
 */
package com.cyvolio.npc_list.bean;

public class EventUpdateUserChangeTab {
    public EventUpdateUserChangeTab() {
    }
}
