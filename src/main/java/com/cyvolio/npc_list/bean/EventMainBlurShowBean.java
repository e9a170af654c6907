/*
 * Carries one boolean chosen at construction; isShow returns it and nothing else changes it.
 */
package com.cyvolio.npc_list.bean;

public class EventMainBlurShowBean {
    private boolean show;

    public EventMainBlurShowBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
