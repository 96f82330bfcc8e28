package app.bible;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.common.internal.G_2;

public class ErrorDialogFragment extends androidx.fragment.app.j_2 {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    public AlertDialog alertDialog;

    @Override
    public final Dialog P() {
        // A supplied dialog always takes precedence over the fallback.
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // no dialog was supplied: fall back to an empty alert dialog
            m0 = false;
            // The fallback is built once and the same AlertDialog is returned on later calls.
            if (alertDialog == null) {
                Context context = l();
                G_2.i(context);
                alertDialog = new AlertDialog.Builder(context).create();
            }
            dialog = alertDialog;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancellation is forwarded only when a listener was set; otherwise it is ignored.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
