/*
 * Sets up ads in two steps on the profile activity. Mode 0 initialises the Mobile Ads SDK and then
 * queues a mode 1 run on the UI thread. Mode 1 asks for a rewarded ad, and AdLoadCallback stores
 * the result in profile.helper.
 */
package app.ui;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.dalvitra.shonabible.UserProfile;

public final class AdStartupRunnable implements Runnable {
    public final int mode;
    public final UserProfile profile;

    public AdStartupRunnable(UserProfile profile, int mode) {
        this.mode = mode;
        this.profile = profile;
    }

    @Override
    public final void run() {
        UserProfile profile = this.profile;
        switch (this.mode) {
            case 0:
                int i = UserProfile.NO_FLAGS;
                MobileAds.initialize(profile, new StaticFieldAccessor(4));
                // The load is queued only after initialize has been called, and it runs on the UI
                // thread.
                profile.runOnUiThread(new AdStartupRunnable(profile, 1));
                return;
            default:
                // Only one interstitial is loaded at a time
                if (profile.helper == null) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    RewardedAd.load(profile, "ca-app-pub-0000000000000000/0000000000", builder.build(), new AdLoadCallback(profile));
                    return;
                }
                return;
        }
    }
}
