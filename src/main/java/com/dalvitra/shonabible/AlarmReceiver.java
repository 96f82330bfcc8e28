/*
 * Turns each received broadcast into a start of NotificationService, copying the intent's alarm_id
 * extra, which may be null, onto the service intent; any exception thrown on the way is caught and
 * dropped.
 */
package com.dalvitra.shonabible;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            String alarmId = intent.getStringExtra("alarm_id");
            Intent serviceIntent = new Intent(context, NotificationService.class);
            serviceIntent.putExtra("alarm_id", alarmId);
            context.startService(serviceIntent);
        } catch (Exception e) {
        }
    }

}
