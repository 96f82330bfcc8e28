// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (play-services-ads), which no registry
// here serves. No full-screen ad is ever served, so the stand-in never calls it.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
