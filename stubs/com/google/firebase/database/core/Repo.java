package com.google.firebase.database.core;

import com.google.firebase.database.connection.PersistentConnectionImpl;
import com.google.firebase.database.logging.LogWrapper;

// Stand-in for Firebase RTDB's core.Repo (its operation logger i and persistent connection), used
// by the merged App Check token listener in app.callbacks.MultiTypeDelegate.onTokenChange; no job
// reaches that code.
public class Repo {
    public LogWrapper i;
    public PersistentConnectionImpl connection;
}
