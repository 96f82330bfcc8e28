/*
 * Load callback for Ad Manager interstitials on three screens: mode 0 BibleNames, mode 1
 * DiscipleshipViewer and any other mode TopicalBibleViewer. When an ad loads, it is stored in the
 * screen's interstitialAd field and given an AdCallback whose mode (0, 1 or 4) makes it cast back
 * to this listener and reach the same screen. When loading fails, the field is set to null.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvitra.shonabible.BibleNames;
import com.dalvitra.shonabible.DiscipleshipViewer;
import com.dalvitra.shonabible.TopicalBibleViewer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class InterstitialLoadListener extends AdManagerInterstitialAdLoadCallback {
    /**
     * Must be the activity class that matches mode, because both callbacks cast it.
     */
    public final AppCompatActivity activity;
    public final int mode;

    public InterstitialLoadListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd obj) {
        AppCompatActivity object = this.activity;
        AdManagerInterstitialAd ad = (AdManagerInterstitialAd) obj;
        switch (mode) {
            case 0:
                BibleNames activity = (BibleNames) object;
                activity.interstitialAd = ad;
                AdCallback callback = new AdCallback(this, 0);
                ad.setFullScreenContentCallback(callback);
                break;
            case 1:
                DiscipleshipViewer activity2 = (DiscipleshipViewer) object;
                activity2.interstitialAd = ad;
                AdCallback callback2 = new AdCallback(this, 1);
                ad.setFullScreenContentCallback(callback2);
                break;
            default:
                TopicalBibleViewer activity3 = (TopicalBibleViewer) object;
                activity3.interstitialAd = ad;
                // TopicalBibleViewer is AdCallback's mode 4, not 2, because AdCallback's mode 2
                // belongs to Highlights.
                AdCallback callback3 = new AdCallback(this, 4);
                ad.setFullScreenContentCallback(callback3);
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        int mode = this.mode;
        AppCompatActivity object = this.activity;
        switch (mode) {
            case 0:
                BibleNames activity = (BibleNames) object;
                // After a failed load the screen holds no ad reference.
                activity.interstitialAd = null;
                break;
            case 1:
                DiscipleshipViewer activity2 = (DiscipleshipViewer) object;
                activity2.interstitialAd = null;
                break;
            default:
                TopicalBibleViewer activity3 = (TopicalBibleViewer) object;
                activity3.interstitialAd = null;
                break;
        }
    }
}
