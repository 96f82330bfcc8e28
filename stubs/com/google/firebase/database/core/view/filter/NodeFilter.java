package com.google.firebase.database.core.view.filter;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.Index;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

// Stand-in for Firebase RTDB's core.view.filter.NodeFilter (getIndexedFilter l, filtersNodes q) and
// its CompleteChildSource, implemented by the merged IndexedFilter in app.callbacks.MultiTypeDelegate;
// no job reaches that code.
public interface NodeFilter {
    IndexedNode updatePriority(IndexedNode oldSnap, Node newPriority);

    IndexedNode updateFullNode(IndexedNode oldSnap, IndexedNode newSnap, ChildChangeAccumulator optChangeAccumulator);

    NodeFilter l();

    boolean q();

    Index getIndex();

    IndexedNode updateChild(IndexedNode snap, ChildKey key, Node newChild, Path affectedPath, CompleteChildSource source, ChildChangeAccumulator optChangeAccumulator);

    interface CompleteChildSource {
    }
}
