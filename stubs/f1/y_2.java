package f1;

// Stand-in for Glide's MultiModelLoaderFactory, passed to app.callbacks.MultiTypeDelegate.z; no job reaches that code.
public class y_2 {
}
