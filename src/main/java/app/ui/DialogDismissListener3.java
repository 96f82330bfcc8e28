/*
 * On click, always dismisses the bottom sheet first, and then passes the note to
 * NotesAdapter2.confirmDelete only when keepOpen is false. The keepOpen flag does not keep the
 * sheet open; it only decides whether the delete step runs.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener3 implements View.OnClickListener {
    public final NotesAdapter2 owner;
    public final boolean keepOpen;
    public final BottomSheetDialog dialog;
    public final Note bookmark;

    public DialogDismissListener3(NotesAdapter2 owner, boolean keepOpen, BottomSheetDialog dialog, Note bookmark) {
        this.owner = owner;
        this.keepOpen = keepOpen;
        this.dialog = dialog;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(View view) {
        boolean keepOpen = this.keepOpen;
        this.dialog.dismiss();
        if (!keepOpen) {
            NotesAdapter2.confirmDelete(this.owner, this.bookmark);
        }
    }
}
