/*
 * Switches the main screen between all, old and new testaments when a tab is chosen. Tab positions
 * 0, 1 and 2 map to "all", "old" and "new"; each one saves its value under "oldOrNewMain", sets
 * the activity's testament field and title, reloads the verses and shows a toast. The shared
 * firstLoad flag gates this: while it is false, a selection does no work and only sets it back to
 * true. Selections at any other position do nothing apart from creating an unused editor.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.dalvitra.shonabible.MainActivity;
import com.google.android.material.tabs.TabLayout;

public final class TestamentSwitchListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TestamentSwitchListener(MainActivity activity) {
        this.activity = activity;
    }


    public final void onTabSelected(TabLayout.Tab tab) {

        MainActivity mainActivity = this.activity;

        // A false firstLoad marks a selection made while the stored tab is being restored, so
        // nothing is saved or reloaded for it.
        if (mainActivity.firstLoad) {

            SharedPreferences.Editor editor = mainActivity.testamentPrefs.edit();

            if (tab.getPosition() == 0) {
                // apply writes the choice to disk in the background; the in-memory preference is
                // updated right away.
                editor.putString("oldOrNewMain", "all");
                editor.apply();
                mainActivity.testament = "all";
                mainActivity.setTitleForTestament("all");
                mainActivity.loadVerses();
                Toast.makeText(mainActivity, "All testaments", Toast.LENGTH_SHORT).show();
            }

            if (tab.getPosition() == 1) {
                editor.putString("oldOrNewMain", "old");
                editor.apply();
                mainActivity.testament = "old";
                mainActivity.setTitleForTestament("old");
                mainActivity.loadVerses();
                Toast.makeText(mainActivity, "Old Testament", Toast.LENGTH_SHORT).show();
            }

            if (tab.getPosition() == 2) {
                editor.putString("oldOrNewMain", "new");
                editor.apply();
                mainActivity.testament = "new";
                mainActivity.setTitleForTestament("new");
                mainActivity.loadVerses();
                Toast.makeText(mainActivity, "New Testament", Toast.LENGTH_SHORT).show();
            }
        } else {
            mainActivity.firstLoad = true;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * selectTestamentTab clears firstLoad before selecting the stored tab; when that tab is already
     * selected only this callback runs, so firstLoad is restored here.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        this.activity.firstLoad = true;
    }
}
