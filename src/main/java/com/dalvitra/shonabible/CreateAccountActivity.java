package com.dalvitra.shonabible;

import android.accounts.Account;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.A_2;

import appinit.FirebaseSetup;

import auth.AuthApis;

import com.bumptech.glide.manager.j_2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.G_2;
import com.google.android.material.textfield.TextInputEditText;

import compat.ResourceActivity;

import app.callbacks.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import result.ResultLauncher;

import signin.SignInClient;

import app.ui.CreateAccountClickListener;

import widgets.LoginLinkListener;

public class CreateAccountActivity extends ResourceActivity {
    public static final int DEFAULT_VALUE = 0;

    public EditText emailInput;
    public TextInputEditText passwordInput;

    public TextInputEditText confirmPasswordInput;
    public Button createAccountButton;
    public ProgressBar progressBar;
    public ProgressBar googleProgressBar;
    public TextView loginLink;
    public SignInClient signInClient;
    public TextView googleSignInButton;

    /**
     * Registered in a field initializer, so the launcher exists before onCreate runs.
     */
    public final ResultLauncher signInLauncher = registerForResult(new A_2(2), new MultiTypeDelegate(this, 19));

    /**
     * Busy state for the email flow. It locks every input and the Google button and swaps the
     * create button for the spinner. Pair true with false; it does not undo what setGoogleLoading
     * changed.
     */
    public final void setEmailLoading(boolean z) {
        if (z) {
            this.emailInput.setEnabled(false);
            this.passwordInput.setEnabled(false);
            this.confirmPasswordInput.setEnabled(false);
            this.googleSignInButton.setEnabled(false);
            this.progressBar.setVisibility(0);
            this.createAccountButton.setVisibility(8);
            return;
        }
        this.emailInput.setEnabled(true);
        this.passwordInput.setEnabled(true);
        this.googleSignInButton.setEnabled(true);
        this.confirmPasswordInput.setEnabled(true);
        this.progressBar.setVisibility(8);
        this.createAccountButton.setVisibility(0);
    }

    /**
     * Busy state for the Google flow. It disables the create button rather than hiding it and
     * swaps the Google button for its own spinner.
     */
    public final void setGoogleLoading(boolean z) {
        if (z) {
            this.emailInput.setEnabled(false);
            this.passwordInput.setEnabled(false);
            this.confirmPasswordInput.setEnabled(false);
            this.createAccountButton.setEnabled(false);
            this.googleProgressBar.setVisibility(0);
            this.googleSignInButton.setVisibility(8);
            return;
        }
        this.emailInput.setEnabled(true);
        this.passwordInput.setEnabled(true);
        this.createAccountButton.setEnabled(true);
        this.confirmPasswordInput.setEnabled(true);
        this.googleProgressBar.setVisibility(8);
        this.googleSignInButton.setVisibility(0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492897);
        FirebaseSetup.initialize(this);
        if (getActionBarCompat() != null) {
            getActionBarCompat().w();
        }
        this.emailInput = (EditText) findViewById(2131296620);
        this.passwordInput = (TextInputEditText) findViewById(2131296932);
        this.confirmPasswordInput = (TextInputEditText) findViewById(2131296522);
        this.createAccountButton = (Button) findViewById(2131296565);
        this.progressBar = (ProgressBar) findViewById(2131296958);
        this.googleProgressBar = (ProgressBar) findViewById(2131296960);
        this.loginLink = (TextView) findViewById(2131296771);
        this.googleSignInButton = (TextView) findViewById(2131296657);

        this.createAccountButton.setOnClickListener(new CreateAccountClickListener(this, 0));
        this.loginLink.setOnClickListener(new CreateAccountClickListener(this, 1));

        // Sign-in options derived from the defaults, using the server client id from resources
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.w;
        new HashSet();
        new HashMap();
        G_2.i(googleSignInOptions);
        // A copy, so the additions and removals below leave the shared default options untouched.
        // Duplicate scopes collapse in the set.
        HashSet hashSet = new HashSet(googleSignInOptions.b);
        String u = googleSignInOptions.s;
        Account account = googleSignInOptions.c;
        String str = googleSignInOptions.t;
        HashMap c = GoogleSignInOptions.c(googleSignInOptions.u);
        String string = getString(2131886141);
        G_2.e(string);
        // Passes only if the defaults carry no server client id, or the same one as the resource
        // string.
        G_2.a("two different server client ids provided", u == null || u.equals(string));
        hashSet.add(GoogleSignInOptions.x);
        // Scope z is dropped only when A and z are both present.
        if (hashSet.contains(GoogleSignInOptions.A)) {
            Scope scope = GoogleSignInOptions.z;
            if (hashSet.contains(scope)) {
                hashSet.remove(scope);
            }
        }
        // Scope y is added unless an account is preset and no scopes remain.
        if (account == null || !hashSet.isEmpty()) {
            hashSet.add(GoogleSignInOptions.y);
        }
        // The set becomes a list here, so scope order is not fixed by this code.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList(hashSet), account, true, googleSignInOptions.e, googleSignInOptions.f, string, str, c, googleSignInOptions.v);
        this.signInClient = new SignInClient(this, AuthApis.SIGN_IN_API, signInOptions, new j_2(1));
        this.googleSignInButton.setOnClickListener(new LoginLinkListener(this, 5));
    }
}
