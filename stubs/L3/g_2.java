package L3;

// Stand-in for Firebase RTDB's core.view.View (its QuerySpec), used by the merged SyncTree visitor
// in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class g_2 {
    public f_2 a;
}
