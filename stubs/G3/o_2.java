package G3;

import java.util.Collection;

import L3.g_2;

// Stand-in for Firebase RTDB's core.SyncPoint (hasCompleteView f, getQueryViews e,
// getCompleteView d), used by the merged SyncTree visitor in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class o_2 {
    public boolean f() {
        return false;
    }

    public Collection e() {
        return null;
    }

    public g_2 d() {
        return null;
    }
}
