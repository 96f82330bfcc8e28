package pools;

// Stand-in for Glide's util.pool.FactoryPools.threadSafe(size, factory), called by the merged
// SafeKeyGenerator constructor in app.core.DispatchHolder (kind 20); no job reaches that code.
public class Pools {
    public static Pool threadSafe(int size, Object factory) {
        throw new UnsupportedOperationException();
    }
}
