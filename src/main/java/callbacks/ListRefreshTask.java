/*
 * One object plays two roles in turn. It receives the sign-in activity result, then registers
 * itself as the completion listener of the Firebase credential sign-in. So onComplete runs only
 * after onActivityResult got RESULT_OK and an account. Both outcomes end in the static signedIn,
 * which the create-account screen shares.
 */
package callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dalvitra.shonabible.LoginActivity;
import com.dalvitra.shonabible.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import helpers.DrawableUtils;

/**
 * Result of the login screen's Google sign-in intent (the login twin of MultiTypeDelegate kind 19).
 * The Google id token signs in to Firebase; on success loggedInWithGoogle/default is set true and
 * MainActivity opens.
 */
public final class ListRefreshTask implements ActivityResultCallback<ActivityResult>, OnCompleteListener<AuthResult> {
    public final int kind;
    public final LoginActivity activity;

    public ListRefreshTask(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Cleared first, on every result, so the loading state ends whatever happens next.
        this.activity.setGoogleLoading(false);
        // Only RESULT_OK (-1) goes on to sign in; a cancelled result only clears the loading state.
        if (result.getResultCode() == -1) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            try {
                // getResult(ApiException.class) rethrows a failed Google sign-in as ApiException.
                // It is printed and the flow stops with no toast.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The id token is the Google credential; the access token argument is null.
                FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null)).addOnCompleteListener(this);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        signedIn(this.activity, task);
    }

    /** Ends a Google sign-in from the login or the create-account screen (CreateAccountSignInListener). */
    public static void signedIn(Activity activity, Task task) {
        // On success the flag is stored before MainActivity opens and this screen finishes, so
        // back does not return to the sign-in screen.
        if (task.isSuccessful()) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("loggedInWithGoogle", Context.MODE_PRIVATE).edit();
            editor.putBoolean("default", true);
            editor.apply();
            DrawableUtils.showToast(activity, "Login Successful");
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            // On failure the user stays on the current screen and sees the exception's localized
            // message.
            DrawableUtils.showToast(activity, task.getException().getLocalizedMessage());
        }
    }
}
