/*
 * Plain holder for a role's name, gender and image text with a Long id; it has only a no-arg
 * constructor, so every field is set through its setter and stays null until then.
 */
package com.cyvolio.common.db.bean;

/**
 * Name, gender and avatar of a role in action chats.
 */
public class ActionRoleNameImageBean {
    /**
     * Boxed Long, so an unset id is null rather than 0.
     */
    private Long id;
    private String roleName;
    private String roleGender;
    private String roleImage;

    public ActionRoleNameImageBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getRoleImage() {
        return roleImage;
    }

    public void setRoleImage(String roleImage) {
        this.roleImage = roleImage;
    }
}
