package e2;

import app.callbacks.MultiTypeDelegate;

import callbacks.ListRefreshTask;

import com.dalvitra.shonabible.CreateAccountActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Kind 20: result of the create-account screen's Google sign-in (MultiTypeDelegate kind 19), the
 * twin of the login screen's callbacks.ListRefreshTask. target is that MultiTypeDelegate, whose
 * target is the CreateAccountActivity. On success loggedInWithGoogle/default is set true and
 * MainActivity opens.
 */
public final class i_2 implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public i_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        ListRefreshTask.signedIn((CreateAccountActivity) ((MultiTypeDelegate) this.target).target, task);
    }

    /**
     * Stands for Firebase RTDB's ChildChangeAccumulator.trackChildChange, which the build merged
     * into this class; only the merged IndexedFilter in MultiTypeDelegate (k, u) calls it, and no
     * job reaches that code.
     */
    public void b(L3.c_2 change) {
    }
}
