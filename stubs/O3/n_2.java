package O3;

// Stand-in for Firebase RTDB's snapshot.IndexedNode (node a, indexed set b, index c, from c(node),
// updateChild j), used by the merged IndexedFilter in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class n_2 {
    public final t_2 a;
    public final Object b;
    public final m_2 c;

    public n_2(t_2 node, m_2 index, Object indexed) {
        this.a = node;
        this.c = index;
        this.b = indexed;
    }

    public static n_2 c(t_2 node) {
        return new n_2(node, null, null);
    }

    public n_2 j(c_2 key, t_2 child) {
        return this;
    }
}
