package pools;

// Stand-in for androidx.core.util.Pools.Pool as the merged SafeKeyGenerator in
// app.core.DispatchHolder uses it; no job reaches that code.
public interface Pool {
    Object acquire();

    boolean release(Object instance);
}
