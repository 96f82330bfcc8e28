package G3;

import L3.f_2;

// Stand-in for Firebase RTDB's SyncTree.ListenProvider (stopListening), called by the merged
// SyncTree visitor in app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface y_2 {
    void f(f_2 query);
}
