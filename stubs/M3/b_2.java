package M3;

import G3.g_2;

import com.google.firebase.database.core.view.filter.ChildChangeAccumulator;
import O3.c_2;
import O3.m_2;
import O3.n_2;
import O3.t_2;

// Stand-in for Firebase RTDB's core.view.filter.NodeFilter (updatePriority D, updateFullNode k,
// getIndexedFilter l, filtersNodes q, getIndex r, updateChild u), implemented by the merged
// IndexedFilter in app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface b_2 {
    n_2 D(n_2 indexedNode, t_2 newPriority);

    n_2 k(n_2 oldSnap, n_2 newSnap, ChildChangeAccumulator optChangeAccumulator);

    b_2 l();

    boolean q();

    m_2 r();

    n_2 u(n_2 snap, c_2 key, t_2 newChild, g_2 affectedPath, a_2 source, ChildChangeAccumulator optChangeAccumulator);
}
