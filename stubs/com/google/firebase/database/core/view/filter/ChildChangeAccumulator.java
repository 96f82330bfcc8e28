package com.google.firebase.database.core.view.filter;

import com.google.firebase.database.core.view.Change;

// Stand-in for Firebase RTDB's core.view.filter.ChildChangeAccumulator (trackChildChange), fed by
// the merged IndexedFilter in app.callbacks.MultiTypeDelegate (updateFullNode, updateChild); no job
// reaches that code.
public class ChildChangeAccumulator {
    /**
     * Records nothing here, while Firebase's accumulator keeps each change it is given.
     */
    public void trackChildChange(Change change) {
    }
}
