/*
 * Holds the adapter, the note and a kind number from construction, and on a click hands that note
 * to the adapter's deleteNote before closing the dialog.
 */
package app.actions;

import android.app.Dialog;

import app.ui.Note;
import app.ui.NotesAdapter2;

import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;

/**
 * Delete button of the reader's "Delete this note?" confirmation (NotesAdapter2.confirmDelete):
 * deletes the verse's note with the success toast and closes the dialog.
 */
public final class DeleteConfirmListener implements FancyAlertDialogListener {
    public final NotesAdapter2 adapter;
    public final Note note;
    public final int kind;

    public DeleteConfirmListener(NotesAdapter2 adapter, Note note, int kind) {
        this.adapter = adapter;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public void onClick(Dialog dialog) {
        // Deletion comes first, so the dialog stays open until deleteNote returns.
        this.adapter.deleteNote(this.note, Boolean.TRUE);
        dialog.dismiss();
    }
}
