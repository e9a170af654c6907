// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.FullScreenContentCallback: events of
// a full-screen (app-open or rewarded) ad, each a no-op unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
