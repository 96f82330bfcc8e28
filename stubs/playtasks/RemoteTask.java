package playtasks;

import com.google.android.gms.tasks.TaskCompletionSource;

// Stand-in for the Play review library's internal service-connection remote task, posted by the
// merged review client in app.core.DispatchHolder; no job reaches that code.
public class RemoteTask implements Runnable {
    public RemoteTask(TaskRegistry registry, TaskCompletionSource source, TaskCompletionSource result, Object task) {
    }

    @Override
    public void run() {
    }
}
