package O3;

// Stand-in for Firebase RTDB's snapshot.NamedNode (name a, node b), used by the merged
// IndexedFilter in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class r_2 {
    public c_2 a;
    public t_2 b;
}
