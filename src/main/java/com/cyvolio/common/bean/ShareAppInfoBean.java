/*
 * Describes one app entry in a share picker: its label, package name, the class to launch and its
 * icon, set and read through plain accessors with no checks.
 */
package com.cyvolio.common.bean;

/**
 * An installed app that can receive a shared image.
 */
public class ShareAppInfoBean {
    private String appName;
    private String packageName;
    private String launchClassName;
    /**
     * A live Android Drawable rather than a path or resource id, so the bean holds a loaded image
     * for as long as it is kept.
     */
    private android.graphics.drawable.Drawable appIcon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLaunchClassName() {
        return launchClassName;
    }

    public void setLaunchClassName(String launchClassName) {
        this.launchClassName = launchClassName;
    }

    public android.graphics.drawable.Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(android.graphics.drawable.Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
