package b1;

// Stand-in for Glide's EngineJob (DEFAULT_FACTORY L and its constructor), built by the merged
// EngineJobFactory pool factory in app.callbacks.MultiTypeDelegate.p; no job reaches that code.
public class r_2 {
    public static Object L;

    public r_2(e1.e diskCacheExecutor, e1.e sourceExecutor, e1.e sourceUnlimitedExecutor, e1.e animationExecutor, s_2 listener, app.core.u_2 resourceListener, v1.b_2 pool) {
    }
}
