// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (play-services-ads), which no registry here
// serves.
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

public interface RewardItem {
    int getAmount();

    @NonNull
    String getType();
}
