package L3;

// Stand-in for Firebase RTDB's core.view.QuerySpec, used by the merged SyncTree visitor in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public class f_2 {
}
