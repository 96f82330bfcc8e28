/*
 * Responds to each received broadcast by constructing an AlarmScheduler with the given context;
 * any exception thrown while doing so is caught and ignored.
 */
package com.dalvitra.shonabible;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.AlarmScheduler;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            "android.intent.action.BOOT_COMPLETED".equals(intent.getAction());
            new AlarmScheduler(context);
        } catch (Exception ignored) {

        }
    }

}
