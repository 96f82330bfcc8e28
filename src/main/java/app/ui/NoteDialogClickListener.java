/*
 * Both kinds close the sheet that was tapped before doing anything else. Then they either hand off
 * to NotesAdapter.confirmDelete or build a second bottom sheet for editing. The editor's Delete
 * reuses this class through the four-argument constructor, so it confirms the same way the list
 * does. Save goes through saveNote, which updates the databases, then the held NotesPojo, then the
 * adapter row at position, in that order.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.data.NotesPojo;

/**
 * Rows of the notes list's options sheet that act on the note at position. Kind 0 (the
 * four-argument constructor) closes the sheet and asks before deleting the note
 * (NotesAdapter.confirmDelete). Kind 1 closes the sheet and opens an editor with the note's text;
 * its Save writes the new text (for a verse note into every version's database as well) and its
 * Delete asks before deleting, like kind 0.
 */
public final class NoteDialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The adapter position captured when the sheet was built. confirmDelete and notifyItemChanged
     * both use it, so it must still point at note when the click arrives.
     */
    public final int position;
    public final BottomSheetDialog dialog;
    public final NotesAdapter adapter;
    public final NotesPojo note;

    public NoteDialogClickListener(int position, BottomSheetDialog dialog, NotesAdapter adapter, NotesPojo note) {
        this.kind = 0;
        this.position = position;
        this.dialog = dialog;
        this.adapter = adapter;
        this.note = note;
    }

    /**
     * The argument order differs from the four-argument constructor, which is what tells the two
     * overloads apart. Any kind other than 0 opens the editor.
     */
    public NoteDialogClickListener(NotesAdapter adapter, BottomSheetDialog dialog, NotesPojo note, int position, int kind) {
        this.kind = kind;
        this.position = position;
        this.dialog = dialog;
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        switch (this.kind) {
            case 0:
                NotesAdapter.confirmDelete(this.adapter, this.note, this.position);
                break;
            default:
                final BottomSheetDialog editDialog = new BottomSheetDialog(this.adapter.context);
                // Inflated with no parent, so the root's layout params are only applied once
                // setContentView places it in the sheet.
                View noteView = LayoutInflater.from(this.adapter.context).inflate(R.layout.note_dialog, null, false);
                TextView noteTitle = (TextView) noteView.findViewById(R.id.noteTitle);
                final EditText editText = (EditText) noteView.findViewById(R.id.Editor);
                noteTitle.setText("Note - " + this.note.getNoteName());
                editText.setFocusableInTouchMode(true);
                editText.setText(this.note.getNote());
                // The text is read when Save is tapped, not when the editor opens, so saveNote
                // receives the user's edits.
                noteView.findViewById(R.id.saveButton).setOnClickListener(view -> saveNote(editDialog, editText.getText().toString()));
                // The editor's Delete gets a kind-0 listener holding editDialog, so tapping it
                // closes the editor before the confirmation appears.
                noteView.findViewById(R.id.deleteNote).setOnClickListener(new NoteDialogClickListener(this.position, editDialog, this.adapter, this.note));
                editDialog.setDismissWithAnimation(true);
                editDialog.setContentView(noteView);
                editDialog.show();
                break;
        }
    }

    /**
     * Empty text writes nothing. The note keeps its name, so insertNote replaces the stored note.
     */
    public void saveNote(BottomSheetDialog editDialog, String text) {
        if (!text.equals("")) {
            Context context = this.adapter.context;
            String book = this.note.getBook();
            String chapter = this.note.getChapter();
            String verse = this.note.getVerseNumber();
            // A verse note is also kept in each of the six version databases.
            if (!this.note.getUserNote()) {
                // Each call opens its own database object for one version by name. The update is
                // keyed by book, chapter and verse, so every version's row for that verse gets the
                // same text.
                new BibleDatabase(context, "bible_rsv").updateNote(book, chapter, verse, text);
                new BibleDatabase(context, "bible_kjv").updateNote(book, chapter, verse, text);
                new BibleDatabase(context, "bible_nkjv").updateNote(book, chapter, verse, text);
                new BibleDatabase(context, "bible_niv").updateNote(book, chapter, verse, text);
                new BibleDatabase(context, "bible_sho").updateNote(book, chapter, verse, text);
                new BibleDatabase(context, "bible_amp").updateNote(book, chapter, verse, text);
            }
            // The notes database is opened with the int form of the constructor. This write runs
            // for user notes and verse notes alike, and it passes the note's user flag through
            // unchanged.
            new BibleDatabase(context, 1).insertNote(this.note.getNoteName(), text, book, chapter, verse, this.note.getBookName(), this.note.getBook_version(), this.note.getUserNote());
            // The held object is updated before the row refresh, so the rebound row shows the new
            // text without reloading the list.
            this.note.setNote(text);
            this.adapter.notifyItemChanged(this.position);
            Toast.makeText(context, "Note successfully saved", Toast.LENGTH_LONG).show();
        }
        // Runs on both paths, so Save with empty text just closes the editor and leaves the note
        // as it was.
        editDialog.dismiss();
    }
}
