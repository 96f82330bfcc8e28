/*
 * Shows or hides a native template ad view in step with the AdMob ad lifecycle. The view becomes
 * VISIBLE when an ad loads, and it is set to GONE, which frees its layout space, when the ad is
 * closed or fails to load. The mode value picks a switch branch, but all branches in each callback
 * do the same thing, so mode does not change behavior.
 */
package app.ui;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdVisibilityListener extends AdListener {
    public final int mode;
    public final TemplateView view;

    public AdVisibilityListener(TemplateView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAdClosed() {
        // Each branch hides the view first and then passes the event on to the base AdListener.
        switch (mode)
        {
            case 0:
                view.setVisibility(View.GONE);
                super.onAdClosed();
                break;
            case 1:
                view.setVisibility(View.GONE);
                super.onAdClosed();
                break;
            case 2:
                view.setVisibility(View.GONE);
                super.onAdClosed();
                break;
            default:
                view.setVisibility(View.GONE);
                super.onAdClosed();
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load hides the view but does not call the base method.
        switch (mode)
        {
            case 0:
                view.setVisibility(View.GONE);

                break;
            case 1:
                view.setVisibility(View.GONE);

                break;
            case 2:
                view.setVisibility(View.GONE);

                break;
            default:
                view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        // Only this callback makes the view visible; the other two hide it.
        switch (mode)
        {
            case 0:
                view.setVisibility(View.VISIBLE);
                super.onAdLoaded();
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                super.onAdLoaded();
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                super.onAdLoaded();
                break;
            default:
                view.setVisibility(View.VISIBLE);
                super.onAdLoaded();
        }

    }
}
