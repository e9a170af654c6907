// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.rewarded.RewardItem: what a rewarded
// ad gave (the app reads nothing of it; the server grants the reward).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
