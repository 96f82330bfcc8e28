/*
 * Closes the quiz screen from a dialog button by dismissing the dialog and then finishing the
 * activity.
 */
package app.quiz;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalvitra.shonabible.myquiz.QuizActivity;

public final class DialogDismissClickListener implements View.OnClickListener
{
    public final int mode;
    public final QuizActivity activity;
    public final AlertDialog dialog;

    public DialogDismissClickListener(QuizActivity activity, AlertDialog dialog, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Both modes do the same work; dismissing first lets the dialog's dismiss listener run
        // before the activity finishes.
        switch (mode)
        {
            case 0:
                dialog.dismiss();
                activity.finish();
                return;

            default:
                dialog.dismiss();
                activity.finish();
        }
    }
}
