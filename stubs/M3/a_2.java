package M3;

// Stand-in for Firebase RTDB's core.view.filter.NodeFilter.CompleteChildSource, passed to the
// merged IndexedFilter in app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface a_2 {
}
