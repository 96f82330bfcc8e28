package glide;

// Stand-in for Glide's package-private EngineResource.ResourceListener, passed on by
// app.callbacks.MultiTypeDelegate.create; no job reaches that code.
public interface ResourceListener {
}
