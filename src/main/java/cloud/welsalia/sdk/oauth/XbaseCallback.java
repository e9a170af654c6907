package cloud.welsalia.sdk.oauth;

/**
 * Result of an SDK call: onSuccess with the parsed body (null for Void), onError otherwise.
 */
public interface XbaseCallback<T> {
    void onSuccess(T data);

    void onError(ErrorException e);
}
