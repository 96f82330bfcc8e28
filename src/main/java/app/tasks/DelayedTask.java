/*
 * When run, it looks for the upload service among the running services and starts it only if
 * absent; any exception is printed and dropped.
 */
package app.tasks;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.PendingAdd;

/**
 * Posted by MainActivity.onResume two seconds after each resume. It starts the upload of the
 * locally queued bookmarks, notes and highlights (PendingAdd, which then starts PendingDelete),
 * unless that upload is already running. PendingAdd itself gives up when offline or signed out.
 */
public final class DelayedTask implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public DelayedTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        try {
            ActivityManager manager = (ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE);
            boolean run = false;
            // Matches by full class name against every running service; on newer Android versions
            // getRunningServices reports only the app's own services, which is all this check
            // needs.
            for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (PendingAdd.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    run = true;
                }
            }
            if (!run) {
                // Starting a service can throw while the app is in the background on newer Android
                // versions; that lands in the catch below and the upload waits for the next
                // resume.
                mainActivity.startService(new Intent(mainActivity, PendingAdd.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
