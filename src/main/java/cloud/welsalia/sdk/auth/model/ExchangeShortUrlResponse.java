package cloud.welsalia.sdk.auth.model;

/**
 * The full scan link behind a short one.
 */
public class ExchangeShortUrlResponse {
    public String url;
}
