// Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAd (play-services-ads), which no
// registry here serves. load answers "no fill" through the callback's onAdFailedToLoad (posted to the main
// looper), so no interstitial is ever made or shown.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {

    public static void load(@NonNull Context context, @NonNull String adUnitId,
            @NonNull AdManagerAdRequest adManagerAdRequest, @NonNull AdManagerInterstitialAdLoadCallback loadCallback) {
        // Makes none of the SDK's non-null and main-thread checks on its arguments.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(
                AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null, null)));
    }
}
