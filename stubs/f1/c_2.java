package f1;

// Stand-in for Glide's DataUrlLoader, built by app.callbacks.MultiTypeDelegate.z; no job reaches that code.
public class c_2 implements s_2 {
    public c_2(B_2 opener, int kind) {
    }
}
