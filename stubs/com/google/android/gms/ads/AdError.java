// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.AdError: why an ad failed, with its
// message.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
