/*
 * Passes only "unauthenticated" and "invalid_grant" errors to the static handler, when one is set,
 * and ignores every other error.
 */
package cloud.welsalia.sdk.utils;

import cloud.welsalia.sdk.oauth.ErrorException;

public class ExchangeInterface {

    public static void dispatchError(ErrorException error) {
        if (errorHandler != null &&
                ("unauthenticated".equals(error.getError())||
                "invalid_grant".equals(error.getError())))
            errorHandler.onError(error);
    }

    public interface OnErrorHandler {
        void onError(ErrorException error);
    }

    public static OnErrorHandler errorHandler;
}
