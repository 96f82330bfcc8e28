// Stand-in for com.google.android.gms.ads.nativead.NativeAd (play-services-ads), which no registry here
// serves. No native ad is ever served, so nothing makes one.
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Only three of the SDK class's many ad-asset methods are declared here.
 */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }

    @Nullable
    public abstract String getHeadline();

    @Nullable
    public abstract String getBody();

    public abstract void destroy();
}
