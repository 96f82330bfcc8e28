package review;

import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

// Stand-in for the Play review library's result receiver (com.google.android.play.core.review.zzc),
// built by the merged launchReviewFlow in app.core.DispatchHolder; no job reaches that code.
public class ResultReceiverImpl extends ResultReceiver {
    /**
     * Ignores source, which the library's receiver completes.
     */
    public ResultReceiverImpl(Handler handler, TaskCompletionSource source) {
        super(handler);
    }
}
