// Stand-in for the Facebook SDK (facebook-core): a Facebook error.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
