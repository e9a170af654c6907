package com.cyvolio.lib_chat.revelation;

import java.util.List;

/**
 * A revelation row: its title request text and, once generated, the pieces to show (the first is
 * the shown title).
 */
public class RevelationBean {

    private String title;

    private List<String> titleShow;

    public RevelationBean() {
    }

    public RevelationBean(String title) {
        this.title = title;
    }

    public List<String> getTitleShow() {
        return titleShow;
    }

    public void setTitleShow(List<String> titleShow) {
        this.titleShow = titleShow;
    }
}
