/*
 * Handles taps in two lists: one applies a highlight colour to the selected verses, the other
 * opens BookViewer at the chosen chapter.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.dalvitra.shonabible.BookViewer;
import com.dalvitra.shonabible.SelectChapter;

/**
 * Mode 0 treats data as a VerseAdapter and position as a color index. Any other mode treats data
 * as the chapter grid's ResultAdapter2 and position as an index into its chapters.
 */
public final class ChapterClickListener implements View.OnClickListener {
    public final Object data;
    public final int mode;
    public final int position;

    public ChapterClickListener(int position, int mode, Object data) {
        this.mode = mode;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Applies the chosen color to every selected verse
                VerseAdapter verseAdapter = (VerseAdapter) this.data;
                // Each Integer in chapterKeys is used as a list index into chapterMap. Every
                // selected note is then written to the store, updated in memory and inserted as a
                // database row.
                for (int i2 = 0; i2 < verseAdapter.chapterKeys.size(); i2++) {
                    Note note = (Note) verseAdapter.chapterMap.get((Integer) verseAdapter.chapterKeys.get(i2));
                    verseAdapter.highlightStore.updateColorCode(String.valueOf(verseAdapter.bookNumber), verseAdapter.bookName, note.verseNumber, String.valueOf(this.position));
                    // Keeps the in-memory note in step with the stored colour, so a later bind
                    // shows it without a reload.
                    note.colorCode = String.valueOf(this.position);
                    BibleDatabase bibleDatabase = verseAdapter.bibleDb;
                    String bookNumber = String.valueOf(verseAdapter.bookNumber);
                    String bookName = verseAdapter.bookName;
                    String userId = verseAdapter.userId;
                    String bookVersion = verseAdapter.bookVersion;
                    String colorCode = String.valueOf(this.position);
                    System.currentTimeMillis();
                    String chapterCount = String.valueOf(verseAdapter.chapterCount);
                    bibleDatabase.insertHighlight(bookNumber, bookName, note.verseNumber, userId, bookVersion, colorCode, note.text, chapterCount);
                }
                // The selection is cleared only after every selected verse has been written.
                verseAdapter.progressTracker.resetSelection();
                return;
            default:
                ResultAdapter2 chapterAdapter = (ResultAdapter2) this.data;
                // bookName and bookVersion come from static fields on SelectChapter, so they carry
                // whatever that screen set last.
                Intent intent = new Intent(chapterAdapter.context, BookViewer.class);
                intent.putExtra("bookName", SelectChapter.bookName);
                intent.putExtra("bookNumber", chapterAdapter.subtitle);
                // The chapter sent is the text of the tapped item. For example, position 4 sends
                // the fifth item's text.
                intent.putExtra("chapterNumber", ((TextHolder) chapterAdapter.items.get(this.position)).text);
                intent.putExtra("chapterCount", chapterAdapter.label);
                intent.putExtra("bookVersion", SelectChapter.bookVersion);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setFlags replaces the flag added on the line above, so the intent is started
                // with FLAG_ACTIVITY_CLEAR_TOP alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                chapterAdapter.context.startActivity(intent);
                return;
        }
    }
}
