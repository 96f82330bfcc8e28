// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database), which no registry here
// serves. One in-process database for the run (see LocalTree): writes are kept in memory, reads give back
// what was stored, listener answers are posted to the main looper in the order asked.
// Test hooks (not in the real API): reset() empties the tree and drops every listener and pending answer;
// peek(path) reads a value back at once, in the form DataSnapshot.getValue() gives (Map, List, String,
// Long, Double, Boolean, or null when nothing is stored there).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    @NonNull
    public static FirebaseDatabase getInstance(@NonNull FirebaseApp app) {
        // The app is ignored: every app gets the same database.
        return getInstance();
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(LocalTree.childPath("", path));
    }

    /**
     * Ignored here; the real client turns on disk caching, and throws once the database is already
     * in use.
     */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    // ---- test hooks of the stand-in (not in the real API) ----

    /** Empties the database and drops every listener and every answer not yet delivered. */
    public static void reset() {
        LocalTree.reset();
    }

    /** The value stored at the path, read at once, as DataSnapshot.getValue() would give it. */
    @Nullable
    public static Object peek(@NonNull String path) {
        return LocalTree.toPlain(LocalTree.read(LocalTree.childPath("", path)));
    }
}
