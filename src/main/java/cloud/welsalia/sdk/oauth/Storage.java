package cloud.welsalia.sdk.oauth;

/**
 * Key-value store for the saved credentials.
 */
public interface Storage {
    String getItem(String key);

    void setItem(String key, String value);

    void removeItem(String key);
}
