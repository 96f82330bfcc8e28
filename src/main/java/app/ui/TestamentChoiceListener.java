/*
 * Applies the testament picked in the bottom sheet built by MainMenuClickListener: action 0
 * selects all, 1 selects old, and any other value selects new.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dalvitra.shonabible.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TestamentChoiceListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    /**
     * Editor shared with the sibling listeners of the same sheet; every branch puts the same key,
     * so the last apply wins.
     */
    public final SharedPreferences.Editor editor;
    public final BottomSheetDialog dialog;

    public TestamentChoiceListener(MainActivity activity, SharedPreferences.Editor editor, BottomSheetDialog conntentDialog, int action) {
        this.action = action;
        this.activity = activity;
        this.editor = editor;
        this.dialog = conntentDialog;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Persists the choice under oldOrNewMain with an asynchronous apply, then sets
                // activity.testament before the title, tab and verse reload, so any of those calls
                // that reads the field sees the new value.
                editor.putString("oldOrNewMain", "all");
                editor.apply();
                activity.testament = "all";
                activity.setTitleForTestament("all");
                activity.selectTestamentTab();
                activity.loadVerses();
                Toast.makeText(activity, "All testaments", Toast.LENGTH_SHORT).show();
                // The sheet closes only after loadVerses returns.
                this.dialog.dismiss();
                break;

            case 1:
                editor.putString("oldOrNewMain", "old");
                editor.apply();
                activity.testament = "old";
                activity.setTitleForTestament("old");
                activity.selectTestamentTab();
                activity.loadVerses();
                Toast.makeText(activity, "Old Testament", Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                break;

            default:
                // Actions other than 0 and 1, not just 2, land here and choose the new testament.
                editor.putString("oldOrNewMain", "new");
                editor.apply();
                activity.testament = "new";
                activity.setTitleForTestament("new");
                activity.selectTestamentTab();
                activity.loadVerses();
                Toast.makeText(activity, "New Testament", Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                break;
        }
    }
}
