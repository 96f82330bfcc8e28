package review;

import android.app.PendingIntent;

// Stand-in for the Play review library's ReviewInfo implementation (its no-op flag and
// confirmation PendingIntent), read by the merged launchReviewFlow in app.core.DispatchHolder; no
// job reaches that code.
public class ResultRequest extends RequestBase {
    public boolean isNoOp;
    public PendingIntent confirmationIntent;
}
