/*
 * Records the result of a rewarded ad load on the profile: the loaded ad on success and null on
 * failure. A null profile.helper therefore means that no ad is ready.
 */
package app.ui;

import com.dalvitra.shonabible.UserProfile;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class AdLoadCallback extends RewardedAdLoadCallback {
    public final UserProfile profile;

    public AdLoadCallback(UserProfile userProfile) {
        this.profile = userProfile;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.profile.helper = null;
    }

    @Override
    public final void onAdLoaded(RewardedAd obj) {
        RewardedAd ad = (RewardedAd) obj;
        this.profile.helper = ad;
    }
}
