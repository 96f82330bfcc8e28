// Stand-in for com.google.firebase.database.Query (firebase-database), which no registry here serves:
// the value-listener half of it. Every answer is posted to the main looper, in the order asked.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class Query {
    final String path;

    Query(String path) {
        this.path = path;
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        LocalTree.listen(new LocalTree.Registration(path, listener), true);
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        LocalTree.listen(new LocalTree.Registration(path, listener), false);
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        LocalTree.unlisten(path, listener);
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }
}
