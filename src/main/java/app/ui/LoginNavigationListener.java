/*
 * Handles two LoginActivity buttons by mode. Mode 0 turns on the Google loading state and launches
 * the activity's Google sign-in intent through its signInLauncher, so the result comes back to
 * that launcher. Any other mode opens MainActivity with NEW_TASK and CLEAR_TOP and finishes the
 * login activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.dalvitra.shonabible.LoginActivity;
import com.dalvitra.shonabible.MainActivity;

public final class LoginNavigationListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginNavigationListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0:
                LoginActivity loginActivity = this.activity;
                loginActivity.setGoogleLoading(true);
                Intent signInIntent = loginActivity.googleSignInClient.getSignInIntent();
                loginActivity.signInLauncher.launch(signInIntent);
                break;
            
            default:
                LoginActivity activity = this.activity;
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // Finishing takes the login screen off the back stack, so Back from MainActivity
                // does not return to it.
                activity.finish();
                
        }
    }


}
