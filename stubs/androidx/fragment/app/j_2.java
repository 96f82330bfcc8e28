package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

// Stand-in for androidx.fragment's DialogFragment under its R8 name (onCreateDialog P,
// mShowsDialog m0, getContext l, onCancel), extended by play-services-base's merged
// SupportErrorDialogFragment (app.bible.ErrorDialogFragment); no job reaches that code.
public class j_2 implements DialogInterface.OnCancelListener {
    public boolean m0;

    public Dialog P() {
        return null;
    }

    public Context l() {
        return null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
