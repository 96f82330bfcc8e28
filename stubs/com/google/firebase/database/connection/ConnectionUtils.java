/*
 * Throws an AssertionError with the message when the condition is false.
 */
package com.google.firebase.database.connection;

// Stand-in for Firebase RTDB's connection.ConnectionUtils (hardAssert), called by the merged App
// Check token listener in app.callbacks.MultiTypeDelegate.onTokenChange; no job reaches that code.
public class ConnectionUtils {
    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
