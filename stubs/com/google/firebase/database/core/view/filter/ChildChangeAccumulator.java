package com.google.firebase.database.core.view.filter;

import L3.c_2;

// Stand-in for Firebase RTDB's core.view.filter.ChildChangeAccumulator (trackChildChange), fed by
// the merged IndexedFilter in app.callbacks.MultiTypeDelegate (k, u); no job reaches that code.
public class ChildChangeAccumulator {
    public void trackChildChange(c_2 change) {
    }
}
