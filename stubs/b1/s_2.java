package b1;

// Stand-in for Glide's EngineJobListener, passed on by app.callbacks.MultiTypeDelegate.p; no job reaches that code.
public interface s_2 {
}
