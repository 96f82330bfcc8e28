/*
 * Routes clicks from several screens through one listener, where kind picks the branch and sets
 * how target and payload are cast: 0 toggles a NotesAdapter2 row while filtering, 1 opens a
 * highlight, 2 returns MainActivity from search results, 3 copies a title into a text field, 4
 * removes a HighlightAdapter row, and any other kind opens BookViewer for a HistoryItem. Each cast
 * must match the kind, or the click throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.dalvitra.shonabible.BookViewer;
import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.data.HighLightsPojo;

import java.util.List;

import app.callbacks.MultiTypeDelegate;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Set once at construction; onClick reads all three on every click and never changes them.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    // always opens the highlight, whatever kind is passed
    public ActionClickListener2(ContentAdapter target, HighLightsPojo payload, int ignoredKind) {
        // Java picks this overload whenever the arguments' static types are ContentAdapter and
        // HighLightsPojo, so those callers always reach case 1; reaching another branch with such
        // objects needs the Object overload.
        this.kind = 1;
        this.target = target;
        this.payload = payload;
    }

    public ActionClickListener2(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0: {

                NotesAdapter2 viewer = (NotesAdapter2)target;
                // Outside filtering mode a tap on the row does nothing here.
                if(viewer.isFiltering) {
                    NotesAdapter2.toggleSelection(viewer, (BookViewHolder)payload);
                }

                break;
            }
            case 1: {

                HighLightsPojo pojo = (HighLightsPojo)payload;
                ((ContentAdapter)target).openHighlight(pojo);
                break;
            }


            case 2:
                MainActivity activity = (MainActivity)target;
                // The list is emptied in place below, so every holder of this same reference sees
                // zero items afterwards.
                List items = (List)payload;

                // show the main layout and hide the results list
                activity.mainLayout.setVisibility(View.VISIBLE);
                activity.resultsLayout.setVisibility(View.GONE);

                //clear search list
                items.clear();
                activity.showSearchDialog();
                // activeDialog is read after showSearchDialog returns, so whichever dialog the
                // field holds at that moment is the one dismissed.
                activity.activeDialog.dismiss();
                break;

            case 3:
                String title = (String)payload;
                // The adapter's context must be a MultiTypeDelegate whose target is a
                // ActionClickListener, and that listener's owner must be a TextInputEditText.
                ActionClickListener holder = (ActionClickListener) ((MultiTypeDelegate) ((HighlightAdapter)target).context).target;
                ((TextInputEditText) holder.owner).setText(title);
                break;

            case 4:
                HighlightAdapter adapter = (HighlightAdapter) target;
                HighlightItem item = (HighlightItem)payload;
                // Removes the entry at the holder's position from items, then passes that same position
                // with a count of 1 to notifyItemRangeRemoved.
                adapter.items.remove(item.getAdapterPosition());
                int pos1 = item.getAdapterPosition();
                adapter.notifyItemRangeRemoved(pos1, 1);
                break;


            default:
                ContentAdapter searchAdapter = (ContentAdapter) target;
                String prefsName = "testament";
                SharedPreferences sp = searchAdapter.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                String key = "oldOrNew";
                HistoryItem bookItem2 = (HistoryItem)payload;
                // Integer.parseInt throws NumberFormatException unless bookNumber is a plain
                // decimal string, and nothing here catches it.
                int bookInt = Integer.parseInt(bookItem2.bookNumber);

                // Books 1 to 39 count as old: bookNumber "39" stores "old" and "40" stores "new".
                // apply writes the preference asynchronously before BookViewer starts.
                if (bookInt <= 39) {
                    editor.putString(key, "old");
                } else {
                    editor.putString(key, "new");
                }

                editor.apply();
                Intent intent = new Intent(searchAdapter.context, BookViewer.class);
                intent.putExtra("bookName", bookItem2.bookName);
                intent.putExtra("bookNumber", bookItem2.bookNumber);
                intent.putExtra("chapterNumber", bookItem2.chapterNumber);
                intent.putExtra("chapterCount", bookItem2.chapterCount);
                intent.putExtra("bookVersion", bookItem2.bookVersion);
                // NEW_TASK lets the adapter's context start the activity even when it is not an
                // Activity; CLEAR_TOP reuses a BookViewer already in the task and closes the
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                searchAdapter.context.startActivity(intent);
        }
   }
}
