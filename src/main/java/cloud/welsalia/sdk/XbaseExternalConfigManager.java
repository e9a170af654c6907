/*
 * Holds the host app's external config in one lazily built singleton. When the config is set, its
 * fields are copied into XbaseCustomConfig's static settings, which is where the resource package,
 * language and review panel look are read from.
 */
package cloud.welsalia.sdk;

import cloud.welsalia.sdk.base.tools.XbaseCustomConfig;

/**
 * Keeps the external config and applies it to XbaseCustomConfig.
 */
public class XbaseExternalConfigManager {
    public XbaseExternalConfig config;

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is built
     * once, on first use, under the class loader's locking.
     */
    public static class XbaseExternalConfigManagerHolder {
        public static final XbaseExternalConfigManager instance = new XbaseExternalConfigManager();
    }

    public static XbaseExternalConfigManager getInstance() {
        return XbaseExternalConfigManagerHolder.instance;
    }

    public void setConfig(XbaseExternalConfig config) {
        this.config = config;
        // A null config is stored, but XbaseCustomConfig keeps its earlier values.
        if (config == null) {
            return;
        }
        XbaseCustomConfig.setResourcePackageName(config.resourcePackageName);
        XbaseCustomConfig.setResourceLanguage(config.resourceLanguage);
        XbaseCustomConfig.xbase_review_panel_floating = config.reviewPanelFloating;
        XbaseCustomConfig.xbase_review_panel_width = config.reviewPanelWidth;
        XbaseCustomConfig.xbase_review_panel_height = config.reviewPanelHeight;
    }
}
