package com.cyvolio.create_npc.bean;

/**
 * EventBus event: the tag chosen for a tag type was removed from the role's features.
 */
public class DeleteTag {
    private final int tagType;

    public DeleteTag(int tagType) {
        this.tagType = tagType;
    }

    public int getTagType() {
        return tagType;
    }
}
