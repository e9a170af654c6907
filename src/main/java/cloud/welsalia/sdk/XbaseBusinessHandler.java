package cloud.welsalia.sdk;

/**
 * A handler the business side sets after init (XbaseApiClient.initXbaseBusinessHandler); the SDK
 * asks it nothing yet.
 */
public interface XbaseBusinessHandler {
}
