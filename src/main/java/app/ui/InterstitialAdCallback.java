package app.ui;

import android.os.RemoteException;
import android.util.Log;

import com.dalvitra.shonabible.Highlights;
import com.dalvitra.shonabible.SelectChapter;
import com.dalvitra.shonabible.VerseOfTheDay;
import com.dalvitra.shonabible.myquiz.QuizActivity;

/**
 * mode picks the host activity: 0 Highlights, which keeps the ad in exitDialog, 1 SelectChapter, 2
 * VerseOfTheDay, and any other value QuizActivity. A target of a different type fails with
 * ClassCastException.
 */
public final class InterstitialAdCallback extends K1.b_2 {
    public final int mode;
    public final g.l_2 target;

    public InterstitialAdCallback(g.l_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * A failed load sets the host's field to null, which drops any ad kept from an earlier load.
     */
    @Override
    public final void onAdFailedToLoad(x1.m_2 adError) {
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

    /**
     * Each host stores the loaded ad and attaches an AdCallback with its own mode: 2, 3, 5 or 6.
     */
    @Override
    public final void onAdLoaded(Object ad) {
        switch (mode) {
            case 0:
                K1.a_2 interstitialAd = (K1.a_2) ad;
                ((Highlights)target).exitDialog= interstitialAd;
                interstitialAd.setFullScreenContentCallback(new AdCallback(this, 2));
                break;
            case 1:
                K1.a_2 interstitialAd2 =(K1.a_2)ad;
                x1.u_2 responseInfo = interstitialAd2.getResponseInfo();
                // The adapter name stays null when the delegate is null or the call throws
                // RemoteException. It is only used in the log line.
                String adapterClassName;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    F1.G0_2 delegate = responseInfo.a;
                    if (delegate != null) {
                        adapterClassName = delegate.zzg();
                    } else {
                        adapterClassName = null;
                    }
                } catch (RemoteException e) {
                    J1.h.e("Could not forward getMediationAdapterClassName to ResponseInfo.", e);
                    adapterClassName = null;
                }
                Log.e("onAdLoaded: ",adapterClassName);
                    ((SelectChapter)target).interstitialAd =interstitialAd2 ;
                interstitialAd2.setFullScreenContentCallback(new AdCallback(this, 3));
                break;
            case 2:
                K1.a_2 interstitialAd3 = (K1.a_2)ad;
                ((VerseOfTheDay)target).interstitialAd = interstitialAd3;
                interstitialAd3.setFullScreenContentCallback(new AdCallback(this, 5));
                break;
            default:
                K1.a_2 interstitialAd4 = (K1.a_2)ad;
                ((QuizActivity)target).interstitialAd = interstitialAd4;
                interstitialAd4.setFullScreenContentCallback(new AdCallback(this, 6));
                break;

        }

    }
}
