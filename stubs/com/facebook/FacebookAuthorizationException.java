// Stand-in for the Facebook SDK (facebook-core): a login refused by Facebook.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
