package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;

// Stand-in for Firebase RTDB's core.utilities.ImmutableTree, declaring only its TreeVisitor
// (onNodeValue), implemented by the merged SyncTree visitor in app.callbacks.MultiTypeDelegate;
// no job reaches that code.
public class ImmutableTree {
    public interface TreeVisitor {
        Object onNodeValue(Path relativePath, Object value, Object accum);
    }
}
