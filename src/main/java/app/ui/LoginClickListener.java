/*
 * Handles the two buttons of LoginActivity by mode. Mode 0 checks the email against Android's
 * address pattern and requires a password of at least six characters, then saves the email, shows
 * the email loading state and starts a Firebase email and password sign-in. The result of that
 * sign-in is handled by DispatchHolder with the activity, the auth instance and the value 7. Any
 * other mode opens CreateAccountActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.dalvitra.shonabible.CreateAccountActivity;
import com.dalvitra.shonabible.LoginActivity;
import helpers.DrawableUtils;
import app.core.DispatchHolder;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {

        final LoginActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                String email = activity.emailInput.getText().toString();
                String password = activity.passwordInput.getText().toString();
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // An invalid email only sets an error on the field; the password is not
                    // checked and no request is sent.
                    activity.emailInput.setError("Email is invalid");
                } else {

                    // Exactly six characters passes this check.
                    if (password.length() >= 6) {

                        // The email is saved under "default" in the "registeredEmail" preferences
                        // before the sign-in result is known, so it is kept even when sign-in
                        // later fails.
                        SharedPreferences registeredEmail = activity.getSharedPreferences("registeredEmail", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = registeredEmail.edit();
                        editor.putString("default", email);
                        editor.apply();
                        final FirebaseAuth mAuth = FirebaseAuth.getInstance();

                        // The loading state is turned on before the request starts; turning it off
                        // is left to whatever handles the result.
                        activity.setEmailLoading(true);

                        // Email and password sign-in request
                        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(email);
                        // Both checks pass on this path, because the email has already matched the
                        // address pattern and the password has at least six characters.
                        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(password);
                        mAuth.signInWithEmailAndPassword(email, password)
                                .addOnCompleteListener(new DispatchHolder(activity, mAuth, 7));

                    } else {


                        DrawableUtils.showToast(activity,"Password length must be more than 6 characters");
                    }
                }
                break;
            
            default:
                Intent intent = new Intent(activity, CreateAccountActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
