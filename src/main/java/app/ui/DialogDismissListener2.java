/*
 * One dismiss listener for two sheets: the kind picks the reader method to call once the sheet
 * closes, and any kind other than 0 behaves as kind 1.
 */
package app.ui;

import android.content.DialogInterface;

import com.dalvitra.shonabible.BookViewer;

/**
 * Runs when a reader sheet closes. Kind 0 follows the font-size sheet, whose SeekBar only saved
 * the size, so the chapter is reloaded to apply it. Kind 1 follows the parallel-version sheet and
 * shows the stored parallel version on its label.
 */
public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final BookViewer viewer;
    public final int kind;

    public DialogDismissListener2(BookViewer viewer, int kind) {
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                // Reloading is what applies the size the SeekBar saved, so the text changes only
                // once the sheet closes.
                this.viewer.loadChapter();
                break;
            default:
                this.viewer.updateParallelVersionLabel();
                break;
        }
    }
}
