/*
 * Runs the login screen. onCreate initialises Firebase and FirebaseAuth, hides the action bar and
 * binds the form. It wires the Google button and back arrow to LoginNavigationListener, and the
 * login button and create-account link to LoginClickListener. A GoogleSignInClient requesting an
 * ID token and email serves the Google path, and results of activities launched through
 * signInLauncher go to a ListRefreshTask. onResume reads two static flags in SessionState: one
 * shows a verification message, and the other opens MainActivity and closes this screen.
 */
package com.dalvitra.shonabible;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.firebase.FirebaseApp;

import callbacks.ListRefreshTask;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import androidx.activity.result.ActivityResultLauncher;

import session.SessionState;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.ui.LoginClickListener;
import app.ui.LoginNavigationListener;

public class LoginActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public EditText emailInput;
    public TextInputEditText passwordInput;

    public Button loginButton;
    public ProgressBar progressBar;
    public ProgressBar googleProgressBar;
    public TextView createAccountLink;
    public TextView statusText;
    public ImageView backButton;
    public GoogleSignInClient googleSignInClient;
    public TextView googleSignInButton;

    /**
     * Registered during construction, before the activity starts, as registerForActivityResult
     * requires; results go to ListRefreshTask with code 21.
     */
    public final ActivityResultLauncher signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ListRefreshTask(this, 21));

    /**
     * Same toggle as on the create-account screen but without a confirm field. True disables the
     * inputs and Google button and replaces the login button with progressBar; false reverses it.
     */
    public final void setEmailLoading(boolean z) {
        if (z) {
            this.emailInput.setEnabled(false);
            this.passwordInput.setEnabled(false);
            this.googleSignInButton.setEnabled(false);
            this.progressBar.setVisibility(View.VISIBLE);
            this.loginButton.setVisibility(View.GONE);
            return;
        }
        this.emailInput.setEnabled(true);
        this.passwordInput.setEnabled(true);
        this.googleSignInButton.setEnabled(true);
        this.progressBar.setVisibility(View.GONE);
        this.loginButton.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the login button visible but disabled while its own spinner replaces the Google
     * button.
     */
    public final void setGoogleLoading(boolean z) {
        if (z) {
            this.emailInput.setEnabled(false);
            this.passwordInput.setEnabled(false);
            this.loginButton.setEnabled(false);
            this.googleProgressBar.setVisibility(View.VISIBLE);
            this.googleSignInButton.setVisibility(View.GONE);
            return;
        }
        this.emailInput.setEnabled(true);
        this.passwordInput.setEnabled(true);
        this.loginButton.setEnabled(true);
        this.googleProgressBar.setVisibility(View.GONE);
        this.googleSignInButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492901);
        FirebaseApp.initializeApp(this);
        FirebaseAuth.getInstance();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.emailInput = (EditText) findViewById(2131296620);
        this.passwordInput = (TextInputEditText) findViewById(2131296932);
        this.loginButton = (Button) findViewById(2131296769);
        this.progressBar = (ProgressBar) findViewById(2131296958);
        this.googleProgressBar = (ProgressBar) findViewById(2131296959);
        this.createAccountLink = (TextView) findViewById(2131296566);
        this.statusText = (TextView) findViewById(2131297129);
        TextView textView = (TextView) findViewById(2131297128);
        this.backButton = (ImageView) findViewById(2131296705);
        this.googleSignInButton = (TextView) findViewById(2131296657);
        // Sign-in options derived from the defaults, using the server client id from resources
        String string = getString(2131886141);
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(string).requestEmail().build();
        // Built before any listener is attached, so the Google button cannot be clicked while
        // googleSignInClient is unset.
        this.googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
        this.googleSignInButton.setOnClickListener(new LoginNavigationListener(this, 0));
        // Made visible in code, so the layout's own visibility for the back button does not apply.
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(new LoginNavigationListener(this, 1));
        this.loginButton.setOnClickListener(new LoginClickListener(this, 0));
        this.createAccountLink.setOnClickListener(new LoginClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is not cleared here, so the message is set again on every resume while it stays
        // true.
        if (SessionState.verificationEmailSent) {
            this.statusText.setText("Verification email has been sent check your email inbox");
            this.statusText.setTextColor(getResources().getColor(2131100478));
        }
        if (SessionState.loginCompleted) {
            // Cleared before starting MainActivity, so the navigation happens once per completed
            // login; finish() then removes this screen from the back stack.
            SessionState.loginCompleted = false;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
