package J3;

// Stand-in for a Firebase RTDB callback interface that the build merged into
// app.callbacks.MultiTypeDelegate (its methods are declared by the other stand-ins); no job reaches that code.
public interface e {
}
