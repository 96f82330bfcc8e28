package E3;

// Stand-in for Firebase RTDB's TokenChangeListener (onTokenChange), implemented by the merged Repo
// listener in app.callbacks.MultiTypeDelegate (c); no job reaches that code.
public interface b_2 {
    void c(String token);
}
