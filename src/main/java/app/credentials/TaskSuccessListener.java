/*
 * Adapts a Kotlin one-argument lambda to a Play services task success listener, so each successful
 * task result is handed straight to that lambda.
 */
package app.credentials;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TaskSuccessListener implements OnSuccessListener {
    public final Function1 callback;
    public final int kind;

    public TaskSuccessListener(Lambda lambda, int kind) {
        this.kind = kind;
        // The lambda must implement Function1, or construction throws ClassCastException.
        this.callback = (Function1) lambda;
    }

    @Override
    public final void onSuccess(Object result) {
        // Every branch makes the same call, so kind does not change behavior; the result is passed
        // on as is, with no null check.
        switch (kind) {
            case 0:
                callback.invoke(result);
                break;
            case 1:
                callback.invoke(result);
                break;
            case 2:
                callback.invoke(result);
                break;
            default:
                callback.invoke(result);
                break;
        }
    }
}
