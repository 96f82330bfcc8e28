/*
 * Constructing the object does all the work: it walks the two parallel arrays and registers one
 * daily repeating wake-up alarm per entry, so no method needs calling afterwards.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalvitra.shonabible.AlarmReceiver;

import java.util.Calendar;

/**
 * Schedules the four daily verse alarms (morning, afternoon, evening and night) to AlarmReceiver,
 * each carrying its name in the "alarm_id" extra. Building one (re)schedules all four: Splash does
 * it on launch (NavigateRunnable 0), BootCompleteReceiver after a reboot and NotificationService
 * after each alarm. Scheduling again with the same request code replaces the earlier alarm.
 */
public final class AlarmScheduler {

    /**
     * Index i pairs a name with an hour and is also the PendingIntent request code, so reordering
     * either array moves names onto other alarms' slots.
     */
    public static final String[] ALARM_IDS = {"morning", "afternoon", "evening", "night"};
    public static final int[] ALARM_HOURS = {7, 13, 18, 21};

    public final Context context;

    public AlarmScheduler(Context context) {
        this.context = context;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < ALARM_IDS.length; i++) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra("alarm_id", ALARM_IDS[i]);
            // Same request code plus FLAG_UPDATE_CURRENT makes a repeat call reuse the existing
            // PendingIntent with fresh extras; FLAG_IMMUTABLE is required on newer Android
            // versions.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The next time this hour comes round: today if it is still ahead, otherwise tomorrow.
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, ALARM_HOURS[i]);
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
            // Example: at 14:30 the 7 and 13 o'clock alarms move to tomorrow while 18 and 21 stay
            // today; exactly 13:00:00.000 also counts as passed.
            if (time.getTimeInMillis() <= System.currentTimeMillis()) {
                time.add(Calendar.DAY_OF_YEAR, 1);
            }
            // Inexact repeating lets the system batch and shift delivery, so an alarm can arrive
            // somewhat after its hour.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }
}
