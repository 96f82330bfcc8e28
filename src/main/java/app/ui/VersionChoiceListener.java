/*
 * Switches the Bible version from a bottom-sheet choice: actions 0 to 4 select kjv, rsv, sho, niv
 * and nkjv, and any other value selects amp. Each branch sets activity.bookVersion, stores the
 * same code under the version key, refreshes the menu title, reloads verses, shows a toast and
 * closes the sheet.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dalvitra.shonabible.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class VersionChoiceListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    /**
     * A fresh editor is taken from these preferences on each click, and apply saves
     * asynchronously.
     */
    public final SharedPreferences preferences;
    public final BottomSheetDialog dialog;

    public VersionChoiceListener(MainActivity activity, SharedPreferences preferences, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.preferences = preferences;
        this.dialog = dialog;
    }

   public final void onClick(View view) {
       switch (action) {
           case 0: {
               // bookVersion is set before updateVersionMenuTitle and loadVerses, so either call
               // that reads the field sees the new code.
               activity.bookVersion = "kjv";
               SharedPreferences.Editor editor = preferences.edit();
               editor.putString("version", "kjv");
               // The preference gets the same code as the field, so the choice persists under the
               // version key.
               editor.apply();
               activity.updateVersionMenuTitle();
               activity.loadVerses();
               Toast.makeText(activity, "switched to KJV", Toast.LENGTH_SHORT).show();
               this.dialog.dismiss();
               break;
           }
           case 1: {
               activity.bookVersion = "rsv";
               SharedPreferences.Editor editor = preferences.edit();
               editor.putString("version", "rsv");
               editor.apply();
               activity.updateVersionMenuTitle();
               activity.loadVerses();
               Toast.makeText(activity, "switched to RSV", Toast.LENGTH_SHORT).show();
               this.dialog.dismiss();
               break;
           }
           case 2: {
               // The stored code sho is shown to the user as Shona.
               activity.bookVersion = "sho";
               SharedPreferences.Editor editor = preferences.edit();
               editor.putString("version", "sho");
               editor.apply();
               activity.updateVersionMenuTitle();
               activity.loadVerses();
               Toast.makeText(activity, "switched to Shona", Toast.LENGTH_SHORT).show();
               this.dialog.dismiss();
               break;
           }
           case 3: {
               activity.bookVersion = "niv";
               SharedPreferences.Editor editor = preferences.edit();
               editor.putString("version", "niv");
               editor.apply();
               activity.updateVersionMenuTitle();
               activity.loadVerses();
               Toast.makeText(activity, "switched to NIV", Toast.LENGTH_SHORT).show();
               this.dialog.dismiss();
               break;
           }
           case 4: {
               activity.bookVersion = "nkjv";
               SharedPreferences.Editor editor = preferences.edit();
               editor.putString("version", "nkjv");
               editor.apply();
               activity.updateVersionMenuTitle();
               activity.loadVerses();
               Toast.makeText(activity, "switched to NKJV", Toast.LENGTH_SHORT).show();
               this.dialog.dismiss();
               break;
           }


           // Any action outside 0 to 4, including a negative one, picks amp.
           default: {
               activity.bookVersion = "amp";
               SharedPreferences.Editor editor = preferences.edit();
               editor.putString("version", "amp");
               editor.apply();
               activity.updateVersionMenuTitle();
               activity.loadVerses();
               Toast.makeText(activity, "switched to Amplified Version", Toast.LENGTH_SHORT).show();
               // The sheet is dismissed last, after the reload call and the toast.
               this.dialog.dismiss();
               break;
           }

       }
   }
}
