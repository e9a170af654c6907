package cloud.welsalia.sdk;

import cloud.welsalia.sdk.config.XbaseHostConfig;

/**
 * What XbaseApiClient.init needs: the client's id and secret at the auth service, the app's
 * version and name for the user agent, the device-id inputs (appId, channel, appKey), the hosts,
 * and whether the user agreed to the privacy terms.
 */
public class XbaseApiClientOption {
    public String clientId;
    public String clientSecret;
    public String clientVersion;
    public String appName;
    public int appId;
    public String channel = "";
    public String appKey = "";
    public XbaseHostConfig hostConfig;
    public boolean userAgreePrivacy;

    public XbaseApiClientOption(String clientId, String clientSecret, String clientVersion) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.clientVersion = clientVersion;
    }

    public String getClientID() {
        return clientId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public boolean isUserAgreePrivacy() {
        return userAgreePrivacy;
    }

    public void setUserAgreePrivacy(boolean agree) {
        this.userAgreePrivacy = agree;
    }
}
