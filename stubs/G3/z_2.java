package G3;

import L3.f_2;

// Stand-in for Firebase RTDB's core.SyncTree (listenProvider, queryForListening, removeTags),
// used by the merged SyncTree visitor in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class z_2 {
    public y_2 e;

    public static f_2 h(f_2 query) {
        return query;
    }

    public void j(f_2 query) {
    }
}
