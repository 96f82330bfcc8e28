package f1;

// Stand-in for the opener of Glide's DataUrlLoader.StreamFactory, held by
// app.callbacks.MultiTypeDelegate kind 23; no job reaches that code.
public class B_2 {
    public B_2(int kind) {
    }
}
