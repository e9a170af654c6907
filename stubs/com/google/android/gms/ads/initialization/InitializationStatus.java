// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.initialization.InitializationStatus:
// the stand-in has no adapters to report on.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
