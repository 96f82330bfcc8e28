// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database), which no registry here
// serves. A path into the in-process tree of LocalTree; writes apply at once and answer with a real,
// already complete Task of play-services-tasks (its listeners run on the main looper).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        return new DatabaseReference(LocalTree.childPath(path, pathString));
    }

    @Nullable
    public String getKey() {
        if (path.isEmpty()) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Nullable
    public DatabaseReference getParent() {
        if (path.isEmpty()) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return new DatabaseReference(slash < 0 ? "" : path.substring(0, slash));
    }

    @NonNull
    public DatabaseReference getRoot() {
        return new DatabaseReference("");
    }

    /** Stores the value here: a POJO by its getters, maps and lists as they are; null deletes. */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        LocalTree.write(path, LocalTree.toTree(value));
        // The returned Task is already complete, unlike the real client, whose Task completes only
        // once the server confirms the write.
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "https://stand-in.firebaseio.com/" + path;
    }
}
