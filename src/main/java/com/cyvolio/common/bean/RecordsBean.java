/*
 * Groups the messages of a memory by the role that sent them, pairing a role index with its
 * ordered message list; MemoryBean holds a list of these. The nested MsgsBean carries each
 * message's type, text and a highlight flag, and none of the setters validate their input.
 */
package com.cyvolio.common.bean;

import java.util.List;

/**
 * The messages of one role in a memory.
 */
public class RecordsBean {
    /**
     * No range is checked; any int, including negatives, is stored as given.
     */
    private int roleIndex;
    private List<MsgsBean> msgs;

    public int getRoleIndex() {
        return roleIndex;
    }

    public void setRoleIndex(int roleIndex) {
        this.roleIndex = roleIndex;
    }

    public List<MsgsBean> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<MsgsBean> msgs) {
        this.msgs = msgs;
    }

    /**
     * One message: type 0 text, 4 action.
     */
    public static class MsgsBean {
        /**
         * Kept as a raw int, so values other than those named above are stored without complaint.
         */
        private int type;
        private String content;
        private boolean highlight;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isHighlight() {
            return highlight;
        }

        public void setHighlight(boolean highlight) {
            this.highlight = highlight;
        }
    }
}
