/*
 * Holds one list by a final reference, but the list itself can still change.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class ListHolder {
    public final List items;
    public ListHolder(ArrayList items) {
        this.items = items;
    }
}
