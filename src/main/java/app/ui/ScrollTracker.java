/*
 * Records the reading position in a BookViewer's verse list on every scroll callback. It saves the
 * first visible row index under a per-chapter key and mirrors it in the viewer's lastPosition
 * field.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitra.shonabible.BookViewer;


public final class ScrollTracker extends RecyclerView.OnScrollListener {

    public final BookViewer viewer;
    public final LinearLayoutManager layoutManager;

    public ScrollTracker(BookViewer bookViewer, HighlightLayoutManager highlightLayoutManager) {
        this.viewer = bookViewer;
        this.layoutManager = highlightLayoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        // The layout manager returns -1 when no row is visible, for example before the list is
        // laid out; nothing is saved then.
        if (position != -1) {
            BookViewer bookViewer = this.viewer;
            SharedPreferences.Editor edit = bookViewer.lastPositionPrefs.edit();
            // The key is the book name directly followed by the chapter number, for example
            // "Genesis" and 3 give "Genesis3".
            edit.putInt(bookViewer.bookName + bookViewer.chapterNumber, position);
            edit.apply();
            bookViewer.lastPosition = position;
            linearLayoutManager.findLastCompletelyVisibleItemPosition();
        }
    }
}
