package pool;

import java.util.ArrayList;

// Stand-in for Glide's GroupedLinkedMap.LinkedEntry (package-private), used by the merged
// GroupedLinkedMap in app.core.DispatchHolder (kind 12); no job reaches that code.
public class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
