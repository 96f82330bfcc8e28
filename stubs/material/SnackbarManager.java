package material;

// Stand-in for material's package-private SnackbarManager (its lock), used by the merged handler callback in
// app.handlers.KindCallback kind 0; no job reaches that code.
public class SnackbarManager {
    public final Object lock = new Object();

    // Stand-in for SnackbarManager.handleTimeout, which dismisses the timed-out snackbar.
    public void handleTimeout(Object record) {
    }
}
