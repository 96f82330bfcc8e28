package com.google.firebase.database.snapshot;

// Stand-in for Firebase RTDB's snapshot.IndexedNode (node, indexed, index, from(node), updateChild
// j), used by the merged IndexedFilter in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class IndexedNode {
    public final Node node;
    public final Object indexed;
    public final Index index;

    public IndexedNode(Node node, Index index, Object indexed) {
        this.node = node;
        this.index = index;
        this.indexed = indexed;
    }

    public static IndexedNode from(Node node) {
        // Leaves the index null, while Firebase's IndexedNode.from uses the priority index.
        return new IndexedNode(node, null, null);
    }

    public IndexedNode j(ChildKey key, Node child) {
        return this;
    }
}
