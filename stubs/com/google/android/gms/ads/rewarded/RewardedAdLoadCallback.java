// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (play-services-ads), which no
// registry here serves.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
