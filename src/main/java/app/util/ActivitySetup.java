/*
 * A stateless static helper. It reads one preference on each call and changes the window only in
 * night mode, leaving day-mode windows as the theme set them.
 */
package app.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.dalvitra.shonabible.R;

/**
 * Window setup run right after setContentView. In night mode (day_night/IS_NIGHT) the status bar
 * takes the night header colour, as BookViewer does for itself.
 */
public final class ActivitySetup {

    public static void apply(Activity activity) {
        boolean isNight = activity.getSharedPreferences("day_night", Activity.MODE_PRIVATE).getBoolean("IS_NIGHT", false);
        if (isNight) {
            try {
                Window window = activity.getWindow();
                // The window must draw system bar backgrounds and drop the translucent status flag
                // for setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(activity, R.color.nightheader));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
