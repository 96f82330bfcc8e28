/*
 * Keeps its two constructor values and, on a click, dismisses the dialog passed to it without
 * reading either value.
 */
package app.callbacks;

import android.app.Dialog;

import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;

/**
 * Cancel button of the note delete confirmations (NotesAdapter2 kind 6, NotesAdapter kind 7): only
 * closes the dialog. adapter and kind only tell the call sites apart.
 */
public final class DismissListener implements FancyAlertDialogListener {
    public final Object adapter;
    public final int kind;

    public DismissListener(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
    }
}
