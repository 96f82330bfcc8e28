package cache;

import java.util.concurrent.locks.Lock;

// Stand-in for Glide's DiskCacheWriteLocker.WriteLock, used by the merged DiskCacheWriteLocker in
// app.core.DispatchHolder (kind 19); no job reaches that code.
public class WriteLock {
    public Lock lock;
    public int interestedThreads;
}
