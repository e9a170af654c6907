package cloud.welsalia.sdk.oauth;

/**
 * Sends one request described by Options; the result arrives through the options' callback.
 */
public interface OauthClient {
    void request(String url, Options options);
}
