package O1;

import com.google.android.gms.ads.nativead.NativeAd;

// Stand-in for the Google Mobile Ads NativeAd.OnNativeAdLoadedListener under its R8 name, as
// implemented by app.callbacks.MultiTypeDelegate (kind 18); no job reaches that code (the app's native-ad binding uses
// app.ui.TemplateAdLoadListener).
public interface d_2 {
    void onNativeAdLoaded(NativeAd nativeAd);
}
