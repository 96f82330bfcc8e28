package util;

// Stand-in for Glide's com.bumptech.glide.util.Preconditions as the merged DiskCacheWriteLocker in
// app.core.DispatchHolder calls it; no job reaches that code.
public class Preconditions {
    public static Object checkNotNull(Object arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }
}
