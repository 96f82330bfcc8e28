/*
 * Handles the level popup menu opened from the main quiz screen. For each of the four level items
 * it shows a toast, and when the chosen level differs from the current one it stores the new level
 * on the activity, saves it under "quiz_level", updates the level label and reloads the questions.
 * The activity is reached through the QuizClickListener that opened the menu.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.myquiz.MainActivity;

public final class LevelMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final QuizClickListener parent;

    public LevelMenuListener(QuizClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        // Each branch compares this id with one level resource; the four branches differ only in
        // the level digit.
        int itemId = item.getItemId();
        QuizClickListener listener = parent;

        if (itemId == R.id.level_1)
        {

            // The toast shows even when the chosen level is already the current one.
            Toast.makeText(listener.activity.getApplicationContext(), "Level 1", Toast.LENGTH_SHORT).show();

            // Picking the level already in use stops after the toast, so the questions are not
            // reloaded.
            if (!listener.activity.level.equals("1"))
            {
                MainActivity activity = listener.activity;
                // The level is set on the activity first because the value written to preferences
                // is read back from that same field.
                activity.level = "1";
                SharedPreferences.Editor editor = activity.levelPrefs.edit();
                editor.putString("quiz_level", listener.activity.level);
                editor.apply();
                // The label keeps the spacing and down arrow of the other levels, so the popup
                // anchor looks the same.
                listener.activity.levelText.setText(" Level 1▼ ");
                // Questions are reloaded only after the level field and the saved preference hold
                // the new value.
                listener.activity.loadQuestions();
            }
            return true;
        }
        else if (itemId == R.id.level_2)
        {

            Toast.makeText(listener.activity.getApplicationContext(), "Level 2", Toast.LENGTH_SHORT).show();

            // For example, with level "1" current, choosing level 2 stores "2", shows " Level 2▼ "
            // and reloads.
            if (!listener.activity.level.equals("2"))
            {
                MainActivity activity = listener.activity;
                activity.level = "2";
                SharedPreferences.Editor editor = activity.levelPrefs.edit();
                editor.putString("quiz_level", listener.activity.level);
                editor.apply();
                listener.activity.levelText.setText(" Level 2▼ ");
                listener.activity.loadQuestions();
            }

            return true;
        }
        else if (itemId == R.id.level_3)
        {
            Toast.makeText(listener.activity.getApplicationContext(), "Level 3", Toast.LENGTH_SHORT).show();

            if (!listener.activity.level.equals("3"))
            {
                MainActivity activity = listener.activity;
                activity.level = "3";
                SharedPreferences.Editor editor = activity.levelPrefs.edit();
                editor.putString("quiz_level", listener.activity.level);
                editor.apply();
                listener.activity.levelText.setText(" Level 3▼ ");
                listener.activity.loadQuestions();
            }

            return true;
        }
        else if (itemId == R.id.level_4)
        {
            Toast.makeText(listener.activity.getApplicationContext(), "Level 4", Toast.LENGTH_SHORT).show();

            if (!listener.activity.level.equals("4"))
            {
                MainActivity activity = listener.activity;
                activity.level = "4";
                SharedPreferences.Editor editor = activity.levelPrefs.edit();
                editor.putString("quiz_level", listener.activity.level);
                editor.apply();
                listener.activity.levelText.setText(" Level 4▼ ");
                listener.activity.loadQuestions();
            }

            return true;
        }

        // Ids that match none of the four levels are reported as not handled.
        return false;
    }
}
