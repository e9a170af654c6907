/*
 * Builds the SDK's default endpoint configuration: constructing an instance creates a fresh
 * XbaseHostConfig and fills in its API, static resource and payment origins. Calling
 * initHostConfig again replaces config with a new default object and drops any changes made to the
 * old one.
 */
package cloud.welsalia.sdk.config;

public class XbaseHostManager {
    public XbaseHostConfig config;
    public static XbaseHostManager instance;

    public XbaseHostManager() {
        initHostConfig();
    }

    public final void initHostConfig() {
        config = new XbaseHostConfig();
        config.mApiOrigin = "https://user.service.example";
        config.mStaticResMainHost = "https://i.service.example";
        config.mPayOrigin = "https://pay.service.example";
        config.mPayGateWayOrigin = "https://pay-gateway.service.example";
    }
}
