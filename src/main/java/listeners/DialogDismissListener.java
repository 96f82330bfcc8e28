/*
 * Closes the dialog it is attached to. It ignores which button index was passed, so the same
 * instance works for any button.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Negative button of a confirmation dialog: it only closes the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
