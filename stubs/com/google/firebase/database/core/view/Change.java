package com.google.firebase.database.core.view;

import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.IndexedNode;

// Stand-in for Firebase RTDB's core.view.Change (event type, indexed node, child key, old node),
// built by the merged IndexedFilter in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class Change {
    /**
     * This stub drops all four arguments, which Firebase's Change keeps.
     */
    public Change(int eventType, IndexedNode indexedNode, ChildKey childKey, IndexedNode oldIndexedNode) {
    }
}
