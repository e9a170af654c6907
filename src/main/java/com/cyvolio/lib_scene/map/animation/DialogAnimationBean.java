package com.cyvolio.lib_scene.map.animation;

/**
 * One "dlg" entry of a story animation, keyed by its object tag: the line (content) a role says,
 * the speaker's name and the voice file path.
 */
public class DialogAnimationBean {

    private final String tag;
    private final String content;
    private final String role;
    private final String name;
    private final String path;

    public DialogAnimationBean(String tag, String content, String role, String name, String path) {
        this.tag = tag;
        this.content = content;
        this.role = role;
        this.name = name;
        this.path = path;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public String getRole() {
        return role;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
