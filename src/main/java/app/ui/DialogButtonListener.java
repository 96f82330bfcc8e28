/*
 * Handles the context button of the app's dialogs: action 0 opens the quiz screen, action 1 the
 * VerseOfTheDay screen and any other value the activity's rating page, each then dismissing the
 * dialog it was built with.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.VerseOfTheDay;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Fixed at construction; ContentLoader passes 0 for the quiz prompt and 1 for the verse
     * dialog.
     */
    public final int action;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DialogButtonListener(MainActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog baseDialog = this.dialog;
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                int tab = MainActivity.DEFAULT_TAB;
                activity.getClass();
                Intent intent = new Intent(activity.getApplicationContext(),
                        com.dalvitra.shonabible.myquiz.MainActivity.class);
                intent.putExtra("randomise", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With CLEAR_TOP, if the quiz activity is already in the task, the activities
                // above it are finished rather than a copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                baseDialog.dismiss();
                return;
            }
            case 1: {
                int tab = MainActivity.DEFAULT_TAB;
                activity.getClass();
                Intent intent = new Intent(activity.getApplicationContext(), VerseOfTheDay.class);
                intent.putExtra("randomise", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                baseDialog.dismiss();
                return;
            }
            // Every action other than 0 and 1 opens the rating page.
            default:
                activity.openRatingPage();
                baseDialog.dismiss();
                return;
        }
    }
}
