package app.core;

// Stand-in for Glide's EngineResource.ResourceListener, passed on by
// app.callbacks.MultiTypeDelegate.p; no job reaches that code.
public interface u_2 {
}
