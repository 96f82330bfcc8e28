package G3;

// Stand-in for Firebase RTDB's ImmutableTree.TreeVisitor (onNodeValue), implemented by the merged
// SyncTree visitor in app.callbacks.MultiTypeDelegate (m); no job reaches that code.
public interface B_2 {
    Object m(g_2 path, Object value, Object accum);
}
