package app.quiz;

import android.view.View;

import app.dialog.AppDialog;

import com.dalvitra.shonabible.myquiz.QuizActivity;

public final class DialogDismissClickListener implements View.OnClickListener
{
    public final int mode;
    public final QuizActivity activity;
    public final AppDialog dialog;

    public DialogDismissClickListener(QuizActivity activity, AppDialog dialog, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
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
