/*
 * Handles clicks on the account-creation screen. Mode 0 checks the email, password and
 * confirmation fields and starts a Firebase email sign-up, and any other mode closes the activity.
 * The checks stop at the first failure, which either sets an error on the email field or shows a
 * toast. Only when every check passes does it turn on loading and pass the result to
 * DispatchHolder.
 */
package app.ui;

import android.util.Patterns;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.dalvitra.shonabible.CreateAccountActivity;

import app.core.DispatchHolder;
import helpers.DrawableUtils;

public final class CreateAccountClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateAccountActivity activity;

    public CreateAccountClickListener(CreateAccountActivity createAccountActivity, int mode) {
        this.mode = mode;
        this.activity = createAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateAccountActivity activity = this.activity;

        switch (mode) {
            case 0:
                String email = activity.emailInput.getText().toString();
                String password = activity.passwordInput.getText().toString();
                String confirmPassword = activity.confirmPasswordInput.getText().toString();
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.emailInput.setError("Email is invalid");
                    return;
                }
                String str;
                // A password of exactly six characters passes: "abcde" is rejected and "abcdef" is
                // accepted.
                if (password.length() < 6) {
                    str = "Password length must be more than 6 characters";
                } else {
                    if (password.equals(confirmPassword)) {
                        activity.setEmailLoading(true);

                        FirebaseAuth instance = FirebaseAuth.getInstance();

                        // checkNotEmpty throws on an empty string, but the earlier checks already
                        // reject an empty email or password.
                        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(email);
                        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(password);

                        // Because the activity is given as scope, the completion listener is tied
                        // to the activity's lifecycle.
                        instance.createUserWithEmailAndPassword(email, password).addOnCompleteListener(activity, new DispatchHolder(activity, instance, 2));
                        return;
                    }
                    str = "Passwords not matching";
                }
                DrawableUtils.showToast(activity, str);
                return;

            default:
                int i = CreateAccountActivity.defaultFlag;
                activity.finish();
                return;
        }
    }
}
