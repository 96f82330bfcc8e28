package f1;

// Stand-in for Glide's ModelLoader, returned by app.callbacks.MultiTypeDelegate.z; no job reaches that code.
public interface s_2 {
}
