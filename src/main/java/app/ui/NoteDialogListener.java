package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvitra.shonabible.R;

/**
 * Mode 0 opens the note editor for the bookmark. Any other mode asks to confirm deleting it.
 */
public final class NoteDialogListener implements View.OnClickListener {
    public final int mode;
    public final NotesAdapter2 owner;
    public final Bookmark bookmark;

    public NoteDialogListener(NotesAdapter2 owner, Bookmark bookmark, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bookmark = bookmark;
    }


    @Override
    public final void onClick(View view) {

        switch(this.mode) {
            case 0:
                final NotesAdapter2 owner = this.owner;
                F2.o_2 dialog = new F2.o_2(owner.context);
                final View dialogView = LayoutInflater.from(owner.context).inflate(2131492915, (ViewGroup) view.findViewById(R.id.commentDialogContainer), false);
                final TextView dialogText = (TextView) dialogView.findViewById(R.id.commentHeaderView);
                final EditText dialogComment = (EditText) dialogView.findViewById(R.id.edittextcomment);
                final int noteColor = owner.highlightColor;
                // highlightColor is applied as the EditText width in pixels only when positive. At
                // 0 or below the layout width stays.
                if (noteColor > 0) {
                    dialogComment.setWidth(noteColor);
                }

                final Button btnSave = (Button) dialogView.findViewById(R.id.btn_seveanotes);
                final Button btnDeleteNotes = dialogView.findViewById(R.id.btnDeleteNotes);
                final String bookName = owner.bookName;
                final String chapterName = owner.chapterName;
                final Bookmark verseNum = this.bookmark;
                // The header reads, e.g., "Note : Genesis 1 vs 3".
                dialogText.setText("Note : " + bookName + " " + chapterName + " vs " + verseNum.verseNumber);
                dialogComment.setFocusableInTouchMode(true);
                btnDeleteNotes.setText("Delete");
                dialogComment.setText(verseNum.note);
                // Save and Delete both receive the same dialog so either can close it.
                btnSave.setOnClickListener(new NoteSaveListener(owner, dialogComment, verseNum, dialog, 0));
                btnDeleteNotes.setOnClickListener(new ActionClickListener(owner, dialog, this.bookmark,1));
                dialog.v = true;
                dialog.setContentView(dialogView);
                dialog.show();
                break;
            
            default:
                final NotesAdapter2 owner1 = this.owner;
                // Digits and spaces are removed from the title, so "1 Kings 3" becomes "Kings".
                String bookmarkVerse = owner1.title.replaceAll("[0-9 ]", "");
                String bookmarkVerseNumbers = this.bookmark.verseNumber;
                F2.f_2 builder = new F2.f_2(owner1.context);
                g.e params = (g.e) builder.b;
                params.c = 2131230969;
                params.e = com.google.android.gms.internal.ads.a_2.k(bookmarkVerse, "  ").append(owner1.chapterName).append(" : ").append(bookmarkVerseNumbers).toString();
                params.g = "Delete this bookmark?";
                builder.f("Ok", new VerseDialogConfirmListener(owner1,bookmarkVerseNumbers, this.bookmark));
                builder.e(new I1.f_2(1));
                builder.h();
                
                break;
        }

    }
}
