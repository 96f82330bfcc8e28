package v1;

// Stand-in for androidx.core's Pools.Pool as Glide's EngineJob takes it, in
// app.callbacks.MultiTypeDelegate.p; no job reaches that code.
public interface b_2 {
}
