package com.google.firebase.database.logging;

// Stand-in for Firebase RTDB's logging.LogWrapper (debug l, with the throwable first), called by the
// merged App Check token listener in app.callbacks.MultiTypeDelegate.onTokenChange; no job reaches
// that code.
public class LogWrapper {
    public void l(Throwable e, String message, Object... args) {
    }
}
