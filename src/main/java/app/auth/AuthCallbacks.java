/*
 * Keeps the sign-out helper and kind number it was built with; onSuccess ignores both and the
 * result, so a successful sign-out does nothing further here.
 */
package app.auth;

import com.google.android.gms.tasks.OnSuccessListener;

import app.ui.SignOutHelper;

/**
 * Success callback of the Google sign-out started by SignOutHelper mode 0. Nothing uses the result.
 */
public final class AuthCallbacks implements OnSuccessListener {
    public final SignOutHelper helper;
    public final int kind;

    public AuthCallbacks(SignOutHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
