package com.google.firebase.database.core.utilities;

// Stand-in for Firebase RTDB's core.utilities.Utilities (hardAssert), called by the merged
// IndexedFilter in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class Utilities {
    public static void hardAssert(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
