/*
 * Drives the account-creation screen. onCreate initialises Firebase, hides the action bar and
 * binds the form views. It wires the create button and login link to CreateAccountClickListener
 * and the Google button to LoginLinkListener. A GoogleSignInClient built from the default sign-in
 * options, requesting an ID token and email, is kept for the Google path. Results of activities
 * started through signInLauncher go to a MultiTypeDelegate, and the two loading toggles lock the
 * form while either sign-up path is busy.
 */
package com.dalvitra.shonabible;

import android.accounts.Account;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.firebase.FirebaseApp;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.ui.CreateAccountClickListener;

import widgets.LoginLinkListener;

public class CreateAccountActivity extends AppCompatActivity {
    public static final int defaultFlag = 0;

    public EditText emailInput;
    public TextInputEditText passwordInput;

    public TextInputEditText confirmPasswordInput;
    public Button createAccountButton;
    public ProgressBar progressBar;
    public ProgressBar googleProgressBar;
    public TextView loginLink;
    public GoogleSignInClient signInClient;
    public TextView googleSignInButton;

    /**
     * Registered as a field initialiser so registration happens before the activity reaches
     * STARTED, which registerForActivityResult requires; results are routed to MultiTypeDelegate
     * with code 19.
     */
    public final ActivityResultLauncher signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTypeDelegate(this, 19));

    /**
     * Needs onCreate to have bound every view first. True disables all three text fields and the
     * Google button and swaps the create button for progressBar; false undoes each change.
     */
    public final void setEmailLoading(boolean z) {
        if (z) {
            this.emailInput.setEnabled(false);
            this.passwordInput.setEnabled(false);
            this.confirmPasswordInput.setEnabled(false);
            this.googleSignInButton.setEnabled(false);
            this.progressBar.setVisibility(View.VISIBLE);
            this.createAccountButton.setVisibility(View.GONE);
            return;
        }
        this.emailInput.setEnabled(true);
        this.passwordInput.setEnabled(true);
        this.googleSignInButton.setEnabled(true);
        this.confirmPasswordInput.setEnabled(true);
        this.progressBar.setVisibility(View.GONE);
        this.createAccountButton.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setEmailLoading, this leaves the create button visible but disabled, and swaps the
     * Google button for its own spinner.
     */
    public final void setGoogleLoading(boolean z) {
        if (z) {
            this.emailInput.setEnabled(false);
            this.passwordInput.setEnabled(false);
            this.confirmPasswordInput.setEnabled(false);
            this.createAccountButton.setEnabled(false);
            this.googleProgressBar.setVisibility(View.VISIBLE);
            this.googleSignInButton.setVisibility(View.GONE);
            return;
        }
        this.emailInput.setEnabled(true);
        this.passwordInput.setEnabled(true);
        this.createAccountButton.setEnabled(true);
        this.confirmPasswordInput.setEnabled(true);
        this.googleProgressBar.setVisibility(View.GONE);
        this.googleSignInButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492897);
        FirebaseApp.initializeApp(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.emailInput = (EditText) findViewById(2131296620);
        this.passwordInput = (TextInputEditText) findViewById(2131296932);
        this.confirmPasswordInput = (TextInputEditText) findViewById(2131296522);
        this.createAccountButton = (Button) findViewById(2131296565);
        this.progressBar = (ProgressBar) findViewById(2131296958);
        this.googleProgressBar = (ProgressBar) findViewById(2131296960);
        this.loginLink = (TextView) findViewById(2131296771);
        this.googleSignInButton = (TextView) findViewById(2131296657);

        // Both views use the same listener class, and the two instances differ only in the int: 0
        // for the button and 1 for the link.
        this.createAccountButton.setOnClickListener(new CreateAccountClickListener(this, 0));
        this.loginLink.setOnClickListener(new CreateAccountClickListener(this, 1));

        // Sign-in options derived from the defaults, using the server client id from resources
        String string = getString(2131886141);
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(string).requestEmail().build();
        // Created before the Google button's listener is attached below, so signInClient is
        // already set by the time that button can be clicked.
        this.signInClient = GoogleSignIn.getClient(this, signInOptions);
        this.googleSignInButton.setOnClickListener(new LoginLinkListener(this, 5));
    }
}
