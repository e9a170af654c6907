package cloud.welsalia.sdk.oauth;

/**
 * A request waiting in Oauth2Client.pendingRequests for a refreshed token.
 */
public class RequestEnv {
    public String url;
    public Options options;

    public RequestEnv(String url, Options options) {
        this.url = url;
        this.options = options;
    }
}
