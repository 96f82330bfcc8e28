/*
 * Sets up the ads on the VerseOfTheDay screen in two steps. Mode 0 initializes the Mobile Ads SDK
 * and then posts a mode 1 instance to the UI thread. Mode 1 creates an anchored adaptive banner in
 * the screen's ad container and starts loading an interstitial, whose load result goes to
 * InterstitialAdCallback mode 2.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.VerseOfTheDay;

public final class AdSetupRunnable implements Runnable {
    public final VerseOfTheDay day;
    public final int mode;

    public AdSetupRunnable(VerseOfTheDay day, int mode) {
        this.mode = mode;
        this.day = day;
    }

    @Override
    public final void run() {
        VerseOfTheDay day = this.day;
        switch (mode) {
            case 0:
                int flags = VerseOfTheDay.NO_FLAGS;
                StaticFieldAccessor staticInit = new StaticFieldAccessor(5);
                // StaticFieldAccessor mode 5 serves as the SDK's initialization-complete listener.
                MobileAds.initialize(day, staticInit);
                AdSetupRunnable setup = new AdSetupRunnable(day, 1);
                // The banner step creates and attaches views, which Android allows only on the UI
                // thread, so it is posted rather than run inline.
                day.runOnUiThread(setup);
                break;
            default:
                int flagDefault = VerseOfTheDay.NO_FLAGS;
                FrameLayout container = day.findViewById(R.id.vod_ad_container);
                day.adContainer = container;
                AdView banner = new AdView(day);
                day.bannerAd = banner;
                String bannerId = "ca-app-pub-0000000000000000/0000000000";
                day.bannerAd.setAdUnitId(bannerId);
                day.adContainer.addView(day.bannerAd);
                try {
                    AdRequest.Builder bannerCounter = new AdRequest.Builder();
                    AdRequest bannerListener = bannerCounter.build();
                    Display display = day.getWindowManager().getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    int width = metrics.widthPixels;
                    float density = metrics.density;
                    // Converts the screen width from pixels to density-independent pixels for the
                    // adaptive size. For example, 1080 px at density 2.625 gives 411.43, which the
                    // cast truncates to 411 dp.
                    int adWidth = (int) (width / density);
                    AdSize bannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(day, adWidth);
                    day.bannerAd.setAdSize(bannerSize);
                    day.bannerAd.loadAd(bannerListener);
                } catch (Exception e) {
                }
                // Any exception from sizing or loading the banner is dropped above, and the
                // interstitial below is still requested.
                AdRequest.Builder intCounter = new AdRequest.Builder();
                String intUnitId = "ca-app-pub-0000000000000000/1111111111";
                AdRequest intListener = intCounter.build();
                InterstitialAdCallback callback = new InterstitialAdCallback(day, 2);
                InterstitialAd.load(day, intUnitId, intListener, callback);
                break;
        }
    }
}
