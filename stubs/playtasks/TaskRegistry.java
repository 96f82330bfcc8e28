package playtasks;

import android.os.Handler;

import java.util.Set;

// Stand-in for the Play review library's internal service-connection manager
// (com.google.android.play.core.review.internal.zzt: its lock and set of pending
// TaskCompletionSources), used by the merged OnCompleteListener in app.core.DispatchHolder
// (onComplete default kind); no job reaches that code.
public class TaskRegistry {
    public Object lock;
    public Set pendingSources;

    public Handler getHandler() {
        return null;
    }
}
