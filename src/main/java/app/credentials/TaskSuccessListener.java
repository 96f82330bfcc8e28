package app.credentials;

import com.google.android.gms.tasks.OnSuccessListener;

import functions.ResultCallback;

import runtime.LambdaFunction;

/**
 * Every kind forwards the result to the callback unchanged, so kind does not change behaviour.
 */
public final class TaskSuccessListener implements OnSuccessListener {
    public final ResultCallback callback;
    public final int kind;

    public TaskSuccessListener(LambdaFunction lambda, int kind) {
        this.kind = kind;
        // The lambda must implement ResultCallback, or construction throws ClassCastException.
        this.callback = (ResultCallback) lambda;
    }

    @Override
    public final void onSuccess(Object result) {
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
