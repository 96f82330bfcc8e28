/*
 * Runs when the user confirms a delete in a dialog, removing one row from a ContentAdapter both in
 * storage and on screen. Mode 0 deletes a highlight: its color is reset in six Bible version
 * databases and its record is removed from the user database. Any other mode deletes a history
 * entry by title. In both cases the row leaves the adapter's two lists, the RecyclerView is
 * notified, and the header view becomes visible once the list is empty.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitra.shonabible.data.HighLightsPojo;

import java.util.List;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Must be a ContentAdapter, because both branches cast it.
     */
    public final RecyclerView.Adapter adapter;
    public final Object item;
    /**
     * Index into adapter.items at the time the dialog was built. It must still be valid when the
     * user confirms, or List.remove throws IndexOutOfBoundsException.
     */
    public final int position;
    public final int mode;

    public DeleteConfirmListener(RecyclerView.Adapter adapter, Object item, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeleteConfirmListener listener = this;
        int mode = listener.mode;
        switch (mode) {
            case 0:
                RecyclerView.Adapter adapter = listener.adapter;
                app.ui.ContentAdapter contentAdapter = (app.ui.ContentAdapter) adapter;
                Context context = contentAdapter.context;
                Object obj = listener.item;
                HighLightsPojo highlight = (HighLightsPojo) obj;
                String fastBook = highlight.getBook();
                String fastChapter = highlight.getChapter();
                String fastVerse = highlight.getVerseNumber();
                String fastVer = highlight.getBook_version();
                String color = "bible_kjv";
                // One database is opened per Bible version name, and the same book, chapter and
                // verse get color "0" in all six, so the verse is uncolored in every version.
                app.ui.BibleDatabase kjvDb = new app.ui.BibleDatabase(context, color);
                String color1 = "bible_nkjv";
                app.ui.BibleDatabase nkjvDb = new app.ui.BibleDatabase(context, color1);
                String color2 = "bible_niv";
                app.ui.BibleDatabase nivDb = new app.ui.BibleDatabase(context, color2);
                String color3 = "bible_sho";
                app.ui.BibleDatabase shonaDb = new app.ui.BibleDatabase(context, color3);
                String color4 = "bible_rsv";
                app.ui.BibleDatabase rsvDb = new app.ui.BibleDatabase(context, color4);
                String color5 = "bible_amp";
                app.ui.BibleDatabase amplifiedDb = new app.ui.BibleDatabase(context, color5);
                String fastColor = "0";
                amplifiedDb.setHighlightColor(fastBook, fastChapter, fastVerse, fastColor);
                kjvDb.setHighlightColor(fastBook, fastChapter, fastVerse, fastColor);
                nkjvDb.setHighlightColor(fastBook, fastChapter, fastVerse, fastColor);
                rsvDb.setHighlightColor(fastBook, fastChapter, fastVerse, fastColor);
                nivDb.setHighlightColor(fastBook, fastChapter, fastVerse, fastColor);
                shonaDb.setHighlightColor(fastBook, fastChapter, fastVerse, fastColor);
                // The variant built with 1 is the one whose removeHighlight, removeHistory and
                // pending-sync methods are used across these files.
                app.ui.BibleDatabase helper = new app.ui.BibleDatabase(contentAdapter.context, 1);
                StringBuilder readId = new StringBuilder();
                String key = highlight.getBook();
                readId.append(key);
                String hash = "#";
                readId.append(hash);
                String key1 = highlight.getChapter();
                readId.append(key1);
                readId.append(hash);
                String key2 = highlight.getVerseNumber();
                readId.append(key2);
                // The record id is book, chapter and verse joined by "#". For book "John", chapter
                // "3" and verse "16" it is "John#3#16".
                String fullId = readId.toString();
                helper.removeHighlight(fullId);
                List list = contentAdapter.items;
                int index = listener.position;
                // items is trimmed by position through the int overload, while itemsCopy is
                // trimmed by object, which removes only the first element equal to highlight.
                list.remove(index);
                contentAdapter.itemsCopy.remove(highlight);
                // notifyItemRangeRemoved lets the row animate out; notifyDataSetChanged then
                // rebinds all rows so their positions match the shortened list.
                contentAdapter.notifyItemRangeRemoved(index, 1);
                contentAdapter.notifyDataSetChanged();
                List list1 = contentAdapter.items;
                int listSize = list1.size();
                // The header shows only when no items remain, and when hidden it still takes up its
                // space.
                if (listSize == 0) {
                    ((ConstraintLayout) contentAdapter.headerView).setVisibility(View.VISIBLE);
                } else {
                    ((ConstraintLayout) contentAdapter.headerView).setVisibility(View.INVISIBLE);
                }
                break;
            default:
                RecyclerView.Adapter adapter1 = listener.adapter;
                app.ui.ContentAdapter historyAdapter = (app.ui.ContentAdapter) adapter1;
                Context context1 = historyAdapter.context;
                Object obj2 = listener.item;
                HistoryItem historyItem = (HistoryItem) obj2;
                String key3 = historyItem.title;
                BibleDatabase helper1 = new BibleDatabase(context1, 1);
                // History is removed by title only, and no per-version database is touched.
                helper1.removeHistory(key3);
                List list2 = historyAdapter.items;
                int index1 = listener.position;
                list2.remove(index1);
                historyAdapter.itemsCopy.remove(historyItem);
                historyAdapter.notifyItemRangeRemoved(index1, 1);
                historyAdapter.notifyDataSetChanged();
                List list3 = historyAdapter.items;
                int listSize1 = list3.size();
                if (listSize1 == 0) {
                    ((ConstraintLayout) historyAdapter.headerView).setVisibility(View.VISIBLE);
                } else {
                    ((ConstraintLayout) historyAdapter.headerView).setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
