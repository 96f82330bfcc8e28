/*
 * Sets up ads for the quiz screen in two steps of one Runnable. Step 0 initializes the ads SDK and
 * then posts step 1 to the UI thread. Step 1 adds an adaptive banner to the quiz ad container and
 * then uses a counter in private SharedPreferences to decide whether an interstitial is loaded on
 * this visit.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.ui.InterstitialAdCallback;
import app.ui.StaticFieldAccessor;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.myquiz.QuizActivity;

import java.util.List;

public final class AdLoader implements Runnable
{
    /**
     * 0 runs the SDK initialization; any other value runs the view and ad work, which needs the UI
     * thread.
     */
    public final int step;
    public final QuizActivity activity;

    public AdLoader(QuizActivity activity, int step)
    {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        QuizActivity activity = this.activity;
        switch (step)
        {
            case 0:
                List questions = QuizActivity.questions;
                activity.getClass();
                MobileAds.initialize(activity, new StaticFieldAccessor(6));
                // View work follows, so the next step is posted to the UI thread instead of
                // running here.
                activity.runOnUiThread(new AdLoader(activity, 1));
                return;

            default:
                List questions1 = QuizActivity.questions;
                activity.adContainer = (FrameLayout) activity.findViewById(R.id.quiz_ad_container);
                activity.bannerAdView = new AdView(activity);
                activity.bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                // The banner is added to the container before its size is set and before any
                // request is made.
                activity.adContainer.addView(activity.bannerAdView);

                // Any exception while sizing or loading the banner is swallowed, so the banner
                // stays in the container without an ad.
                try
                {
                    AdRequest.Builder adCounter = new AdRequest.Builder();
                    AdRequest adRequest = adCounter.build();
                    WindowManager wm = activity.getWindowManager();
                    Display display = wm.getDefaultDisplay();
                    DisplayMetrics dis = new DisplayMetrics();
                    display.getMetrics(dis);
                    float density = dis.density;
                    float dpwidth = (float) dis.widthPixels;
                    // The adaptive size wants a width in dp, so pixels are divided by density; for
                    // example 1080 px at density 3.0 gives 360.
                    int adwidth = (int) (dpwidth / (density));
                    AdSize adsize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adwidth);
                    activity.bannerAdView.setAdSize(adsize);
                    activity.bannerAdView.loadAd(adRequest);

                }
                catch (Exception e)
                {
                }

                activity.prefs = activity.getSharedPreferences("ShowInterstetialAdQuizActivity", Context.MODE_PRIVATE);
                // A missing counter reads as 1, so the first visit counts as visit 1.
                activity.pendingIndex = activity.prefs.getInt("count_tracker", 1);

                // Once the counter reaches 3 an interstitial is loaded, otherwise the counter goes up
                if (activity.pendingIndex == 3)
                {
                    AdRequest.Builder adCounter = new AdRequest.Builder();
                    AdRequest adRequest = adCounter.build();
                    InterstitialAd.load(activity, "ca-app-pub-0000000000000000/2222222222", adRequest, new InterstitialAdCallback(activity, 3));
                }
                else
                {
                    // Below 3 the counter goes up by one and is saved; for example 1 becomes 2,
                    // then 2 becomes 3, and on the next visit the interstitial branch runs. This
                    // method leaves the counter at 3.
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    activity.pendingIndex += 1;
                    editor.putInt("count_tracker", activity.pendingIndex);
                    editor.apply();
                }
        }
    }
}
