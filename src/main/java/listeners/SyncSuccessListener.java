/*
 * An OnSuccessListener whose callback body is empty, so a task that succeeds triggers no further
 * work from this class.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success callback of a cloud delete. tag only tells the call sites apart; nothing uses the result.
 */
public final class SyncSuccessListener implements OnSuccessListener {
    public final int tag;

    public SyncSuccessListener(int tag) {
        this.tag = tag;
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
