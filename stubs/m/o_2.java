package m;

// Stand-in for an appcompat callback interface the build merged into
// app.callbacks.MultiTypeDelegate (its methods are declared by the other stand-ins); no job reaches that code.
public interface o_2 {
}
