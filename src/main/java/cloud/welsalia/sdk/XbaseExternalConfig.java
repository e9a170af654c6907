package cloud.welsalia.sdk;

/**
 * Settings the host app hands in before init (XbaseApiClient.setXbaseExternalConfig): the
 * resource package and language of the SDK's texts, and the review panel's look.
 */
public class XbaseExternalConfig {
    public String resourcePackageName;
    public String resourceLanguage;
    public boolean reviewPanelFloating = true;
    public float reviewPanelWidth;
    public float reviewPanelHeight;
}
