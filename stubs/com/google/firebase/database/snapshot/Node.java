package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.Path;

// Stand-in for Firebase RTDB's snapshot.Node (isEmpty, updatePriority, hasChild i,
// getImmediateChild, isLeafNode f, getChild g), used by the merged IndexedFilter in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface Node extends Iterable {
    boolean isEmpty();

    Node updatePriority(Node priority);

    boolean i(ChildKey key);

    Node getImmediateChild(ChildKey key);

    boolean f();

    Node g(Path path);
}
