package G3;

// Stand-in for Firebase RTDB's core.Path, used by the merged RTDB code in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public class g_2 {
    public boolean isEmpty() {
        return true;
    }
}
