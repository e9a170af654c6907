// Stand-in for Google Play Billing (com.android.billingclient:billing): a response code with its message.
package com.android.billingclient.api;

/**
 * Play Billing's class overrides toString to show the code and the message, but this one keeps
 * Object's toString.
 */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int code) { responseCode = code; return this; }

        public Builder setDebugMessage(String message) { debugMessage = message; return this; }

        public BillingResult build() { return new BillingResult(responseCode, debugMessage); }
    }
}
