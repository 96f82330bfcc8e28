package pool;

// Stand-in for Glide's bitmap_recycle.Poolable (package-private), used by the merged
// GroupedLinkedMap in app.core.DispatchHolder; no job reaches that code.
public interface Poolable {
    void offer();
}
