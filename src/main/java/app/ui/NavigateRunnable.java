/*
 * Leaves the splash screen by starting either the main or the login activity and finishing the
 * splash, so it is not left behind them.
 */
package app.ui;

import android.content.Intent;

import com.dalvitra.shonabible.LoginActivity;
import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.Splash;

import app.alarm.AlarmScheduler;

/**
 * target 0 builds an AlarmScheduler and opens MainActivity; any other value opens LoginActivity.
 */
public final class NavigateRunnable implements Runnable {

    public final int target;
    public final Splash splash;

    public NavigateRunnable(Splash splash, int target) {
        this.target = target;
        this.splash = splash;
    }

    @Override
    public final void run() {
        Intent intent;
        Splash splash = this.splash;
        switch (this.target) {
            case 0:
                // The new instance is not kept, so only what its constructor does takes effect.
                new AlarmScheduler(splash);
                intent = new Intent(splash, MainActivity.class);
                // NEW_TASK together with CLEAR_TOP reuses an existing instance of the target and
                // removes any activities stacked above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splash.startActivity(intent);
                // Finishing the splash keeps Back from returning to it.
                splash.finish();
                return;
            default:
                intent = new Intent(splash, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splash.startActivity(intent);
                splash.finish();
                return;
        }
    }
}
