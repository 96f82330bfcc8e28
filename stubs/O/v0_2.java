package O;

// Stand-in for androidx.core WindowInsetsCompat (system window insets b/d/c/a = left/top/right/
// bottom, and its Impl a), used by the merged ScrimInsetsFrameLayout listener in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public class v0_2 {
    public t0_2 a;

    public int a() {
        return 0;
    }

    public int b() {
        return 0;
    }

    public int c() {
        return 0;
    }

    public int d() {
        return 0;
    }
}
