/*
 * On a long press, puts NotesAdapter2 into filtering mode, toggles the pressed row, then replaces
 * the viewer's RecyclerView adapter with a new VerseAdapter wired to the viewer's fields and fresh
 * database helpers, and finally clicks the row's first layout.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import app.bible.BibleRepository;

public final class ChapterLongClickListener implements View.OnLongClickListener {
   public final NotesAdapter2 viewer;
   public final BookViewHolder item;

   public ChapterLongClickListener(NotesAdapter2 viewer, BookViewHolder item) {
      this.viewer = viewer;
      this.item = item;
   }

   public final boolean onLongClick(View view) {
      NotesAdapter2 viewer = this.viewer;
      viewer.emptyView.setVisibility(View.VISIBLE);
      if(!this.viewer.isFiltering) {
         this.viewer.isFiltering = true;
      }

      NotesAdapter2.toggleSelection(viewer, item);
      // Thirteen labels, "1" through "13", since the loop stops before 14.
      ArrayList list = new ArrayList();

      for(int i = 1; i < 14; ++i) {
         list.add(String.valueOf(i));
      }


      VerseAdapter adapter = new VerseAdapter();
      adapter.context = this.viewer.context;
      adapter.chapterNumbers =  list;
      // These assignments share the viewer's notes and selectedPositions objects, so changes made
      // through either adapter show in both.
      adapter.chapterMap = this.viewer.notes;
      adapter.chapterKeys = this.viewer.selectedPositions;
      adapter.userId = this.viewer.bookName;
      adapter.bookName = this.viewer.chapterName;
      adapter.bookVersion = this.viewer.versionName;
      adapter.chapterCount = this.viewer.bookId;
      adapter.bookNumber = this.viewer.chapterId;
      adapter.progressTracker = this.viewer.self;
      adapter.moreButton = this.viewer.logoView;
      adapter.highlightStore = new BibleRepository(this.viewer.context, 1);
      adapter.bibleDb = new BibleDatabase(this.viewer.context, 1);
      FixedLinearLayoutManager columnLayout = new FixedLinearLayoutManager(this.viewer.context, 0);
      this.viewer.recyclerView.setLayoutManager(columnLayout);
      this.viewer.recyclerView.setAdapter(adapter);
      // Runs after the adapter swap, so whatever this click triggers happens with the new adapter
      // already set.
      this.item.layoutFirst.performClick();
      // false reports the long press as not consumed.
      return false;
   }
}
