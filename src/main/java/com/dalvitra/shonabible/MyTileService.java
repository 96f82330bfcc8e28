/*
 * Quick-settings tile whose tap opens the Splash activity in a new task; listening does nothing.
 */
package com.dalvitra.shonabible;

import android.content.Intent;
import android.service.quicksettings.TileService;

public class MyTileService extends TileService {
    @Override
    public final void onStartListening() {}

    @Override
    public final void onClick() {
        try {
            Intent intent = new Intent();
            intent.setClass(this, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // required when starting from a service
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parent onClick runs after the launch attempt, also when starting the activity
        // throws.
        super.onClick();
    }
}
