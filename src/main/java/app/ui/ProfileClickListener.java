/*
 * Click listener for the profile screen. Mode is stored, but mode 0, mode 1 and every other mode
 * all call UserProfile.showRewardedAdDialog with the same profile, so the mode only tells
 * instances apart.
 */
package app.ui;

import android.view.View;

import com.dalvitra.shonabible.UserProfile;

public final class ProfileClickListener implements View.OnClickListener {
    public final UserProfile profile;

    public final int mode;

    public ProfileClickListener(UserProfile userProfile, int mode) {
        this.mode = mode;
        this.profile = userProfile;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                UserProfile.showRewardedAdDialog(this.profile);
                return;
            case 1:
                UserProfile.showRewardedAdDialog(this.profile);
                return;
            default:
                UserProfile.showRewardedAdDialog(this.profile);
                return;
        }
    }
}
