/*
 * Handles the options button on rows of several lists, branching on an action code given at
 * construction. Code 0 asks to delete a bookmark, 1 opens a highlight popup menu, 2 hands a note
 * to NotesAdapter.showOptionsDialog, and any other code asks to delete a history entry. The
 * adapter and item are stored untyped and cast inside each branch, so the code must match the
 * types the caller passes, or the click throws ClassCastException. Each confirmation is an
 * AlertDialog whose Ok button carries a listener holding the row position.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.highlight.HighlightMenuListener;
import app.listener.NegativeButtonListener;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.data.BookMarksPojo;
import com.dalvitra.shonabible.data.HighLightsPojo;
import com.dalvitra.shonabible.data.NotesPojo;

public final class OptionsClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int position;
    /**
     * The position is the row index passed on to the delete or menu listeners, and the action
     * selects the branch in onClick.
     */
    public OptionsClickListener(RecyclerView.Adapter adapter, Object pojo, int i, int action) {

        this.action = action;
        this.owner = adapter;
        this.item = pojo;
        this.position = i;

    }

    public void onClick(View v) {
        Context targetContext;
        switch(this.action){

            // Note options are built entirely by NotesAdapter, so the owner must be a NotesAdapter
            // and the item a NotesPojo.
            case 2:
                NotesPojo note = (NotesPojo)this.item;
                int notePosition = this.position;
                NotesAdapter.showOptionsDialog((NotesAdapter)this.owner, v, note, notePosition);
                break;
            // Although written before cases 0 and 1, default runs only for codes other than 0, 1
            // and 2, because Java matches case labels first. This branch expects a ContentAdapter
            // whose item is a HistoryItem.
            default:
                ContentAdapter historyAdapter = (ContentAdapter)this.owner;
                targetContext = historyAdapter.context;
                AlertDialog.Builder builder = new AlertDialog.Builder(targetContext);
                builder.setIcon(R.drawable.ic_action_info_outline);
                HistoryItem historyItem = (HistoryItem)this.item;
                builder.setTitle(historyItem.title);
                builder.setMessage("Delete from history?");
                // Ok hands the adapter, the history entry and the row position to
                // DeleteConfirmListener.
                builder.setPositiveButton("Ok", new DeleteConfirmListener(historyAdapter, historyItem, this.position, 1));
                builder.setNegativeButton("Cancel", new NegativeButtonListener(9));
                builder.show();
                break;
            case 0:
                ContentAdapter bookmarkAdapter = (ContentAdapter)this.owner;
                final BookMarksPojo holder = (BookMarksPojo)this.item;
                // The book, chapter and verse are read now and passed to DeleteBookmarkListener,
                // which uses them to clear the bookmarked flag after deleting the record.
                String book = holder.getBook();
                String chapter = holder.getChapter();
                String verseNumber = holder.getVerseNumber();
                targetContext = bookmarkAdapter.context;
                AlertDialog.Builder bookmarkDialog = new AlertDialog.Builder(targetContext);
                bookmarkDialog.setIcon(R.drawable.ic_action_content);
                // The dialog title is the bookmark's verse reference.
                bookmarkDialog.setTitle(holder.getVerse_numbers());
                bookmarkDialog.setMessage("Delete this bookmark?");
                int x2 = this.position;
                bookmarkDialog.setPositiveButton("Ok", new DeleteBookmarkListener(bookmarkAdapter, holder, book, chapter, verseNumber, x2));
                bookmarkDialog.setNegativeButton("Cancel", new NegativeButtonListener(2));
                bookmarkDialog.show();
                break;
            case 1:
                    ContentAdapter contentAdapter = (ContentAdapter)this.owner;
                    Context menuContext = contentAdapter.context;
                    // The popup is anchored to the tapped view, so the menu opens beside that
                    // row's button.
                    PopupMenu popup = new PopupMenu(menuContext, v);
                    popup.getMenuInflater().inflate(R.menu.popupmenu, popup.getMenu());
                    HighLightsPojo highlight = (HighLightsPojo) this.item;
                    int highlightPosition = this.position;
                    // HighlightMenuListener takes its adapter, highlight and position through
                    // fields rather than a constructor, so all three are set before it is attached
                    // to the popup.
                    HighlightMenuListener menuListener = new HighlightMenuListener();
                    menuListener.adapter = contentAdapter;
                    menuListener.highlight = highlight;
                    menuListener.position = highlightPosition;
                    popup.setOnMenuItemClickListener(menuListener);
                    popup.show();
                break;
        }
    }
    }
