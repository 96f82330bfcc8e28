/*
 * One instance is built per sheet row, each with the same adapter and note but a different kind.
 * onClick takes its context from the adapter for every action. Share and copy both build their
 * text through NotesAdapter.buildShareText, so the app picker and the clipboard receive identical
 * content.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalvitra.shonabible.BookViewer;
import com.dalvitra.shonabible.data.NotesPojo;

/**
 * Rows of the notes list's options sheet (NotesAdapter.showOptionsDialog). Kind 0 opens the
 * note's verse in the reader (verse notes only), kind 1 shares the note and any other kind copies
 * it to the clipboard. The sheet is closed first in every case.
 */
public final class NoteActionClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick. Only 0 and 1 are matched, so every other value, negative ones
     * included, falls to the copy branch.
     */
    public final int kind;
    public final BottomSheetDialog dialog;
    public final NotesAdapter adapter;
    public final NotesPojo note;

    public NoteActionClickListener(int kind, BottomSheetDialog dialog, NotesAdapter adapter, NotesPojo note) {
        this.kind = kind;
        this.dialog = dialog;
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        Context context = this.adapter.context;
        switch (this.kind) {
            case 0:
                // The reader launch is built from the note's stored fields. The verse number must
                // parse as an integer, because Integer.parseInt below throws NumberFormatException
                // otherwise, and that ends onClick after the sheet has already closed.
                Intent intent = new Intent(context, BookViewer.class);
                intent.putExtra("bookName", this.note.getBookName());
                intent.putExtra("bookNumber", this.note.getBook());
                intent.putExtra("chapterNumber", this.note.getChapter());
                intent.putExtra("bookVersion", this.note.getBook_version());
                // The 1-based verse number becomes a 0-based list position, e.g. "5" gives 4.
                intent.putExtra("lastPosition", Integer.parseInt(this.note.getVerseNumber()) - 1);
                // NEW_TASK lets the start work from the adapter's context even if that context is
                // not an activity. CLEAR_TOP brings an existing reader in the task to the front
                // and closes the activities above it, instead of stacking another reader.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, NotesAdapter.buildShareText(this.adapter, this.note.getNoteName(), this.note.getNote()));
                sendIntent.setType("text/plain");
                // createChooser always shows the app picker, titled with the note's name, even
                // when only one app can take plain text.
                context.startActivity(Intent.createChooser(sendIntent, "Share " + this.note.getNoteName()));
                break;
            default:
                String content = NotesAdapter.buildShareText(this.adapter, this.note.getNoteName(), this.note.getNote());
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The plain-text clip replaces whatever the clipboard held. The label is only
                // metadata; the shared text is the content.
                clipboard.setPrimaryClip(ClipData.newPlainText("WordKeeper", content));
                Toast.makeText(context, "Copied to Clipboard", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
