package glide;

import com.bumptech.glide.util.pool.FactoryPools;

// Stand-in for the R8-merged factory class whose kind 4 is Glide's SafeKeyGenerator digest
// FactoryPools.Factory (making PoolableDigestContainers), built by app.core.DispatchHolder kind 20;
// no job reaches that code.
public class DigestContainerFactory implements FactoryPools.Factory {
    public DigestContainerFactory(int kind) {
    }

    /**
     * Returns null here, where a FactoryPools.Factory must make a new object for its pool.
     */
    @Override
    public Object create() {
        return null;
    }
}
