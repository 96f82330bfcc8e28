/*
 * Runs start-up work in two steps chosen by mode. Mode 0 starts Mobile Ads initialisation with a
 * StaticFieldAccessor(2) callback, then queues mode 1 on the UI thread with runOnUiThread. Mode 1
 * reloads the verse list and obtains the FirebaseAuth instance, throwing away the result.
 */
package app.ui;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.dalvitra.shonabible.MainActivity;

public final class StartupRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public StartupRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void run() {

        final MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                MobileAds.initialize(mainActivity, new StaticFieldAccessor(2));
                // runOnUiThread runs mode 1 at once when already on the UI thread, and otherwise
                // posts it there.
                mainActivity.runOnUiThread(new StartupRunnable(mainActivity, 1));
                break;
            default:
                mainActivity.loadVerses();
                FirebaseAuth.getInstance().getClass();
                break;
        }
    }
}
