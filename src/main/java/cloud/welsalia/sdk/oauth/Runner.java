package cloud.welsalia.sdk.oauth;

/**
 * Where callbacks run (AuthApis posts them to the main thread).
 */
public interface Runner {
    void post(Runnable runnable);
}
