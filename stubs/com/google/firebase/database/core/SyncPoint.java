package com.google.firebase.database.core;

import com.google.firebase.database.core.view.View;

import java.util.Collection;

// Stand-in for Firebase RTDB's core.SyncPoint (hasCompleteView f, getQueryViews e, getCompleteView
// d), used by the merged SyncTree visitor in app.callbacks.MultiTypeDelegate; no job reaches that
// code.
public class SyncPoint {
    public boolean f() {
        return false;
    }

    public Collection e() {
        return null;
    }

    public View d() {
        return null;
    }
}
