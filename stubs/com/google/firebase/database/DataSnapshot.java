// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database), which no registry here
// serves: an unchanging copy of the data at one path of the in-process tree (see LocalTree).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Has no getPriority and no GenericTypeIndicator or export-format getValue, unlike the library's
 * snapshot, which offers all three.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        DatabaseReference childRef = ref.child(path);
        Object child = node;
        for (String segment : LocalTree.segments(LocalTree.childPath("", path))) {
            child = child instanceof TreeMap ? ((TreeMap<?, ?>) child).get(segment) : null;
        }
        return new DataSnapshot(childRef, child);
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return node instanceof TreeMap && !((TreeMap<?, ?>) node).isEmpty();
    }

    public long getChildrenCount() {
        return node instanceof TreeMap ? ((TreeMap<?, ?>) node).size() : 0;
    }

    /** The children in Firebase key order. */
    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof TreeMap) {
            for (Map.Entry<?, ?> entry : ((TreeMap<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    /** String, Long, Double, Boolean, Map&lt;String, Object&gt; or List&lt;Object&gt;; null when nothing is here. */
    @Nullable
    public Object getValue() {
        return LocalTree.toPlain(node);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull Class<T> valueType) {
        if (node == null) {
            return null;
        }
        return (T) LocalTree.convert(node, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
