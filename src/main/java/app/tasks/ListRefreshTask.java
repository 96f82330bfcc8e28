/*
 * Stores the helper and kind number given at construction; its success callback has an empty body,
 * so finishing the sign-out starts nothing from here.
 */
package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import app.ui.SignOutHelper;

/**
 * Success callback of the Google sign-out started by SignOutHelper in its other mode. Nothing uses
 * the result.
 */
public final class ListRefreshTask implements OnSuccessListener {
    public final SignOutHelper helper;
    public final int kind;

    public ListRefreshTask(SignOutHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
