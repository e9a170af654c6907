// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.AdListener: banner events, each a
// no-op unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClosed() {
    }
}
