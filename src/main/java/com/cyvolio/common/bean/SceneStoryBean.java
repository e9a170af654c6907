/*
 * Carries one scene story as a mutable data object: id, title and description, two separate views
 * of its cast, and the ordered steps to run. All lists are held by reference with no copy or
 * validation.
 */
package com.cyvolio.common.bean;

import java.util.List;

/**
 * One story of a scene: its roles, their pre-set names (roles) and the steps (content) it runs.
 */
public class SceneStoryBean {
    private int id;
    private String title;
    private String desc;
    /**
     * Structured role entries, kept apart from the plain strings in roles; nothing here keeps the
     * two lists the same length or in step.
     */
    private List<SceneRoleBean> role;
    private List<String> roles;
    /**
     * Ordered steps of the story, run in list order by whoever reads them.
     */
    private List<StoryDetailBean> content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<SceneRoleBean> getRole() {
        return role;
    }

    public void setRole(List<SceneRoleBean> role) {
        this.role = role;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public List<StoryDetailBean> getContent() {
        return content;
    }

    public void setContent(List<StoryDetailBean> content) {
        this.content = content;
    }
}
