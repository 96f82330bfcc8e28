/*
 * Attached only so the delete has a success callback; onSuccess has an empty body.
 */
package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success callback of a cloud delete. tag only tells the call sites apart; nothing uses the result.
 */
public final class ActionSuccessListener implements OnSuccessListener {
    public final int tag;

    public ActionSuccessListener(int tag) {
        this.tag = tag;
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
