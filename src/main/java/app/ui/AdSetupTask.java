/*
 * Runs one of two ad setup steps for a SelectChapter screen, chosen by the action code. Action 0
 * initializes the mobile ads SDK and then posts a second instance, with action 1, to the UI
 * thread. Any other action builds a banner in the screen's ad container, sized to the display
 * width in dp, and loads it. It then reads a visit counter from shared preferences. When the
 * counter is 3 it loads an interstitial; otherwise it increments the counter and saves it.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.SelectChapter;

public final class AdSetupTask implements Runnable {

    /**
     * 0 selects SDK initialization; every other value selects the banner and counter step.
     */
    public final int action;
    public final SelectChapter activity;

    public AdSetupTask(SelectChapter selectChapter, int action) {
        this.action = action;
        this.activity = selectChapter;
    }

    @Override
    public final void run() {
        SelectChapter selectChapter = this.activity;
        switch (this.action) {
            case 0: {
                String str2 = SelectChapter.bookName;
                MobileAds.initialize(selectChapter, new StaticFieldAccessor(3));
                // The banner step creates views and adds them to the layout, so it is posted to
                // the UI thread rather than run inline after initialization.
                selectChapter.runOnUiThread(new AdSetupTask(selectChapter, 1));
                return;
            }
            default: {
                String str2 = SelectChapter.bookName;
                selectChapter.adContainer = (FrameLayout) selectChapter.findViewById(R.id.adContainer);
                selectChapter.adView = new AdView(selectChapter);
                selectChapter.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                selectChapter.adContainer.addView(selectChapter.adView);
                // Any exception while sizing or loading the banner is swallowed, so the counter
                // step below still runs.
                try {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest request = builder.build();
                    Display f = selectChapter.getWindowManager().getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    f.getMetrics(metrics);
                    // The adaptive size takes a width in dp: for example, 1080 pixels at density
                    // 2.625 gives 411.43, which the cast truncates to 411.
                    selectChapter.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(selectChapter, (int) (((float) metrics.widthPixels) / metrics.density)));
                    selectChapter.adView.loadAd(request);
                } catch (Exception e) {
                }
                selectChapter.selectedChapter = selectChapter.getSharedPreferences("ShowInterstetialAdBookViewer", Context.MODE_PRIVATE);
                // A missing key reads as 1, so the first visit starts the count at 1. The value is
                // kept in the activity's prefs field.
                selectChapter.prefs = selectChapter.selectedChapter.getInt("count_tracker", 1);
                // Shows an interstitial on the third visit, otherwise counts the visit
                if (selectChapter.prefs == 3) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    InterstitialAd.load(selectChapter, "YOUR_INTERSTITIAL_AD_UNIT_ID", builder.build(), new InterstitialAdCallback(selectChapter, 1));
                    // In this branch the counter is neither incremented nor written back.
                    return;
                }
                SharedPreferences.Editor editor = selectChapter.selectedChapter.edit();
                // For example, stored 1 becomes 2 and stored 2 becomes 3, so the interstitial
                // branch is reached on the third run.
                selectChapter.prefs++;
                editor.putInt("count_tracker", selectChapter.prefs);
                editor.apply();
                return;
            }
        }
    }
}
