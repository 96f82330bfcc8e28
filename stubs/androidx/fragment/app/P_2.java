package androidx.fragment.app;

// Stand-in for an androidx.fragment internal (a()) called by the merged cancel listener in
// app.callbacks.MultiTypeDelegate.o; no job reaches that code.
public class P_2 {
    public void a() {
    }
}
