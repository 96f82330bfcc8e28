/*
 * Saves the text typed into a note dialog for one verse. The note is written to each of the six
 * per-version Bible databases and also inserted as a record through the BibleDatabase opened with
 * 1, then the Note object and adapter are updated so the list shows it. Action 0 skips unchanged
 * text and deletes the note when the field is emptied; any other action saves any non-empty text
 * and never deletes.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class NoteSaveListener implements View.OnClickListener {
    /**
     * action picks the save rules; verse is the Note being edited, and the dialog is dismissed
     * after every click in both branches.
     */
    public final int action;
    public final NotesAdapter2 viewer;
    public final EditText input;
    public final Note verse;
    public final BottomSheetDialog dialog;

    public NoteSaveListener(NotesAdapter2 viewer, EditText input, Note item, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.viewer = viewer;
        this.input = input;
        this.verse = item;
        this.dialog = dialog;
    }

   public final void onClick(View view) {
       switch (action) {
           case 0: {
               String text = this.input.getText().toString();
               String verseNo;


               // Empty text deletes; non-empty text equal to the stored note skips every write and
               // only dismisses the dialog.
               if (!text.equals("")) {
                   if (!text.equals(verse.noteText)) {
                       verseNo = this.verse.verseNumber;
                       Context context = viewer.context;
                       String bookNumber = String.valueOf(viewer.chapterId);
                       String chapterNumber = viewer.chapterName;
                       // Each version has its own database named by its code, and each gets the
                       // same book, chapter, verse and text, so the note is the same in all six.
                       BibleDatabase db = new BibleDatabase(context, "bible_kjv");
                       BibleDatabase nivdb = new BibleDatabase(context, "bible_niv");
                       BibleDatabase shonadb = new BibleDatabase(context, "bible_sho");
                       BibleDatabase rsvdb = new BibleDatabase(context, "bible_rsv");
                       BibleDatabase nkjvdb = new BibleDatabase(context, "bible_nkjv");
                       BibleDatabase ampdb = new BibleDatabase(context, "bible_amp");

                       rsvdb.updateNote(bookNumber, chapterNumber, verseNo, text);
                       db.updateNote(bookNumber, chapterNumber, verseNo, text);
                       nkjvdb.updateNote(bookNumber, chapterNumber, verseNo, text);
                       nivdb.updateNote(bookNumber, chapterNumber, verseNo, text);
                       shonadb.updateNote(bookNumber, chapterNumber, verseNo, text);
                       ampdb.updateNote(bookNumber, chapterNumber, verseNo, text);
                       BibleDatabase db11 = new BibleDatabase(viewer.context, 1);
                       // Builds the reference label, e.g. bookName "John", chapterName "3" and
                       // verse "16" give "John 3:16".
                       String verseNumbers = viewer.bookName + " " + viewer.chapterName + ":" + verse.verseNumber;
                       String fetchedVerse = text;
                       String bookNumber1 = String.valueOf(viewer.chapterId);
                       String chapterNumber1 = viewer.chapterName;
                       String verseNumber = verse.verseNumber;
                       String bookName = viewer.bookName;
                       String bookVersion = viewer.versionName;
                       Boolean saveVerse = Boolean.FALSE;
                       db11.insertNote(verseNumbers, fetchedVerse, bookNumber1, chapterNumber1, verseNumber, bookName, bookVersion, saveVerse);
                       // The in-memory Note is updated first, so rows rebound by
                       // notifyDataSetChanged read the new text.
                       verse.noteText = text;
                       viewer.notifyDataSetChanged();
                       Toast.makeText(viewer.context, "Note successfully saved", Toast.LENGTH_LONG).show();

                   }
               } else {
                   // An emptied field removes the existing note instead of saving an empty one.
                   viewer.deleteNote(verse, Boolean.FALSE);
               }

               dialog.dismiss();
               break;
           }

           default:


               // Unlike action 0, this branch does not compare with the stored note, so saving
               // unchanged text repeats every write, and an empty field deletes nothing.
               String noteInput = this.input.getText().toString();
               if (!noteInput.equals("")) {
                   String str2 = viewer.bookName;
                   String str1 = this.verse.verseNumber;
                   Context cntx = viewer.context;
                   String bNumber = String.valueOf(viewer.chapterId);
                   String chNumber = viewer.chapterName;
                   BibleDatabase kjvdb = new BibleDatabase(cntx, "bible_kjv");
                   BibleDatabase nivdb = new BibleDatabase(cntx, "bible_niv");
                   BibleDatabase shonadb = new BibleDatabase(cntx, "bible_sho");
                   BibleDatabase rsvdb = new BibleDatabase(cntx, "bible_rsv");
                   BibleDatabase nkjvdb = new BibleDatabase(cntx, "bible_nkjv");
                   BibleDatabase ampdb = new BibleDatabase(cntx, "bible_amp");
                   rsvdb.updateNote(bNumber, chNumber, str1, noteInput);
                   kjvdb.updateNote(bNumber, chNumber, str1, noteInput);
                   nkjvdb.updateNote(bNumber, chNumber, str1, noteInput);
                   nivdb.updateNote(bNumber, chNumber, str1, noteInput);
                   shonadb.updateNote(bNumber, chNumber, str1, noteInput);
                   ampdb.updateNote(bNumber, chNumber, str1, noteInput);
                   // The record keeps the raw typed text together with the label, book name and
                   // version, with saveVerse set to FALSE.
                   BibleDatabase db_ = new BibleDatabase(viewer.context, 1);
                   String verseNumbers = viewer.bookName + " " + viewer.chapterName + ":" + verse.verseNumber;
                   String fetchedVerse = noteInput;
                   String bookNumber = String.valueOf(viewer.chapterId);
                   String chapterNumber = viewer.chapterName;
                   String verseNumber = verse.verseNumber;
                   String bookName = viewer.bookName;
                   String bookVersion = viewer.versionName;
                   Boolean saveVerse = Boolean.FALSE;
                   db_.insertNote(verseNumbers, fetchedVerse, bookNumber, chapterNumber, verseNumber, bookName, bookVersion, saveVerse);
                   verse.noteText = noteInput;
                   Toast.makeText(viewer.context, "Note successfully saved", Toast.LENGTH_LONG).show();
               }


               // Runs whether or not anything was saved, so an empty field still refreshes the
               // list and closes the dialog.
               viewer.notifyDataSetChanged();
               dialog.dismiss();
               break;

       }
   }
}
