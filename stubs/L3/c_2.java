package L3;

import O3.n_2;

// Stand-in for Firebase RTDB's core.view.Change (event type, indexed node, child key, old node),
// built by the merged IndexedFilter in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class c_2 {
    public c_2(int eventType, n_2 indexedNode, O3.c_2 childKey, n_2 oldIndexedNode) {
    }
}
