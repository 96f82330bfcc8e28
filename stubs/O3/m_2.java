package O3;

// Stand-in for Firebase RTDB's snapshot.Index, used by the merged IndexedFilter in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public class m_2 {
}
