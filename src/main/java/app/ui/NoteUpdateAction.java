/*
 * Holds the adapter, note and position from when the confirmation was built, and does nothing
 * until the button is pressed.
 */
package app.ui;

import android.app.Dialog;

import com.dalvitra.shonabible.data.NotesPojo;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;

/**
 * Delete button of the notes list's "Delete this note?" confirmation (NotesAdapter.confirmDelete):
 * deletes the note at the position captured when the dialog was built, with the success toast,
 * and closes the dialog.
 */
public final class NoteUpdateAction implements FancyAlertDialogListener {
    public final NotesAdapter adapter;
    public final NotesPojo note;
    public final int position;

    public NoteUpdateAction(NotesAdapter adapter, NotesPojo note, int position) {
        this.adapter = adapter;
        this.note = note;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dialog) {
        // Boolean.TRUE is the flag that picks the success toast. The deletion runs before the
        // dismiss, so the dialog stays up if deleteNote throws.
        this.adapter.deleteNote(this.note, Boolean.TRUE, this.position);
        dialog.dismiss();
    }
}
