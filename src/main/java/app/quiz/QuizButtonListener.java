/*
 * Dispatches the quiz screen's buttons by an action code set when the listener is created.
 * Depending on the code it finishes the activity, recreates it, reloads the shared question list
 * before recreating, or toggles sound and saves that choice.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.view.View;

import app.bible.BibleRepository;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.myquiz.QuizActivity;

import java.util.List;

public final class QuizButtonListener implements View.OnClickListener
{
    /**
     * 0, 3 and 5 finish the screen; 1 and 6 reload questions and recreate; 2 and other values
     * recreate; 4 toggles sound.
     */
    public final int action;
    public final QuizActivity activity;

    public QuizButtonListener(QuizActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        QuizActivity activity = this.activity;
        switch (action)
        {
            case 0:
                activity.finish();
                return;

            case 1:
                List questions = QuizActivity.questions;
                activity.getClass();

                // Clearing empties the list object itself, so any other holder of the same list,
                // such as the main screen after it handed its list over, sees it empty too.
                if (!QuizActivity.questions.isEmpty())
                {
                    QuizActivity.questions.clear();
                }

                // The static list outlives recreate, so the new activity instance finds the
                // freshly loaded questions.
                QuizActivity.questions = new BibleRepository(activity, 1).loadQuizQuestions();
                activity.recreate();
                return;

            case 2:
                activity.recreate();
                return;

            case 3:
                activity.onBackPressed();
                activity.finish();
                return;

            case 4:
                // The icon shows the new state: turning sound off shows the volume_off image.
                if (activity.volumeOn)
                {
                    activity.volumeOn = false;
                    activity.volumeButton.setImageDrawable(activity.getDrawable(R.drawable.volume_off_button));
                }
                else
                {
                    activity.volumeOn = true;
                    activity.volumeButton.setImageDrawable(activity.getDrawable(R.drawable.volume_on_button));
                }

                // The new state is saved under "isVolumeOn" so it carries over to later visits.
                SharedPreferences.Editor editor = activity.volumePrefs.edit();
                editor.putBoolean("isVolumeOn", activity.volumeOn);
                editor.apply();
                return;

            case 5:
                activity.finish();
                return;

            case 6:
                List list = QuizActivity.questions;
                activity.getClass();

                if (!QuizActivity.questions.isEmpty())
                {
                    QuizActivity.questions.clear();
                }

                // Same reload-and-recreate steps as action 1.
                QuizActivity.questions = new BibleRepository(activity, 1).loadQuizQuestions();
                activity.recreate();
                return;

            default:
                activity.recreate();
                return;
        }
    }
}
