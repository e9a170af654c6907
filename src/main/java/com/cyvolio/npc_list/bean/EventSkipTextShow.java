/*
 * Wraps one boolean given to the constructor; isShow returns it unchanged.
 */
package com.cyvolio.npc_list.bean;

public class EventSkipTextShow {

    private boolean isShow;

    public EventSkipTextShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
