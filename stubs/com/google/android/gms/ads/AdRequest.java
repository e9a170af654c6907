// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.AdRequest: an ad request with
// no targeting; the stand-in ads load for any request.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
