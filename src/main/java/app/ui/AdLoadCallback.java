package app.ui;

import com.dalvitra.shonabible.UserProfile;

/**
 * The result lands in profile.helper: the ad on success, null on failure, so AdStartupRunnable can
 * request another one.
 */
public final class AdLoadCallback extends S1.d_2 {
    public final UserProfile profile;

    public AdLoadCallback(UserProfile userProfile) {
        this.profile = userProfile;
    }

    @Override
    public final void onAdFailedToLoad(x1.m_2 error) {
        this.profile.helper = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        S1.c_2 ad = (S1.c_2) obj;
        this.profile.helper = ad;
    }
}
