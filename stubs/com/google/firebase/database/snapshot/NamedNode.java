package com.google.firebase.database.snapshot;

// Stand-in for Firebase RTDB's snapshot.NamedNode (name a, node), used by the merged IndexedFilter
// in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class NamedNode {
    public ChildKey a;
    public Node node;
}
