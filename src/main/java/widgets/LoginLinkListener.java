/*
 * On click, puts the create-account screen into its Google loading state, then passes the sign-in
 * client's intent to the activity's result launcher. The loading state is set first, so progress
 * is already showing while the Google flow is open. As with any activity result launcher, it has
 * to be registered before the activity starts.
 */
package widgets;

import android.content.Intent;
import android.view.View;

import com.dalvitra.shonabible.CreateAccountActivity;

/**
 * The Google button of the create-account screen: shows the Google loading state and launches
 * the Google sign-in intent. The result goes to MultiTypeDelegate kind 19.
 */
public final class LoginLinkListener implements View.OnClickListener {
    public final int mode;
    public final CreateAccountActivity activity;

    public LoginLinkListener(CreateAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateAccountActivity activity = this.activity;
        activity.setGoogleLoading(true);
        Intent signInIntent = activity.signInClient.getSignInIntent();
        activity.signInLauncher.launch(signInIntent);
    }
}
