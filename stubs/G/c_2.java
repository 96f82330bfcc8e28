package G;

// Stand-in for androidx.core.graphics.Insets (NONE), compared by app.callbacks.MultiTypeDelegate.f;
// no job reaches that code.
public class c_2 {
    public static final c_2 e = new c_2();
}
