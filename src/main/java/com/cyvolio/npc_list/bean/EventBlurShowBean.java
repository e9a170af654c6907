/*
 * Holds one boolean, set once in the constructor and read back through isShow.
 */
package com.cyvolio.npc_list.bean;

public class EventBlurShowBean {
    private boolean show;

    public EventBlurShowBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
