package review;

import com.google.android.gms.tasks.TaskCompletionSource;

// Stand-in for the Play review library's internal request-review remote task, built by the merged
// review client in app.core.DispatchHolder; no job reaches that code.
public class ReviewRequestTask {
    public ReviewRequestTask(ReviewService manager, TaskCompletionSource source, TaskCompletionSource result) {
    }
}
