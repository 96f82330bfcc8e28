package O3;

import G3.g_2;

// Stand-in for Firebase RTDB's snapshot.Node (updatePriority e, hasChild i, getImmediateChild p,
// isLeafNode f, getChild g, isEmpty), used by the merged IndexedFilter in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface t_2 extends Iterable {
    boolean isEmpty();

    t_2 e(t_2 priority);

    boolean i(c_2 key);

    t_2 p(c_2 key);

    boolean f();

    t_2 g(g_2 path);
}
