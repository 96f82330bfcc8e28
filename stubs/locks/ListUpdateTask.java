package locks;

// Stand-in for Glide's DiskCacheWriteLocker.WriteLockPool (package-private), used by the merged
// DiskCacheWriteLocker code in app.core.DispatchHolder (kind 19); no job reaches that code.
public class ListUpdateTask {
    public ListUpdateTask(int kind) {
    }

    public void offer(Object writeLock) {
    }
}
