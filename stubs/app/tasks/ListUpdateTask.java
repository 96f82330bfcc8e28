package app.tasks;

// Stand-in for material's SnackbarManager (its lock), used by the merged handler callback in
// app.handlers.KindCallback kind 0; no job reaches that code.
public class ListUpdateTask {
    public final Object lock = new Object();

    // Stand-in for SnackbarManager.handleTimeout, which dismisses the timed-out snackbar.
    public void handleTimeout(Object record) {
    }
}
