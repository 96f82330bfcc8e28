package com.google.firebase.database.core;

import com.google.firebase.database.core.view.QuerySpec;

// Stand-in for Firebase RTDB's core.SyncTree (listenProvider, queryForListening h, removeTags j) and
// its ListenProvider (stopListening f, without the tag), used by the merged SyncTree visitor in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public class SyncTree {
    public ListenProvider listenProvider;

    public static QuerySpec h(QuerySpec query) {
        return query;
    }

    public void j(QuerySpec query) {
    }

    public interface ListenProvider {
        void f(QuerySpec query);
    }
}
