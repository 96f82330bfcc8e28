/*
 * Clears every highlight the adapter lists at the moment the positive button is pressed, both in
 * storage and on screen. For each item it resets the colour to "0" in every version database and
 * removes the stored highlight by its book, chapter and verse key. Afterwards it empties both
 * adapter lists and refreshes the view.
 */
package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dalvitra.shonabible.data.HighLightsPojo;

import app.ui.BibleDatabase;
import app.ui.ContentAdapter;

/**
 * "Ok" of the Highlights screen's "Clear all Highlights" dialog. Every listed highlight loses its
 * colour in the six version databases and its highlights row (removeHighlight also queues the
 * cloud delete); then the list is emptied and the empty header shown.
 */
public final class ClearHighlightsClickListener implements DialogInterface.OnClickListener {
    public final ContentAdapter adapter;
    public final int kind;

    public ClearHighlightsClickListener(ContentAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentAdapter adapter = this.adapter;
        Context context = adapter.context;
        String[] versions = {"bible_kjv", "bible_nkjv", "bible_niv", "bible_sho", "bible_rsv", "bible_amp"};
        // A single helper handles every removal, while a new database object is opened for each
        // version of each highlight. That is six per highlight, so ten highlights open sixty.
        BibleDatabase helper = new BibleDatabase(context, 1);
        for (Object item : adapter.items) {
            HighLightsPojo highlight = (HighLightsPojo) item;
            for (String version : versions) {
                // The colour string "0" is the value written to mean no highlight.
                new BibleDatabase(context, version).setHighlightColor(highlight.getBook(), highlight.getChapter(), highlight.getVerseNumber(), "0");
            }
            // The key joins the three parts with '#': book 1, chapter 2, verse 3 gives "1#2#3".
            helper.removeHighlight(highlight.getBook() + "#" + highlight.getChapter() + "#" + highlight.getVerseNumber());
        }
        // Both lists are cleared, so neither of them still holds the removed highlights when the
        // adapter is notified.
        adapter.items.clear();
        adapter.itemsCopy.clear();
        adapter.notifyDataSetChanged();
        adapter.headerView.setVisibility(View.VISIBLE);
    }
}
