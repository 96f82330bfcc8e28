package runnables;

// Stand-in for material's MaterialBackOrchestrator start-listening runnable, posted by
// app.navigation.MainMenuListener kind 0; no job reaches that code.
public class PostedRunnable implements Runnable {
    public PostedRunnable(Object orchestrator, int kind) {
    }

    @Override
    public void run() {
    }
}
