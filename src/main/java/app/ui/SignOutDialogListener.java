package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.dalvitra.shonabible.UserProfile;

import app.listeners.ActionSuccessListener;
import app.sync.SyncSuccessListener;

/**
 * Mode 0 starts a sync. Mode 1 deletes the user's remote data and signs out. Any other mode only
 * signs out.
 */
public final class SignOutDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final UserProfile profile;

    public SignOutDialogListener(UserProfile profile, int i) {
        this.mode = i;
        this.profile = profile;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        boolean isSignedInWithGoogle;

        UserProfile profile = this.profile;

        switch (this.mode) {
            case 0:
                int i2 = UserProfile.NO_FLAGS;

                SharedPreferences sharedPreferences = profile.getSharedPreferences("firstSyncOffline", 0);

                // The flag is written before the task starts, so only the first sync ever uses
                // SyncTask mode 1, even if that run does not finish.
                if (sharedPreferences.getBoolean("isfirstSyncOffline", true)) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isfirstSyncOffline", false);
                    edit.apply();

                    new SyncTask(profile, 1).execute(new String[]{""});

                    return;
                }
                new SyncTask(profile, 0).execute(new String[]{""});

                return;

            case 1:
                SharedPreferences sharedPreferences2 = profile.getSharedPreferences("loggedInWithGoogle", 0);

                isSignedInWithGoogle = sharedPreferences2.getBoolean("default", false);

                B3.c_2 highlights = B3.e.a().b("Highlights");

                B3.c_2 bookmarks = B3.e.a().b("BookMarks");

                B3.c_2 notes = B3.e.a().b("Notes");

                FirebaseAuth mAuth = FirebaseAuth.getInstance();

                // uid stays null when no user is signed in. The deletes below are then skipped, so
                // it is never used null.
                x3.l_2 currentUser = mAuth.f;

                String uid = null;

                if (currentUser != null) {
                    uid = ((y3.d_2) currentUser).b.a;
                }

                // The remote copies are cleared only for a signed-in user
                boolean loggedOnline;

                if (currentUser == null) {
                    loggedOnline = false;
                } else if (isSignedInWithGoogle) {
                    loggedOnline = true;
                } else {
                    loggedOnline = ((y3.d_2) currentUser).b.t;
                }

                // The three deletes are requested before signing out below, while uid still names
                // the account. Their listeners run later.
                if (loggedOnline) {
                    notes.b(uid).c(null).addOnSuccessListener(new ActionSuccessListener(21));
                    highlights.b(uid).c(null).addOnSuccessListener(new SyncSuccessListener(21));
                    bookmarks.b(uid).c(null).addOnSuccessListener(new ActionSuccessListener(22));
                }

                FirebaseAuth.getInstance().d();

                // Sign-out always happens. defaultFlag only decides whether the screen closes.
                if (!profile.defaultFlag) {
                    profile.finish();
                }
                return;

            default:
                FirebaseAuth.getInstance().d();

                if (!profile.defaultFlag) {
                    Toast.makeText(profile, "Signed out successfully", 0).show();
                    profile.finish();
                }
                return;
        }
    }
}
