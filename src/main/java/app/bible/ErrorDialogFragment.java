/*
 * Shows a dialog supplied from outside through the public dialog field and forwards cancellation
 * to an optional listener. When no dialog is set, onCreateDialog builds one empty AlertDialog,
 * caches it in alertDialog and turns off the fragment's own showing of it.
 */
package app.bible;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.internal.Preconditions;

public class ErrorDialogFragment extends DialogFragment {
    /**
     * Set by the caller before the fragment creates its dialog; onCreateDialog returns it
     * unchanged when it is non-null.
     */
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    public AlertDialog alertDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // no dialog was supplied: fall back to an empty alert dialog
            setShowsDialog(false);
            if (alertDialog == null) {
                Context context = getContext();
                // Throws when the fragment has no context, for example before it is attached.
                Preconditions.checkNotNull(context);
                alertDialog = new AlertDialog.Builder(context).create();
            }
            dialog = alertDialog;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Without a listener the cancel is ignored here.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
