/*
 * Handles two controls on the main quiz screen by action code. Code 0 hands the main screen's
 * question list and a time limit to the quiz screen and starts it; any other code opens the level
 * popup menu, whose choices LevelMenuListener handles.
 */
package app.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.myquiz.MainActivity;
import com.dalvitra.shonabible.myquiz.QuizActivity;

public final class QuizClickListener implements View.OnClickListener
{
    public final int action;
    public final MainActivity activity;

    public QuizClickListener(MainActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            case 0:
                MainActivity activity = this.activity;
                // This shares the list object rather than copying it, so clearing it on the quiz
                // screen also clears it here.
                QuizActivity.questions = activity.questions;
                QuizActivity.timeLimitMinutes = "1";
                activity.startActivity(new Intent(activity, (Class<?>) QuizActivity.class));
                return;

            default:
                MainActivity activity1 = this.activity;
                PopupMenu popup = new PopupMenu(activity1.getApplicationContext(), activity1.levelText);
                popup.inflate(R.menu.level_menu);
                popup.show();
                // The listener is attached after show, but before the user can pick anything, so
                // every choice reaches it.
                popup.setOnMenuItemClickListener(new LevelMenuListener(this));
        }
    }
}
