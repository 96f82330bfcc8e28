package glide;

// Stand-in for Glide's package-private DiskCacheWriteLocker.WriteLockPool (built here with an R8
// kind), used by the merged DiskCacheWriteLocker code in app.core.DispatchHolder (kind 19); no job
// reaches that code.
public class WriteLockPool {
    public WriteLockPool(int kind) {
    }

    /**
     * Keeps nothing here, while Glide's pool queues up to ten released locks for reuse.
     */
    public void offer(Object writeLock) {
    }
}
