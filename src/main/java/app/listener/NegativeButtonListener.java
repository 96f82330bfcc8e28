/*
 * Its click handler is empty, so the dialog's own dismiss on click is all that happens.
 */
package app.listener;

import android.content.DialogInterface;

/**
 * Negative ("Cancel") button of the app's confirmation dialogs. The dialog closes itself after
 * the click, so nothing else happens; kind only tells the call sites apart.
 */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NegativeButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
