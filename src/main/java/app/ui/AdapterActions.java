/*
 * Turns a row index into the bookmark at that index of the adapter's items and runs a fresh
 * BookmarkActionListener on it.
 */
package app.ui;

import com.dalvitra.shonabible.data.BookMarksPojo;

/**
 * Row selection of ContentAdapter's bookmark list: opens the selected bookmark's verse in the
 * reader, the same way a tap on the row does (BookmarkActionListener action 0). kind only tells
 * the call site apart.
 */
public final class AdapterActions implements IndexSelectionListener {
    public final ContentAdapter adapter;
    public final int kind;

    public AdapterActions(ContentAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onIndexSelected(int index) {
        // The cast needs a BookMarksPojo at that index of the adapter's current list.
        BookMarksPojo bookmark = (BookMarksPojo) this.adapter.items.get(index);
        // No view is passed, since a selection by index has no clicked view.
        new BookmarkActionListener(this.adapter, bookmark, index).onClick(null);
    }
}
