/*
 * Holds a role-intro refresh result as an int status and a message, which start as 0 and null
 * until set.
 */
package com.cyvolio.npc_list.bean;

/**
 * 角色介绍刷新结果
 */
public class RoleIntro {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
