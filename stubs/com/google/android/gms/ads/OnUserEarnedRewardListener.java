// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (play-services-ads), which no registry
// here serves. No rewarded ad is ever served, so the stand-in never calls it.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
