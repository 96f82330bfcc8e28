package e1;

// Stand-in for Glide's GlideExecutor, passed on by app.callbacks.MultiTypeDelegate.p; no job reaches that code.
public class e {
}
