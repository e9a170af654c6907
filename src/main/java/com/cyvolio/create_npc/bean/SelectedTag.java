package com.cyvolio.create_npc.bean;

/**
 * EventBus event of a tag page: the tag now chosen for a tag type, "" when none is.
 */
public class SelectedTag {
    private final int tagType;
    private final String content;

    public SelectedTag(int tagType, String content) {
        this.tagType = tagType;
        this.content = content;
    }

    public int getTagType() {
        return tagType;
    }

    public String getContent() {
        return content;
    }
}
