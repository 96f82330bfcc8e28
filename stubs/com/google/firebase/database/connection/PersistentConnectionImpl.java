/*
 * Every call is inert here: a always returns false, and i and m have empty bodies.
 */
package com.google.firebase.database.connection;

import com.google.firebase.database.logging.LogWrapper;

import java.util.Map;

// Stand-in for Firebase RTDB's PersistentConnectionImpl (its logger x, appCheckToken r, connected() a,
// the App Check token send i and sendAction m), as inlined into
// app.callbacks.MultiTypeDelegate.onTokenChange; no job reaches that code.
public class PersistentConnectionImpl {
    public LogWrapper x;
    public String r;

    public boolean a() {
        return false;
    }

    public void i(boolean restoreStateAfterComplete) {
    }

    public void m(String action, boolean isSensitive, Map data, Object onComplete) {
    }
}
