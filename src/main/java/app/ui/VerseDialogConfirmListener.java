/*
 * On confirming the dialog, unmarks a bookmarked verse: clears the repository flag, resets hasNote
 * on the Note, deletes the bookmark row keyed by title:verse, the same string VerseActionListener2
 * stores, and refreshes the list.
 */
package app.ui;

import android.content.DialogInterface;

import app.bible.BibleRepository;

public final class VerseDialogConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final NotesAdapter2 viewer;
    public final String text;
    public final Note verse;

    public VerseDialogConfirmListener(NotesAdapter2 viewer, String text, Note item) {
        this.viewer = viewer;
        this.text = text;
        this.verse = item;
    }

   public final void onClick(DialogInterface dialog, int which) {
      BibleRepository repo = new BibleRepository(viewer.context, 1);
      // text is passed where the verse number goes, and which dialog button was pressed is not
      // checked.
      repo.updateBookmarks(Boolean.valueOf(false), String.valueOf(viewer.chapterId), viewer.chapterName, text);
      verse.hasNote = false;
      String noteRef = viewer.title + ":" + verse.verseNumber;
      BibleDatabase db = new BibleDatabase(viewer.context, 1);
      db.removeBookmark(noteRef);
      viewer.notifyDataSetChanged();
   }
}
