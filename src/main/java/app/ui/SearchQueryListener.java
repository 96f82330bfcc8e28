/*
 * Query listener for the search boxes of eight list screens, chosen by mode: 0 BibleNames, 1
 * BookMarkList, 2 BookViewer, 3 DiscipleshipList, 4 Highlights, 5 NotesList, 6 ShortTopicalBible,
 * and any other value VerseHistory. Each change of query text is handed to that screen's adapter
 * filter, so the list narrows as the user types. Submitting adds nothing beyond that.
 */
package app.ui;

import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvitra.shonabible.BibleNames;
import com.dalvitra.shonabible.BookMarkList;
import com.dalvitra.shonabible.BookViewer;
import com.dalvitra.shonabible.DiscipleshipList;
import com.dalvitra.shonabible.Highlights;
import com.dalvitra.shonabible.NotesList;
import com.dalvitra.shonabible.ShortTopicalBible;
import com.dalvitra.shonabible.VerseHistory;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    /**
     * Must be the activity class that mode names, because each branch casts it.
     */
    public final AppCompatActivity target;
    public final int mode;

    public SearchQueryListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Every mode returns false, so the SearchView carries out its default submit action.
        switch (mode) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        switch (mode) {
            case 0:
                BibleNames activity = (BibleNames) target;
                ListFilter filter = (ListFilter) activity.adapter.filter;
                // Filter.filter runs the filtering on a worker thread and publishes the result on
                // the UI thread, so the list updates shortly after the keystroke.
                filter.filter(query);
                // Returning false leaves the SearchView free to show suggestions, if it has any.
                return false;
            case 1:
                BookMarkList activity2 = (BookMarkList) target;
                ListFilter filter2 = (ListFilter) activity2.adapter.filter;
                filter2.filter(query);
                return false;
            case 2:
                BookViewer activity8 = (BookViewer) target;
                // BookViewer and NotesList use their adapter's filter as a plain Filter; the
                // others cast it to ListFilter.
                android.widget.Filter filter8 = activity8.contentAdapter.filter;
                filter8.filter(query);
                return false;
            case 3:
                DiscipleshipList activity3 = (DiscipleshipList) target;
                ListFilter filter3 = (ListFilter) activity3.adapter.filter;
                filter3.filter(query);
                return false;
            case 4:
                Highlights activity4 = (Highlights) target;
                ListFilter filter4 = (ListFilter) activity4.adapter.filter;
                filter4.filter(query);
                return false;
            case 5:
                NotesList activity5 = (NotesList) target;
                android.widget.Filter filter5 = activity5.notesAdapter.filter;
                filter5.filter(query);
                return false;
            case 6:
                ShortTopicalBible activity6 = (ShortTopicalBible) target;
                ListFilter filter6 = (ListFilter) activity6.topicsAdapter.filter;
                filter6.filter(query);
                return false;
            default:
                VerseHistory activity7 = (VerseHistory) target;
                ListFilter filter7 = (ListFilter) activity7.historyAdapter.filter;
                filter7.filter(query);
                return false;
        }
    }
}
