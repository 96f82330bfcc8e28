/*
 * Unwraps two levels, first the delegate and then its target, and hands the task to
 * ListRefreshTask.signedIn, so both screens share one success and failure path.
 */
package callbacks;

import app.callbacks.MultiTypeDelegate;

import com.dalvitra.shonabible.CreateAccountActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Kind 20: result of the create-account screen's Google sign-in (MultiTypeDelegate kind 19), the
 * twin of the login screen's callbacks.ListRefreshTask. target is that MultiTypeDelegate, whose
 * target is the CreateAccountActivity. On success loggedInWithGoogle/default is set true and
 * MainActivity opens.
 */
public final class CreateAccountSignInListener implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public CreateAccountSignInListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        // The casts throw ClassCastException unless target is a MultiTypeDelegate holding a
        // CreateAccountActivity. kind is never consulted.
        ListRefreshTask.signedIn((CreateAccountActivity) ((MultiTypeDelegate) this.target).target, task);
    }
}
