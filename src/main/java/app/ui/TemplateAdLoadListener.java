/*
 * Shows a native template view and hands it each loaded native ad. Mode picks a branch, but both
 * branches make the view visible first and then bind the ad to it, so mode does not change
 * behavior.
 */
package app.ui;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class TemplateAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final int mode;
    public final TemplateView view;

    public TemplateAdLoadListener(TemplateView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (mode) {
            case 0:
                view.setVisibility(View.VISIBLE);
                view.setNativeAd(nativeAd);

                break;
            default:
                view.setVisibility(View.VISIBLE);
                view.setNativeAd(nativeAd);
        }
    }
}
