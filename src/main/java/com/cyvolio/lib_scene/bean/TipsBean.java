/*
 * Holds a module number, a time and two lists of contents, which Gson reads from module, time,
 * daily_contents and version_contents.
 */
package com.cyvolio.lib_scene.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TipsBean {

    @SerializedName("module")
    private int module;
    @SerializedName("time")
    private int time;
    /**
     * Either list stays null when its JSON key is absent, since nothing here initializes it.
     */
    @SerializedName("daily_contents")
    private List<DailyContents> daily_contents;
    @SerializedName("version_contents")
    private List<VersionContents> version_contents;

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<DailyContents> getDaily_contents() {
        return daily_contents;
    }

    public void setDaily_contents(List<DailyContents> daily_contents) {
        this.daily_contents = daily_contents;
    }

    public List<VersionContents> getVersion_contents() {
        return version_contents;
    }

    public void setVersion_contents(List<VersionContents> version_contents) {
        this.version_contents = version_contents;
    }

    /**
     * Builds the text from each field in turn. Each list prints through its own toString, which
     * prints every element's toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "TipsBean{" +
                "module=" + module +
                ", time=" + time +
                ", daily_contents=" + daily_contents +
                ", version_contents=" + version_contents +
                '}';
    }
}
