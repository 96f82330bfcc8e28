// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads), which no registry
// here serves. load answers "no fill" through the callback's onAdFailedToLoad (posted to the main looper),
// so no interstitial is ever made or shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;

public abstract class InterstitialAd {

    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AdRequest adRequest,
            @NonNull InterstitialAdLoadCallback loadCallback) {
        // This stub ignores context, adUnitId and adRequest and checks no argument or calling
        // thread, unlike the SDK, which rejects nulls and requires the main thread; a null
        // loadCallback fails only when the posted runnable runs.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(
                AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null, null)));
    }

    @NonNull
    public abstract String getAdUnitId();

    @Nullable
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(@Nullable FullScreenContentCallback fullScreenContentCallback);

    @NonNull
    public abstract ResponseInfo getResponseInfo();

    public abstract void setImmersiveMode(boolean immersiveModeEnabled);

    public abstract void show(@NonNull Activity activity);
}
