/*
 * Releases the quiz screen's media player whenever the dialog it is attached to is dismissed.
 */
package app.quiz;

import android.content.DialogInterface;

import com.dalvitra.shonabible.myquiz.QuizActivity;

import java.util.List;

public final class DismissListener implements DialogInterface.OnDismissListener
{
    public final int mode;
    public final QuizActivity activity;

    public DismissListener(QuizActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface di)
    {
        QuizActivity activity = this.activity;
        // Both modes end in the same call, so the mode value does not change what happens.
        switch (mode)
        {
            case 0:
                List questions = QuizActivity.questions;
                activity.releaseMediaPlayer();
                return;

            default:
                List list = QuizActivity.questions;
                activity.releaseMediaPlayer();
        }
    }
}
