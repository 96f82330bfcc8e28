package lru;

// Stand-in for Glide's com.bumptech.glide.util.LruCache as the merged SafeKeyGenerator in
// app.core.DispatchHolder calls it; no job reaches that code.
public class LruCache {
    public LruCache(long size) {
    }

    public Object get(Object key) {
        return null;
    }

    public Object put(Object key, Object value) {
        return null;
    }
}
