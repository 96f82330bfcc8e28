/*
 * Receives the result of an interstitial ad load and stores it on the activity that asked for it.
 * Mode picks the activity type: 0 Highlights, 1 SelectChapter, 2 VerseOfTheDay, and any other
 * value QuizActivity. A failed load sets that activity's ad field to null. A successful load
 * stores the ad in that field and sets a new AdCallback, built from this object and a mode number,
 * as the ad's full-screen content callback. A target whose type does not match the mode fails with
 * ClassCastException.
 */
package app.ui;

import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvitra.shonabible.Highlights;
import com.dalvitra.shonabible.SelectChapter;
import com.dalvitra.shonabible.VerseOfTheDay;
import com.dalvitra.shonabible.myquiz.QuizActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final int mode;
    public final AppCompatActivity target;

    public InterstitialAdCallback(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Each branch writes null to the same field that the matching onAdLoaded branch fills.
        switch (mode) {
            case 0:
               ((Highlights)target).exitDialog = null;
                break;
            case 1:
                ((SelectChapter)target).interstitialAd = null;
                break;
            case 2:
                ((VerseOfTheDay)target).interstitialAd = null;
                break;
            default:
                ((QuizActivity)target).interstitialAd = null;
        }

    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (mode) {
            case 0:
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                ((Highlights)target).exitDialog= interstitialAd;
                // Each activity gets its own AdCallback mode: 2 for Highlights here, then 3, 5 and
                // 6 for the other three.
                interstitialAd.setFullScreenContentCallback(new AdCallback(this, 2));
                break;
            case 1:
                InterstitialAd interstitialAd2 =(InterstitialAd)ad;
                // Only the SelectChapter branch reads the mediation adapter class name and logs it
                // at error level. A null response info yields null, which String.valueOf logs as
                // the text null.
                ResponseInfo responseInfo = interstitialAd2.getResponseInfo();
                String adapterClassName;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ResponseInfo delegate = responseInfo;
                    if (delegate != null) {
                        adapterClassName = delegate.getMediationAdapterClassName();
                    } else {
                        adapterClassName = null;
                    }
                } catch (RemoteException e) {
                    Log.e("Ads", "Could not forward getMediationAdapterClassName to ResponseInfo.", e);
                    adapterClassName = null;
                }
                Log.e("onAdLoaded: ",String.valueOf(adapterClassName));
                    ((SelectChapter)target).interstitialAd =interstitialAd2 ;
                interstitialAd2.setFullScreenContentCallback(new AdCallback(this, 3));
                break;
            case 2:
                InterstitialAd interstitialAd3 = (InterstitialAd)ad;
                ((VerseOfTheDay)target).interstitialAd = interstitialAd3;
                interstitialAd3.setFullScreenContentCallback(new AdCallback(this, 5));
                break;
            default:
                InterstitialAd interstitialAd4 = (InterstitialAd)ad;
                ((QuizActivity)target).interstitialAd = interstitialAd4;
                interstitialAd4.setFullScreenContentCallback(new AdCallback(this, 6));
                break;

        }

    }
}
