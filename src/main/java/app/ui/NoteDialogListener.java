/*
 * Handles clicks on a verse note by mode. Mode 0 builds a bottom sheet editor with the note's
 * text: its save button gets NoteSaveListener and its delete button gets ActionClickListener, and
 * both receive the same dialog so they can act on it. Any other mode asks in an alert dialog
 * whether to delete the bookmark, and confirming hands the verse number and the note to
 * VerseDialogConfirmListener. Both paths read bookName, chapterName, title, context and
 * highlightColor from the owning NotesAdapter2.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalvitra.shonabible.R;

import app.listener.NegativeButtonListener;

public final class NoteDialogListener implements View.OnClickListener {
    public final int mode;
    public final NotesAdapter2 owner;
    public final Note bookmark;

    public NoteDialogListener(NotesAdapter2 owner, Note bookmark, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bookmark = bookmark;
    }


    @Override
    public final void onClick(View view) {

        switch(this.mode) {
            case 0:
                final NotesAdapter2 owner = this.owner;
                BottomSheetDialog dialog = new BottomSheetDialog(owner.context);
                // The container looked up from the clicked view is only the parent for layout
                // parameters; with attachToRoot false the sheet view is not added to it.
                final View dialogView = LayoutInflater.from(owner.context).inflate(R.layout.note_editor_dialog, (ViewGroup) view.findViewById(R.id.commentDialogContainer), false);
                final TextView dialogText = dialogView.findViewById(R.id.commentHeaderView);
                final EditText dialogComment = dialogView.findViewById(R.id.edittextcomment);
                final int noteColor = owner.highlightColor;
                // Only a positive highlightColor is passed to setWidth on the comment field; zero
                // or a negative value leaves the layout's width.
                if (noteColor > 0) {
                    dialogComment.setWidth(noteColor);
                }

                final Button btnSave = dialogView.findViewById(R.id.btn_seveanotes);
                final Button btnDeleteNotes = dialogView.findViewById(R.id.btnDeleteNotes);
                final String bookName = owner.bookName;
                final String chapterName = owner.chapterName;
                final Note verseNum = this.bookmark;
                // Example: book "Mark", chapter "4" and verse "9" give the header "Note : Mark 4
                // vs 9".
                dialogText.setText("Note : " + bookName + " " + chapterName + " vs " + verseNum.verseNumber);
                dialogComment.setFocusableInTouchMode(true);
                btnDeleteNotes.setText("Delete");
                dialogComment.setText(verseNum.noteText);
                btnSave.setOnClickListener(new NoteSaveListener(owner, dialogComment, verseNum, dialog, 0));
                btnDeleteNotes.setOnClickListener(new ActionClickListener(owner, dialog, this.bookmark,1));
                // The content is set before show, so the sheet opens already holding the editor
                // view.
                dialog.setDismissWithAnimation(true);
                dialog.setContentView(dialogView);
                dialog.show();
                break;
            
            default:
                final NotesAdapter2 owner1 = this.owner;
                // Digits and spaces are removed from the title, so "1 Kings" becomes "Kings"; with
                // chapter "4" and verse "9" the title reads "Kings  4 : 9".
                String bookmarkVerse = owner1.title.replaceAll("[0-9 ]", "");
                String bookmarkVerseNumbers = this.bookmark.verseNumber;
                AlertDialog.Builder builder = new AlertDialog.Builder(owner1.context);
                builder.setIcon(R.drawable.ic_delete_bookmark);
                builder.setTitle(bookmarkVerse + "  " + owner1.chapterName + " : " + bookmarkVerseNumbers);
                builder.setMessage("Delete this bookmark?");
                builder.setPositiveButton("Ok", new VerseDialogConfirmListener(owner1,bookmarkVerseNumbers, this.bookmark));
                builder.setNegativeButton("Cancel", new NegativeButtonListener(1));
                builder.show();
                
                break;
        }

    }
}
