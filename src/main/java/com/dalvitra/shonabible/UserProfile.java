/*
 * onCreate wires everything once. It fills the email and last-sync labels and builds the Google
 * client used when signing out. It registers SignOutHelper on FirebaseAuth, points the three
 * account buttons at onClick and the support button at ProfileClickListener, and starts the ad
 * load on a worker thread. The fields are public because those helper classes read and write them.
 * helper moves between null and a loaded ad, and showRewardedAdDialog is the only code here that
 * takes it.
 */
package com.dalvitra.shonabible;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

import app.bible.BibleRepository;
import app.ui.AdStartupRunnable;
import app.ui.ProfileClickListener;
import app.ui.SignOutDialogListener;
import app.ui.SignOutHelper;

/**
 * Account screen of a signed-in user. Its buttons confirm through SignOutDialogListener: mode 0
 * syncs (SyncTask swaps actionButton for progressBar and writes the time into lastSyncView), mode 1
 * deletes the cloud copy and signs out, mode 2 signs out. helper holds a loaded rewarded ad.
 */
public class UserProfile extends AppCompatActivity implements View.OnClickListener {
    public static final int NO_FLAGS = 0;

    public View actionButton;
    public ProgressBar progressBar;
    public TextView lastSyncView;

    /**
     * Set by AdLoadCallback on a successful load, and null while no ad is held.
     */
    public RewardedAd helper;

    /**
     * Built in onCreate with id-token and email requests, so it is non-null once onCreate has run.
     */
    public GoogleSignInClient signInClient;

    /**
     * Read by SignOutDialogListener: while false, signing out also closes this screen.
     */
    public boolean defaultFlag = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_profile);
        setTitle("Profile");
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws at once if the theme provides no action bar, rather than failing
        // at the next line.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // initializeApp runs before getInstance so the default Firebase app exists. The user can
        // be null, and then the email label keeps its layout text.
        FirebaseApp.initializeApp(this);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();

        this.actionButton = findViewById(R.id.profile_sync_button);
        this.progressBar = findViewById(R.id.profile_progress);
        this.lastSyncView = findViewById(R.id.profile_last_sync);
        TextView emailView = findViewById(R.id.profile_email);
        if (user != null) {
            emailView.setText(user.getEmail());
        }
        // SyncTask stores the time of the last sync in milliseconds under lastSync/last.
        String last = getSharedPreferences("lastSync", Context.MODE_PRIVATE).getString("last", null);
        if (last != null) {
            // The stored millisecond string goes to formatDayLabelWithTime as is. With no value
            // saved, the label keeps its layout text.
            this.lastSyncView.setText("Last Sync : " + BibleRepository.formatDayLabelWithTime(last));
        }

        // Requesting an id token for default_web_client_id is what gives ListRefreshTask-style
        // flows a token that Firebase accepts as a Google credential.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        this.signInClient = GoogleSignIn.getClient(this, signInOptions);
        // Once Firebase has no current user, the Google client is signed out as well.
        auth.addAuthStateListener(new SignOutHelper(this, 0));

        this.actionButton.setOnClickListener(this);
        findViewById(R.id.profile_delete_button).setOnClickListener(this);
        findViewById(R.id.profile_sign_out_button).setOnClickListener(this);
        // Support goes through ProfileClickListener rather than onClick, so onClick only sees the
        // three account buttons.
        findViewById(R.id.profile_support_button).setOnClickListener(new ProfileClickListener(this, 0));

        // Mode 0 starts the ads SDK off the main thread, then loads the rewarded ad on it.
        new Thread(new AdStartupRunnable(this, 0)).start();
    }

    /**
     * The three account buttons each ask for confirmation first.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (id == R.id.profile_sync_button) {
            builder.setTitle("Sync");
            builder.setMessage("Sync your highlights, notes and bookmarks with your account?");
            // The dialog only confirms; the work happens in SignOutDialogListener, with the mode
            // that matches the button.
            builder.setPositiveButton("Sync", new SignOutDialogListener(this, 0));
        } else if (id == R.id.profile_delete_button) {
            builder.setTitle("Delete cloud data");
            builder.setMessage("Delete your highlights, notes and bookmarks from the cloud and sign out?");
            builder.setPositiveButton("Delete", new SignOutDialogListener(this, 1));
        } else {
            builder.setTitle("Sign out");
            builder.setMessage("Sign out of your account?");
            builder.setPositiveButton("Sign out", new SignOutDialogListener(this, 2));
        }
        // Cancel has no listener, so it only closes the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Offers the held rewarded ad. With none loaded yet it says so and requests one.
     */
    public static void showRewardedAdDialog(UserProfile profile) {
        if (profile.helper == null) {
            Toast.makeText(profile, "No video available yet, try again later", Toast.LENGTH_SHORT).show();
            // run() is called directly on the calling thread with mode 1, unlike the mode 0 start
            // in onCreate, and the offer dialog is not shown this time.
            new AdStartupRunnable(profile, 1).run();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(profile);
        builder.setTitle("Support us");
        builder.setMessage("Watch a short video to support the app?");
        builder.setPositiveButton("Watch", (dialog, which) -> {
            RewardedAd ad = profile.helper;
            // An ad is shown once, so the next offer needs a new load.
            profile.helper = null;
            // The reward callback only shows a thank-you toast; no reward is stored.
            ad.show(profile, rewardItem -> Toast.makeText(profile, "Thank you for your support", Toast.LENGTH_SHORT).show());
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
