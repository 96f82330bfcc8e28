package com.google.firebase.database.core.view;

// Stand-in for Firebase RTDB's core.view.QuerySpec, used by the merged SyncTree visitor in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public class QuerySpec {
}
