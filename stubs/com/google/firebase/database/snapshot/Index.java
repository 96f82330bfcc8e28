package com.google.firebase.database.snapshot;

// Stand-in for Firebase RTDB's snapshot.Index, used by the merged IndexedFilter in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public class Index {
}
