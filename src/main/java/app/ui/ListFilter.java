/*
 * Filters a RecyclerView adapter's items by a case-insensitive substring match and then puts the
 * matches into the list the adapter shows. performFiltering reads the adapter's full list and
 * returns a new list. For kinds other than 3, 4 and 7 it also writes the trimmed lowercase query
 * and a search flag onto the adapter. publishResults then clears the adapter's shown list, refills
 * it from that result and calls notifyDataSetChanged. A null or empty query returns the whole full
 * list. Kinds other than 2 and 6 also show an empty-state view when the refilled list is empty and
 * hide it otherwise.
 */
package app.ui;

import android.view.View;
import android.widget.Filter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitra.shonabible.data.BookMarksPojo;
import com.dalvitra.shonabible.data.HighLightsPojo;
import com.dalvitra.shonabible.data.NotesPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * kind picks both the type of target and the element type of the lists: 0, 2, 5 and any other
 * value use ContentAdapter, 1 NotesAdapter2, 3 ChapterAdapter, 4 and 7 ResultAdapter, 6
 * NotesAdapter. A target of another type fails with ClassCastException on the first call.
 */
public final class ListFilter extends Filter {
    public final int kind;
    public final RecyclerView.Adapter target;

    public ListFilter(RecyclerView.Adapter target, int kind) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        // Android's Filter runs this method on a worker thread and publishResults on the UI
        // thread. The flag and query fields set here on the adapter therefore change before the
        // new list is shown.
        switch (kind){
            case 0:
                FilterResults filterResults0 = new FilterResults();
                ArrayList<VerseItem2> filteredList0 = new ArrayList<>();
                ContentAdapter target0 = (ContentAdapter) target;
                // An empty query restores every item from itemsCopy, with no ad slots, and clears
                // filtering, but it leaves searchQuery at its last value.
                if (charSequence == null || charSequence.length() == 0) {
                    filteredList0.addAll(target0.itemsCopy);
                    target0.filtering = false;
                } else {
                    // The query is lowercased and trimmed once, and each non-null item's
                    // lowercased text must contain it. A query of only spaces trims to empty and
                    // so matches every item.
                    target0.searchQuery = charSequence.toString().toLowerCase().trim();
                    for (VerseItem2 item : (ArrayList<VerseItem2>) target0.itemsCopy) {
                        if (item != null && item.text.toLowerCase().contains(target0.searchQuery)) {
                            filteredList0.add(item);
                        }
                    }
                    // Every tenth slot is left empty for an ad.
                    for (int i = 0; i < filteredList0.size(); i++) {
                        // The list grows with each insert, so the loop also reaches the new
                        // indexes. With 12 matches, a null goes in at index 0 (size 13) and at
                        // index 10 (size 14), leaving nine items between ad slots. With no matches
                        // the loop never runs and the list stays empty.
                        if (i % 10 == 0)
                            filteredList0.add(i, null);
                    }
                    target0.filtering = true;
                }
                filterResults0.values = filteredList0;
                return filterResults0;
            case 1:
                FilterResults filterResults1 = new FilterResults();
                ArrayList<Note> filteredList = new ArrayList<>();
                // Each pass gathers its own alt entries, so a pass that runs before the previous
                // result is published cannot mix its entries into that result.
                ArrayList<Note> altList = new ArrayList<>();
                NotesAdapter2 target1 = (NotesAdapter2) target;
                // An empty query turns highlightQuery off and keeps query at its last value; alt
                // entries are gathered only when showAltText is set.
                if (charSequence == null || charSequence.length() == 0) {
                    filteredList.addAll(target1.filteredNotes);
                    if (target1.showAltText) {
                        // publishResults copies these into altNotes.
                        altList.addAll(target1.filteredAltNotes);
                    }
                    target1.highlightQuery = false;
                } else {
                    target1.query = charSequence.toString().toLowerCase().trim();
                    target1.highlightQuery = true;
                    // filteredAltNotes is read at the same index as filteredNotes. When
                    // showAltText is set, it needs an entry at every index whose note matches, or
                    // get throws IndexOutOfBoundsException. The two results then stay paired by
                    // position.
                    for (int i = 0; i < target1.filteredNotes.size(); i++) {
                        Note item = (Note) target1.filteredNotes.get(i);
                        if (item.text.toLowerCase().contains(target1.query)) {
                            filteredList.add(item);
                            if (target1.showAltText) {
                                altList.add((Note) target1.filteredAltNotes.get(i));
                            }
                        }
                    }
                }
                // Both lists travel in one array: matching notes at index 0 and their alt entries
                // at index 1. The second list is empty when showAltText is off.
                filterResults1.values = new ArrayList[]{filteredList, altList};
                return filterResults1;
            case 2:
                FilterResults filterResults2 = new FilterResults();
                ArrayList<BookMarksPojo> filteredList2 = new ArrayList<>();
                ContentAdapter target2 = (ContentAdapter) target;
                if (charSequence == null || charSequence.length() == 0) {

                    filteredList2.addAll(target2.itemsCopy);
                    target2.filtering = false;
                } else {
                    target2.searchQuery = charSequence.toString().toLowerCase().trim();
                    for (BookMarksPojo item : (ArrayList<BookMarksPojo>) target2.itemsCopy) {
                        // Bookmarks match on their verse-number text and get no ad slots.
                        if (item.getVerse_numbers().toLowerCase().contains(target2.searchQuery)) {
                            filteredList2.add(item);
                        }

                    }
                    target2.filtering = true;
                }
                filterResults2.values = filteredList2;
                return filterResults2;
            case 3:
                FilterResults filterResults3 = new FilterResults();
                ArrayList<BookEntry> filteredList3 = new ArrayList<>();
                ChapterAdapter target3 = (ChapterAdapter) target;
                if (charSequence == null || charSequence.length() == 0) {

                    filteredList3.addAll(target3.filteredItems);

                } else {
                    // Chapters set no query or flag on the adapter and match on the book name,
                    // skipping null entries. As in kind 0, a null goes in every tenth slot, but
                    // only for a non-empty query.
                    String query = charSequence.toString().toLowerCase().trim();
                    for (BookEntry item : (ArrayList<BookEntry>) target3.filteredItems) {
                        if (item != null && item.name.toLowerCase().contains(query)) {
                            filteredList3.add(item);
                        }
                    }
                    for (int i = 0; i < filteredList3.size(); i++) {
                        if (i % 10 == 0)
                            filteredList3.add(i, null);
                    }
                }
                filterResults3.values = filteredList3;
                return filterResults3;
            case 4:
                FilterResults filterResults4 = new FilterResults();
                ArrayList<String> filteredList4 = new ArrayList<>();
                // Kinds 4 and 7 run the same plain string match on a ResultAdapter and set nothing
                // on it.
                ResultAdapter target4 = (ResultAdapter) target;
                if (charSequence == null || charSequence.length() == 0) {
                    filteredList4.addAll(target4.originalItems);
                } else {
                    String query = charSequence.toString().toLowerCase().trim();
                    for (String item : (ArrayList<String>) target4.originalItems) {
                        if (item.toLowerCase().contains(query)) {
                            filteredList4.add(item);
                        }
                    }
                }
                filterResults4.values = filteredList4;
                return filterResults4;
            case 5:
                FilterResults filterResults5 = new FilterResults();
                ArrayList<HighLightsPojo> filteredList5 = new ArrayList<>();
                ContentAdapter target5 = (ContentAdapter) target;
                if (charSequence == null || charSequence.length() == 0) {
                    filteredList5.addAll(target5.itemsCopy);
                    target5.filtering = false;
                } else {
                    target5.searchQuery = charSequence.toString().toLowerCase().trim();
                    for (HighLightsPojo item : (ArrayList<HighLightsPojo>) target5.itemsCopy) {
                        // A highlight matches on its reference, built as book name, a space,
                        // chapter, a colon and verse number. For book John, chapter 3 and verse 16
                        // the searched text is "john 3:16", so the queries "3:16" and "hn 3" both
                        // match.
                        if ((item.getBookName()+" "+item.getChapter()+":"+item.getVerseNumber()).toLowerCase().contains(target5.searchQuery)) {
                            filteredList5.add(item);
                        }
                    }
                    target5.filtering = true;
                }
                filterResults5.values = filteredList5;
                return filterResults5;
            case 6:
                FilterResults filterResults6 = new FilterResults();
                ArrayList<NotesPojo> filteredList6 = new ArrayList<>();
                NotesAdapter  target6= (NotesAdapter) target;
                if (charSequence == null || charSequence.length() == 0) {
                    filteredList6.addAll(target6.filteredNotes);
                    target6.searching = false;
                } else {
                    // Notes mark an active search in searching rather than filtering, and match on
                    // the note text.
                    target6.searchQuery = charSequence.toString().toLowerCase().trim();
                    for (NotesPojo item : (ArrayList<NotesPojo>) target6.filteredNotes) {
                        if (item.getNote().toLowerCase().contains(target6.searchQuery)) {
                            filteredList6.add(item);
                        }
                    }
                    target6.searching = true;
                }
                filterResults6.values = filteredList6;
                return filterResults6;
            case 7:
                FilterResults filterResults7 = new FilterResults();
                ArrayList<String> filteredList7 = new ArrayList<>();
                ResultAdapter  target7= (ResultAdapter) target;
                if (charSequence == null || charSequence.length() == 0) {

                    filteredList7.addAll(target7.originalItems);
                } else {
                    String query = charSequence.toString().toLowerCase().trim();
                    for (String item : (ArrayList<String>) target7.originalItems) {
                        if (item.toLowerCase().contains(query)) {
                            filteredList7.add(item);
                        }
                    }
                }
                filterResults7.values = filteredList7;
                return filterResults7;
            default:
                FilterResults filterResults8 = new FilterResults();
                ArrayList<HistoryItem> filteredList8 = new ArrayList<>();
                ContentAdapter target8 = (ContentAdapter) target;
                if (charSequence == null || charSequence.length() == 0) {
                    filteredList8.addAll(target8.itemsCopy);
                   target8.filtering = false;
                } else {
                    target8.searchQuery = charSequence.toString().toLowerCase().trim();
                    for (HistoryItem item : (ArrayList<HistoryItem>) target8.itemsCopy) {
                        // History entries match on their title.
                        if (item.title.toLowerCase().contains(target8.searchQuery)) {
                            filteredList8.add(item);
                        }
                    }
                    target8.filtering = true;
                }
                filterResults8.values = filteredList8;
                return filterResults8;
        }


    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
// Every kind clears the adapter's shown list and refills that same list object rather than
// replacing it. It then calls notifyDataSetChanged, which rebinds all rows instead of animating
// single changes.
switch (kind){
            case 0:
                ContentAdapter target0=(ContentAdapter)target;
                target0.items.clear();
                target0.items.addAll((List) filterResults.values);
                target0.notifyDataSetChanged();

                // headerView must be a ConstraintLayout. It serves as the empty-state view here
                // and is shown only when no item is left.
                if (target0.items.size() == 0)
                    ((ConstraintLayout) target0.headerView).setVisibility(View.VISIBLE);
                else
                    ((ConstraintLayout) target0.headerView).setVisibility(View.GONE);
                ((ConstraintLayout) target0.headerView).invalidate();
                break;
            case 1:
                NotesAdapter2 target1 = (NotesAdapter2) target;
                target1.notes.clear();
                // altNotes is cleared even when showAltText is off, so entries from an earlier
                // pass never stay beside notes they no longer match.
                target1.altNotes.clear();
                // The value must be the two-element array built by kind 1 of performFiltering.
                List[] lists = (List[]) filterResults.values;
                target1.notes.addAll(lists[0]);
                if (target1.showAltText) {
                    target1.altNotes.addAll(lists[1]);

                }
                target1.notifyDataSetChanged();

                // Emptiness is judged on notes alone; altNotes may be empty while notes are not.
                if (target1.notes.size() == 0)
                    target1.headerLayout.setVisibility(View.VISIBLE);
                else
                    target1.headerLayout.setVisibility(View.GONE);
                target1.headerLayout.invalidate();
                break;
            case 2:
                ContentAdapter target2=(ContentAdapter)target;
                // Bookmarks have no empty-state view to update.
                target2.items.clear();
                target2.items.addAll((List) filterResults.values);
                target2.notifyDataSetChanged();
                break;
            case 3:
                ChapterAdapter target3=(ChapterAdapter)target;
                target3.items.clear();
                target3.items.addAll((List) filterResults.values);
                target3.notifyDataSetChanged();

                // A non-empty match list always starts with a null ad slot. So emptyView shows
                // only when no book matched or the full list itself is empty.
                if (target3.items.size() == 0)
                    target3.emptyView.setVisibility(View.VISIBLE);
                else
                    target3.emptyView.setVisibility(View.GONE);
                target3.emptyView.invalidate();
                break;
            case 4:
                ResultAdapter target4=(ResultAdapter)target;
                target4.items.clear();
                target4.items.addAll((List) filterResults.values);
                target4.notifyDataSetChanged();

                // emptyView is shown only when no string matched.
                if (target4.items.size() == 0)
                    target4.emptyView.setVisibility(View.VISIBLE);
                else
                    target4.emptyView.setVisibility(View.GONE);
                target4.emptyView.invalidate();
                break;
            case 5:
                ContentAdapter target5=(ContentAdapter)target;
                target5.items.clear();
                target5.items.addAll((List)filterResults.values);
                target5.notifyDataSetChanged();

                if (target5.items.size() == 0)
                    ((ConstraintLayout) target5.headerView).setVisibility(View.VISIBLE);
                else
                    ((ConstraintLayout) target5.headerView).setVisibility(View.GONE);
                ((ConstraintLayout) target5.headerView).invalidate();
                break;
            case 6:
                NotesAdapter  target6= (NotesAdapter) target;
                // Notes in kind 6 have no empty-state view to update.
                target6.notes.clear();
                target6.notes.addAll((List)filterResults.values);
                target6.notifyDataSetChanged();
                break;
            case 7:
                ResultAdapter  target7= (ResultAdapter) target;
                target7.items.clear();
                target7.items.addAll((List)filterResults.values);
                target7.notifyDataSetChanged();

                if (target7.items.size() == 0)
                    target7.emptyView.setVisibility(View.VISIBLE);
                else
                    target7.emptyView.setVisibility(View.GONE);
                target7.emptyView.invalidate();
                break;
            default:
                ContentAdapter target8=(ContentAdapter)target;
                target8.items.clear();
                target8.items.addAll((List) filterResults.values);
                target8.notifyDataSetChanged();

                // As in kinds 0 and 5, headerView must be a ConstraintLayout.
                if (target8.items.size() == 0)
                    ((ConstraintLayout) target8.headerView).setVisibility(View.VISIBLE);
                else
                    ((ConstraintLayout) target8.headerView).setVisibility(View.GONE);
                ((ConstraintLayout) target8.headerView).invalidate();
                break;
        }
    }
}
