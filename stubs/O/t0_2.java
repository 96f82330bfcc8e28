package O;

// Stand-in for androidx.core WindowInsetsCompat.Impl (getSystemWindowInsets j,
// consumeSystemWindowInsets c), used by app.callbacks.MultiTypeDelegate.f; no job reaches that code.
public class t0_2 {
    public G.c_2 j() {
        return G.c_2.e;
    }

    public v0_2 c() {
        return null;
    }
}
