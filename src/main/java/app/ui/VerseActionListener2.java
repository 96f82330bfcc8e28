/*
 * Acts on the verses selected in NotesAdapter2, with action choosing the command: 0 bookmarks the
 * first selected verse locally and pushes it through BookSyncManager, 1 copies the share text to
 * the clipboard, 2 toggles between all and no verses selected, 3 opens a note editor sheet for the
 * first selected verse, and any other value shares the text through a chooser. Every command
 * except 2 needs at least one selected verse and otherwise only shows a hint toast.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.data.BookMarksPojo;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.bible.BibleRepository;
import sync.BookSyncManager;

public final class VerseActionListener2 implements View.OnClickListener {
    public final int action;
    public final NotesAdapter2 viewer;

    public VerseActionListener2(NotesAdapter2 viewer, int action) {
        this.action = action;
        this.viewer = viewer;
    }

   public final void onClick(View view) {
       switch (action) {
           case 0: {

               if (viewer.selectedPositions.size() > 0) {
                   BibleDatabase db = new BibleDatabase(viewer.context, 1);
                   // Only the first entry of selectedPositions is bookmarked, even when several
                   // verses are selected; the entry is an index into viewer.notes.
                   int firstSelectedVerse = (Integer) viewer.selectedPositions.get(0);
                   Note note = (Note) viewer.notes.get(firstSelectedVerse);
                   // verse_numbers becomes title:verse, e.g. a title "Psalms 23" and verse "1"
                   // give "Psalms 23:1"; VerseDialogConfirmListener removes a bookmark by the same
                   // string.
                   String verseNumbers = viewer.title + ":" + note.verseNumber;
                   // Drops only the first pair of non-breaking spaces from the stored verse text.
                   String verseText = note.text.replaceFirst("\u00A0\u00A0", "");
                   String bookNumber = String.valueOf(viewer.chapterId);
                   String chapterNumber = viewer.chapterName;
                   String verseNumber = note.verseNumber;
                   String bookName = viewer.bookName;
                   String bookVersion = viewer.versionName;
                   SQLiteDatabase dbHelper = db.getWritableDatabase();

                   try {
                       ContentValues values = new ContentValues();
                       values.put("verse_numbers", verseNumbers);
                       values.put("verse", verseText);
                       values.put("book", bookNumber);
                       values.put("chapter", chapterNumber);
                       values.put("verseNumber", verseNumber);
                       values.put("bookName", bookName);
                       values.put("book_version", bookVersion);

                       //add timestamp
                       String currTime = String.valueOf(System.currentTimeMillis());
                       // The same millisecond string goes into the local row and the pushed
                       // record, so both carry one timestamp.
                       values.put("inserted_time", currTime);

                       // CONFLICT_IGNORE skips a row that breaks a table constraint without
                       // throwing, and the push and success steps below still run in that case.
                       dbHelper.insertWithOnConflict("bookmark", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                       dbHelper.close();
                       //push Bookmark
                       BookMarksPojo pojo = new BookMarksPojo(
                               verseNumbers,
                               Html.fromHtml(verseText).toString(),
                               bookNumber,
                               chapterNumber,
                               verseNumber,
                               bookName,
                               bookVersion,
                               currTime);
                       // The pushed copy has its HTML markup stripped by Html.fromHtml, while the
                       // local row keeps the raw text.
                       new BookSyncManager((Context) db.holder).push(pojo);


                   } catch (Exception e) {
                       // Nothing was stored or sent, so the verse is not marked.
                       Toast.makeText(viewer.context, "Bookmark not saved", Toast.LENGTH_SHORT).show();
                       return;
                   } finally {
                       // Runs on success and after the early return; the isOpen check avoids
                       // closing the database a second time after the close in the try block.
                       if (dbHelper != null && dbHelper.isOpen()) {
                           dbHelper.close();
                       }
                   }

                   // This runs only when the block above did not throw.
                   BibleRepository repo = new BibleRepository(viewer.context, 1);
                   // Marks the verse as bookmarked in the repository and sets hasNote on the
                   // in-memory Note, then clears the selection.
                   repo.updateBookmarks(Boolean.TRUE, String.valueOf(viewer.chapterId), viewer.chapterName, note.verseNumber);
                   note.hasNote = true;
                   Toast.makeText(viewer.context, viewer.title + ":" + note.verseNumber + " added to bookmarks", Toast.LENGTH_SHORT).show();
                   viewer.resetSelection();
               } else {
                   Toast.makeText(viewer.context, "select verses to bookmark", Toast.LENGTH_SHORT).show();
               }
               break;
           }
           case 1: {

               if (viewer.selectedPositions.size() > 0) {
                   String clipBuffer = viewer.buildShareText();

                   String message = "Copied to Clipboard";
                   Context context = viewer.context;
                   // 1 is the value of Toast.LENGTH_LONG; the toast shows before the copy is
                   // tried.
                   int duration = 1;
                   Toast.makeText(context, message, duration).show();

                   try {
                       ClipboardManager clipboard = (ClipboardManager) viewer.context.getSystemService("clipboard");
                       ClipData clipData = ClipData.newPlainText("WordKeeper", clipBuffer);
                       // Any failure here is dropped, and the selection is still reset below.
                       clipboard.setPrimaryClip(clipData);
                   } catch (Exception ignored) {
                   }

                   viewer.resetSelection();
               } else {
                   Toast.makeText(viewer.context, "select verses to copy", Toast.LENGTH_SHORT).show();
               }
               break;
           }
           case 2:

               // Compares counts only: when every note is selected, e.g. 5 of 5, the tap clears
               // the selection and leaves selection mode; otherwise, e.g. 2 of 5, it selects
               // indices 0 to 4. With no notes and nothing selected the counts are both 0, so the
               // first branch runs.
               if (viewer.selectedPositions.size() == viewer.notes.size()) {

                   viewer.selectionMode = false;
                   viewer.selectedPositions.clear();

               } else {

                   viewer.selectionMode = true;
                   viewer.selectedPositions.clear();

                   for (int i = 0; i < viewer.notes.size(); i++) {

                       viewer.selectedPositions.add(i);

                   }

               }

               // Rebinds every row after the selection change.
               viewer.notifyDataSetChanged();
               break;

           case 3: {

               if (viewer.selectedPositions.size() > 0) {
                   // Copied before resetSelection so the chosen index survives whatever that call
                   // does to selectedPositions.
                   ArrayList selections = new ArrayList(viewer.selectedPositions);
                   int verseNumber = (int) selections.get(0);
                   final Note verse = (Note) viewer.notes.get(verseNumber);
                   viewer.resetSelection();
                   BottomSheetDialog dialog = new BottomSheetDialog(viewer.context);
                   LayoutInflater inflater = LayoutInflater.from(viewer.context);
                   View noteView = inflater.inflate(R.layout.note_dialog, (ViewGroup) view.findViewById(R.id.linearLayout1), false);

                   TextView noteTitle = (TextView) noteView.findViewById(R.id.noteTitle);
                   final EditText editText = (EditText) noteView.findViewById(R.id.Editor);

                   // A positive highlightColor is used as the editor width in pixels; zero or less
                   // keeps the layout's width.
                   if (viewer.highlightColor > 0) {
                       editText.setWidth(viewer.highlightColor);
                   }

                   Button saveButton = (Button) noteView.findViewById(R.id.saveButton);
                   Button deleteNote = (Button) noteView.findViewById(R.id.deleteNote);

                   if (selections.size() > 0) {
                       noteTitle.setText("Note : " + viewer.bookName + " " + viewer.chapterName + " vs " + verse.verseNumber);
                   }

                   editText.setFocusableInTouchMode(true);
                   boolean created = false;

                   // An existing note fills the editor and relabels the second button Delete; with
                   // no note, created is true for DialogDismissListener3.
                   if (!verse.noteText.equals("")) {
                       deleteNote.setText("Delete");
                       editText.setText(verse.noteText);
                   } else {
                       created = true;
                   }

                   // Action 1 takes NoteSaveListener's branch that saves any non-empty text
                   // without comparing it to the old note.
                   saveButton.setOnClickListener(new NoteSaveListener(viewer, editText, verse, dialog, 1));
                   deleteNote.setOnClickListener(new DialogDismissListener3(viewer, created, dialog, verse));
                   dialog.setDismissWithAnimation(true);
                   dialog.setContentView(noteView);
                   dialog.show();
               } else {
                   Toast.makeText(viewer.context, "Select verse to add notes!", Toast.LENGTH_LONG).show();
               }
               break;
           }

           default: {

               if (viewer.selectedPositions.size() > 0) {
                   Intent share = new Intent();
                   // Sends the same text the copy command builds, as plain text through a system
                   // chooser titled with the viewer's title.
                   share.setAction("android.intent.action.SEND");
                   String verseTextShare = viewer.buildShareText();
                   share.putExtra("android.intent.extra.TEXT", verseTextShare);
                   share.setType("text/plain");
                   Intent intent = Intent.createChooser(share, "Share " + viewer.title);
                   viewer.context.startActivity(intent);
                   viewer.resetSelection();
               } else {
                   Toast.makeText(viewer.context, "select verses to share", Toast.LENGTH_SHORT).show();
               }
               break;
           }
       }
   }
}
