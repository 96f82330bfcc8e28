// Stand-in for com.google.android.gms.ads.AdLoadCallback (play-services-ads), which no registry here serves:
// the base of the full-screen ads' load callbacks. The stand-in only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(@NonNull AdT ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
    }
}
