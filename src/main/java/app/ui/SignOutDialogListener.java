/*
 * Handles dialog buttons on the profile screen, chosen by mode. Mode 0 starts a sync. Mode 1
 * removes the user's cloud notes, highlights and bookmarks and then signs out. Any other mode only
 * signs out. Both sign-out paths close the activity only when profile.defaultFlag is false.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dalvitra.shonabible.UserProfile;

import callbacks.ActionSuccessListener;
import listeners.SyncSuccessListener;

public final class SignOutDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final UserProfile profile;

    public SignOutDialogListener(UserProfile profile, int mode) {
        this.mode = mode;
        this.profile = profile;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        boolean isSignedInWithGoogle;

        UserProfile profile = this.profile;

        switch (this.mode) {
            case 0:
                int i2 = UserProfile.NO_FLAGS;

                SharedPreferences sharedPreferences = profile.getSharedPreferences("firstSyncOffline", Context.MODE_PRIVATE);

                // The preference defaults to true, so a device that has never synced runs SyncTask
                // in mode 1 once; every later sync runs mode 0.
                if (sharedPreferences.getBoolean("isfirstSyncOffline", true)) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isfirstSyncOffline", false);
                    // The flag is flipped before the task starts, so a failed first sync is not
                    // retried in mode 1.
                    edit.apply();

                    new SyncTask(profile, 1).execute(new String[]{""});

                    return;
                }
                new SyncTask(profile, 0).execute(new String[]{""});

                return;

            case 1:
                SharedPreferences sharedPreferences2 = profile.getSharedPreferences("loggedInWithGoogle", Context.MODE_PRIVATE);

                // Reads the "default" key from the loggedInWithGoogle preferences, which is false
                // when the key is absent.
                isSignedInWithGoogle = sharedPreferences2.getBoolean("default", false);

                DatabaseReference highlights = FirebaseDatabase.getInstance().getReference("Highlights");

                DatabaseReference bookmarks = FirebaseDatabase.getInstance().getReference("BookMarks");

                DatabaseReference notes = FirebaseDatabase.getInstance().getReference("Notes");

                FirebaseAuth mAuth = FirebaseAuth.getInstance();

                FirebaseUser currentUser = mAuth.getCurrentUser();

                String uid = null;

                if (currentUser != null) {
                    uid = currentUser.getUid();
                }

                // The remote copies are cleared only for a signed-in user
                boolean loggedOnline;

                // Google sign-ins count as online at once, and email accounts count only once the
                // address is verified. For example, an unverified email user signs out without any
                // remote deletion.
                if (currentUser == null) {
                    loggedOnline = false;
                } else if (isSignedInWithGoogle) {
                    loggedOnline = true;
                } else {
                    loggedOnline = currentUser.isEmailVerified();
                }

                if (loggedOnline) {
                    // setValue(null) deletes each user's subtree. uid is non-null here because
                    // loggedOnline requires a current user.
                    notes.child(uid).setValue(null).addOnSuccessListener(new ActionSuccessListener(21));
                    highlights.child(uid).setValue(null).addOnSuccessListener(new SyncSuccessListener(21));
                    bookmarks.child(uid).setValue(null).addOnSuccessListener(new ActionSuccessListener(22));
                }

                // Sign-out starts right after the three deletions are issued and does not wait for
                // their success listeners.
                FirebaseAuth.getInstance().signOut();

                if (!profile.defaultFlag) {
                    profile.finish();
                }
                return;

            default:
                FirebaseAuth.getInstance().signOut();

                if (!profile.defaultFlag) {
                    Toast.makeText(profile, "Signed out successfully", Toast.LENGTH_SHORT).show();
                    profile.finish();
                }
                return;
        }
    }
}
