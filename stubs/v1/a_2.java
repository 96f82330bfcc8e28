package v1;

// Stand-in for Glide's FactoryPools.Factory (create p), implemented by app.callbacks.MultiTypeDelegate;
// no job reaches that code.
public interface a_2 {
    Object p();
}
