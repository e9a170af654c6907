/*
 * Holds one earlier session of a chain: its id and whether its chip is selected, both filled by
 * Gson from the JSON keys named in SerializedName. Only the selection can change after parsing,
 * through setSelected.
 */
package com.cyvolio.chat_session.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One earlier session of a row's chain (its "jumps"), shown as a numbered chip.
 */
public class ChatSessionRecordBean {
    @SerializedName("sessionId")
    private int sessionId;
    @SerializedName("isSelected")
    private boolean isSelected;

    public int getSessionId() {
        return sessionId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Equality and the hash cover both fields, so calling setSelected changes what equals and
     * hashCode return for the same record.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatSessionRecordBean that = (ChatSessionRecordBean) o;
        return sessionId == that.sessionId && isSelected == that.isSelected;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sessionId, isSelected);
    }
}
