package com.google.firebase.database.core;

// Stand-in for Firebase RTDB's core.Path, used by the merged RTDB code in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public class Path {
    public boolean isEmpty() {
        // Always true in this stub, while Firebase's Path is empty only for the root path.
        return true;
    }
}
