/*
 * Auth-state listener on the profile screen. When Firebase reports no current user, it also signs
 * out of the profile's signInClient. The two modes differ only in the success listener they
 * attach: AuthCallbacks with 19 or ListRefreshTask with 22.
 */
package app.ui;

import com.google.firebase.auth.FirebaseAuth;
import com.dalvitra.shonabible.UserProfile;

import app.auth.AuthCallbacks;
import app.tasks.ListRefreshTask;

public final class SignOutHelper implements FirebaseAuth.AuthStateListener {
    public final int mode;
    public final UserProfile profile;

    public SignOutHelper(UserProfile userProfile, int mode) {
        this.mode = mode;
        this.profile = userProfile;
    }

    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        UserProfile userProfile = this.profile;

        switch (this.mode) {
            case 0:
                // Firebase also calls this listener when it is registered, so the extra sign-out
                // can run at attach time if nobody is signed in.
                if (firebaseAuth.getCurrentUser() == null) {
                    userProfile.signInClient.signOut().addOnSuccessListener(new AuthCallbacks(this, 19));
                    return;
                }
                return;

            default:
                if (firebaseAuth.getCurrentUser() == null) {
                    userProfile.signInClient.signOut().addOnSuccessListener(new ListRefreshTask(this, 22));
                    return;
                }
                return;
        }
    }
}
