package cloud.welsalia.sdk.base;

/**
 * Sees every string log line of XbaseLog (level, tag, message).
 */
public interface XbaseLogInterceptor {
    void intercept(int level, String tag, String msg);
}
