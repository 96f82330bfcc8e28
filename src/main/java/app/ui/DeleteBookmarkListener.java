/*
 * Runs when the user confirms a bookmark deletion. It removes the bookmark record keyed by its
 * verse reference, clears the bookmarked flag for the same book, chapter and verse through
 * BibleRepository, and drops the row from both of the owning adapter's lists before refreshing it.
 * It then shows a toast naming the verse, and it shows the adapter's header view only when no
 * items remain.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.bible.BibleRepository;

import com.dalvitra.shonabible.data.BookMarksPojo;

public final class DeleteBookmarkListener implements DialogInterface.OnClickListener {
    public final ContentAdapter owner;
    public final BookMarksPojo bookmark;
    public final String bookName;
    public final String chapter;
    public final String verseNumber;
    public final int position;

    /**
     * The position must still be the row's index in adapter.items when the dialog is confirmed,
     * because the row is removed by that index.
     */
    public DeleteBookmarkListener(ContentAdapter bookmarkAdapter, BookMarksPojo holder, String title, String text, String text2, int x2) {
        this.owner = bookmarkAdapter;
        this.bookmark = holder;
        this.bookName = title;
        this.chapter = text;
        this.verseNumber = text2;
        this.position = x2;
    }

    public void onClick(DialogInterface dialog, int which) {
        ContentAdapter adapter = this.owner;
        (new BibleDatabase(adapter.context, 1)).removeBookmark( this.bookmark.getVerse_numbers());
        BibleRepository repository = new BibleRepository(adapter.context, 1);
         Boolean bookmarked = Boolean.FALSE;


         this.bookmark.getBook_version();
        String bookTitle = this.bookName;

        String chapterNumberString = this.chapter;
        String verseNumber = this.verseNumber;
        // The book, chapter and verse given to the constructor select which stored verse loses its
        // bookmarked flag.
        repository.updateBookmarks(bookmarked, bookTitle, chapterNumberString, verseNumber);
        // items is trimmed by index and itemsCopy by equals, so the two lists stay in step only
        // while the bookmark object is still in itemsCopy.
        adapter.items.remove(this.position);
        adapter.itemsCopy.remove(this.bookmark);
        adapter.notifyItemRangeRemoved(this.position, 1);
        adapter.notifyDataSetChanged();
        Context context = adapter.context;
        String bookmarkTitle = this.bookmark.getVerse_numbers();
        // Every '#' in the verse reference is shown as ':' in the toast, so "John 3#16" reads
        // "John 3:16".
        bookmarkTitle = bookmarkTitle.replaceAll("#", ":");

        String toastText = " removed from bookmarks";
        String text = bookmarkTitle + toastText;
         Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

        // headerView must be a TextView, or the cast throws ClassCastException.
        if(adapter.items.size() == 0){
            ((TextView)adapter.headerView).setVisibility(View.VISIBLE);
        }else {
            ((TextView)adapter.headerView).setVisibility(View.GONE);
        }
    }
}
