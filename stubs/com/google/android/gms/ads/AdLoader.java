// Stand-in for com.google.android.gms.ads.AdLoader (play-services-ads), which no registry here serves.
// loadAd answers "no fill" through the AdListener's onAdFailedToLoad (posted to the main looper); the
// native-ad listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(@NonNull AdRequest adRequest) {
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new LoadAdError(
                AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null, null)));
    }

    public void loadAds(@NonNull AdRequest adRequest, int maxNumberOfAds) {
        // Ignores the count, where the SDK requests up to that many ads; one no-fill answer comes
        // back.
        loadAd(adRequest);
    }

    public boolean isLoading() {
        // Always false; the SDK reports true while a request runs.
        return false;
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(@NonNull Context context, @NonNull String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        @NonNull
        public Builder forNativeAd(@NonNull NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            this.nativeAdListener = onNativeAdLoadedListener;
            return this;
        }

        @NonNull
        public Builder withAdListener(@NonNull AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        @NonNull
        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
